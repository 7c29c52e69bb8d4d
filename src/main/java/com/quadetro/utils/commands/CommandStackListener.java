package com.quadetro.utils.commands;

/**
 * Receives one call per change outside multiple commands; never while a multiple command is open.
 */
public interface CommandStackListener
{
    /**
     * Diese Methode wird aufgerufen, wenn sich am Kommandostack was geändert hat
     */
    void commandStackChanged();
}

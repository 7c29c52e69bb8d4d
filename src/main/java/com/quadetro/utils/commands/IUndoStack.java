package com.quadetro.utils.commands;

/**
 * Interface eines Undo Stack<br>
 * <br>
 * Dies ist die Übersicht über die Funktionen des Undo Stacks.
 * 
 */
public interface IUndoStack
{
    /**
     * Führt das Kommando aus
     */
    public boolean execute(AbstractCommand command);
    
    /**
     * Beginnt ein Mehrfach Kommando
     */
    public void beginMultipleCommand();

    /**
     * Beendet ein Mehrfach Kommando
     */
    public void finishMultipleCommand();

    /**
     * Bricht ein Mehrfach Kommando ab
     */
    public void abortMultipleCommand();

    /**
     * Liefert das letzte Kommando
     */
    public Command getLastCommand();
    
    /**
     * Macht des letzte Kommando rückgängig
     */
    public void undo();
    
    /**
     * Führt das Letzte Undo Kommando noich einmal aus
     */
    public void redo();
    
    /**
     * Liefert Auskunft ob das Letzte Kommando Undoed werden darf
     */
    public boolean canUndo();

    /**
     * Liefert Auskunft ob das Letzte UndoKommando wiederhergestet werden darf
     */
    public boolean canRedo();
}

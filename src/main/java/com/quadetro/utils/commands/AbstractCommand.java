package com.quadetro.utils.commands;

/**
 * Die Abstrakte Command Klasse<br>
 * <br>
 * Alle Kommandos für den CommandStack leiten von dieser Klasse ab und implementieren
 * execute() und undo().<br>
 * Das Commando muss in der Lage sein, seine eigenen Änderungen rückgängig zu machen.<br>
 * <br>
 * Dem Benutzer steht hier noch ein dispose() (zum Aufräumen von ggf. angelegten Ressourcen)
 * zur Verfügung. Dispose wird immer getrennt vom undo ausgeführt.
 */
public abstract class AbstractCommand
{
    /**
     * Führt das Command aus.
     * <br>
     * Diese Methode wird gekapselt ausgeführt, sprich ein throw wird abgefangen
     *  
     * @return true, wenn das Kommando erfolgreich ausgeführt wurde
     */
    protected abstract boolean execute();

    /**
     * Macht die Operation rückgängig, die durch die execute-Method ausgeführt wurde<br>
     * <br>
     * Diese Methode wird gekapselt ausgeführt, sprich ein throw wird abgefangen
     */
    protected abstract void undo();

    /**
     * Redo muss wieder den stand herstellen, den die execute-Method bereits bewirkt hatte<br>
     * <br>
     * Die Standard-Implementierung wird das Commando einfach neu ausführen.
     */
    protected void redo()
    {
        // The boolean from execute is discarded. CommandStack.redo puts the command back onto the
        // undo stack either way. Override this when execute cannot simply be run a second time.
        execute();
    }

    /**
     * Wird aufgerufen, wenn das Commando aus dem Stack entfernt wird - hier steht dem
     * Command nochmal eine Möglichkeit des Aufräumens zur Verfügung.
     */
    protected void dispose()
    {
    }
}

package com.quadetro.utils.commands;

import com.quadetro.utils.Assertions;
import com.quadetro.utils.IUtilsLogger;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.Stack;

/**
 * Klasse für den CommandStack<br>
 * <br>
 * Die Klasse stellt ein UndoStack bzw. einen Command Stack für alle Commands zur Verfügung.<br>
 * Die Elemente sind immer vom typ AbstractCommand.
 *<br>
 * Im Einzelnen können mehrstufige Kommandos erzeugt werden, dies muss durch
 * beginMultipleCommand() beim Start der Methode und durch Aufruf finishMultipleCommand am Ende
 * geschehen.<br>
 * Alle Commandos zwischen beiden Aufrufen (inklusive der inneren finishs beginnds) werden dabei
 * in genau einen multipleUndo Command gekapselt.<br>
 * <br>
 * Des weiteren bietet jeder Stack ein redo an. Dies wird nur durchgeführt, wenn vorher
 * eins oder mehrere undos ausgeführt wurden. Wird danach ein neues Commando ausgeführt,
 * so wird der redo-stack gelöscht.
 * <br>
 * Es muss nur execute() aufgerufen werden, das Komando wird dann ausgeführt und im Stack abgelegt.<br>
 * Mit undo() und redo() entsprechend macht das, was die Namen sagen und ist schnell
 * verständlich.
 * <br>
 * Des weiteren gibt es noch ein ismodified. das kann gesetzt und gelöscht werden  
 * und es wird gesetzt, wenn ein Commando ausgeführt wird.<br>
 * Die Listener werden während eines aktiven Multiplecommands nicht benachrichtigt, sondern
 * erst, wenn das äußerste MultiCommand abgeschlossen bzw. abgebrochen ist.
 * 
 */
public class CommandStack implements IUndoStack
{
    /**
     * Holds only top-level entries; commands run inside a multiple command live in that
     * MultipleCommand until the outermost finish.
     */
    private Stack<AbstractCommand> m_undoStack;

    private Stack<AbstractCommand> m_redoStack;

    /**
     * One entry per open begin level, innermost on top. While it is non-empty, undo, redo and
     * listener calls are suppressed.
     */
    private Stack<MultipleCommand> m_multipleCommands;

    private boolean m_bIsUndoActive;

    private boolean m_bIsRedoActive;

    private boolean m_bIsModified;

    private ArrayList<CommandStackListener> m_listCommandStackListener;

    /**
     * Wird gesetzt, wenn clear() während eines aktiven Multiplecommands aufgerufen wird.
     * Das Leeren erfolgt dann erst, wenn das äußerste Multiplecommand abgeschlossen
     * bzw. abgebrochen wird.
     */
    private boolean m_bClearStack;

    /**
     * Constructor der CommandStack-Klasse
     */
    public CommandStack()
    {
        m_undoStack = new Stack<AbstractCommand>();
        m_redoStack = new Stack<AbstractCommand>();
        m_multipleCommands = new Stack<MultipleCommand>();
        m_bIsUndoActive = false;
        m_bIsRedoActive = false;
        m_bIsModified = false;
        m_listCommandStackListener = new ArrayList<CommandStackListener>();
        m_bClearStack = false;
    }

    /**
     * Führt das Kommando aus
     */
    public boolean execute(AbstractCommand command)
    {
        // Refuses commands issued while an undo or redo runs, e.g. from a command's own undo.
        // Otherwise they would be pushed and would clear the redo stack halfway through the
        // operation.
        if ( m_bIsUndoActive || m_bIsRedoActive )
        {
            IUtilsLogger.Logger.warning( "Commando während Undo/Redo" );
            return false;
        }

        // Command ausführen
        boolean bExecuted = false;
        try
        {
            // A thrown exception counts as a failed execute: the command is not stored, and
            // modified and listeners stay untouched.
            bExecuted = command.execute();
        }
        catch (Exception e)
        {
            IUtilsLogger.Logger.severe( e, "Exception im CommandStack.execute:" );
        }

        if ( !bExecuted )
            return false;

        // Kommando erfolgreich ausgeführt
        MultipleCommand multiCommand = getCurrentMultipleCommand();
        if ( multiCommand != null )
        {
            // Collected into the innermost level; the redo stack is only cleared once a top-level
            // entry is pushed.
            multiCommand.add( command );
        }
        else
        {
            // das neue Commando wird auf den Stack gelegt, vorher wird der redostack
            //  aber erst gelöscht.
            clearStack( m_redoStack );
            m_undoStack.push( command );
        }

        // Sets modified even inside a multiple command, but listeners are only told after the
        // outermost finish or abort.
        commandExecuted();
        return true;
    }

    /**
     * Mache das letzte Kommando rückgängig.
     */
    public void undo()
    {
        undoImpl(true);
    }

    /**
     * Führt ein Undo wie unter undo durch, legt das Kommando aber nicht auf den Redo-Stack
     */
    public void undoWithoutRedo()
    {
        undoImpl(false);
    }

    private void undoImpl(boolean withRedo)
    {
        if ( !canUndo()) return;

        m_bIsUndoActive = true;
        // Popped before undo runs, so a command whose undo throws still leaves the undo stack.
        AbstractCommand command = m_undoStack.pop();

        try
        {
            command.undo();
        }
        catch (Exception e)
        {
            IUtilsLogger.Logger.severe( e, "Excpetion im Undo: " );
        }

        // Without redo the popped command is held by neither stack afterwards.
        if (withRedo)
        {
            m_redoStack.push(command);
        }
        m_bIsUndoActive = false;
        commandExecuted();
    }

    /**
     * Führt das Letzte Undo Kommando noich einmal aus bzw. macht den Zustand
     * von vor dem Undo-Command wieder rückgängig.
     */
    public void redo()
    {
        if ( !canRedo() )
            return;

        m_bIsRedoActive = true;
        AbstractCommand command = m_redoStack.pop();
        try
        {
            command.redo();
        }
        catch (Exception e)
        {
            IUtilsLogger.Logger.severe( e, "Excpetion im Redo:" );
        }
        // Pushed back even if redo threw, so the stacks stay balanced.
        m_undoStack.push( command );
        m_bIsRedoActive = false;
        commandExecuted();
    }

    /**
     * Darf das Letzte Kommando Undoed werden. Während eines aktiven Multiplecommands
     * ist dies nicht erlaubt.
     *  
     * @return          true, wenn ein Undo möglich ist
     */
    public boolean canUndo()
    {
        // Undo and redo are no-ops while a multiple command is open, so a half-built group is
        // never undone.
        if (isMultipleCommandActive()) return false;
        return !m_undoStack.empty();
    }

    /**
     * Darf das letzte Rückgängig gemachte Kommando wiederhergestet werden.
     * 
     * Auch hier ähnlich wie bei canUndo ist dies während eines aktiven Multiplecommands
     * nicht erlaubt.
     */
    public boolean canRedo()
    {
        if (isMultipleCommandActive()) return false;
        return !m_redoStack.empty();
    }

    /**
     * Beginnt ein Mehrfach Kommando, es wird eine neue Multiple-Command-Ebene erstllt
     */
    public void beginMultipleCommand()
    {
        // Every begin must be matched by exactly one finish or abort; levels nest without limit.
        MultipleCommand multipleCommand = new MultipleCommand();
        m_multipleCommands.push( multipleCommand );
    }

    /**
     * Holt das letzte Command vom Kommandostack.
     * 
     * @return          Liefert das Letzte Kommando vom Undo-Stack oder <code>null</code>,
     *                  wenn der Stack leer ist
     */
    public Command getLastCommand()
    {
        // Command Stack leer ?
        if (m_undoStack.isEmpty())
        {
            return null;
        }
        // A new wrapper on each call, so callers never get the AbstractCommand itself; two calls
        // give distinct objects.
        return new Command(m_undoStack.peek());
    }

    /**
     * Beendet ein Mehrfach Kommando
     */
    public void finishMultipleCommand()
    {
        if ( !isMultipleCommandActive() )
        {
            IUtilsLogger.Logger.warning(  "CommandStack.finishMultipleCommand - keine Mehrfachkommando aktiv!!!" );
            return;
        }

        // Only the innermost level is closed.
        MultipleCommand command = m_multipleCommands.pop();
        // An empty level leaves both stacks and the modified flag unchanged and notifies no one;
        // only a deferred clear may still run.
        if (!command.containsCommands())
        {
            // Auch ein leeres äußerstes Multiplecommand führt einen zwischenzeitlichen Clear durch.
            if (m_bClearStack && !isMultipleCommandActive())
            {
                m_bClearStack = false;
                clear();
            }
            return;
        }

        // aktuellen Command auf den Stack Puschen
        MultipleCommand multipleCommand = getCurrentMultipleCommand();
        // The finished level becomes a single entry of its parent, so undoing the parent reverses
        // it as a unit.
        if ( multipleCommand != null )
        {
            // In das umgebende MultipleCommand einhängen
            multipleCommand.add( command );
        }
        else
        {
            clearStack( m_redoStack );
            m_undoStack.push( command );
        }

        // Must come after the pop so clear() sees no active level and does not just set the flag
        // again. The group pushed above is discarded by this clear as well.
        if (m_bClearStack && !isMultipleCommandActive())
        {
            // Aha, hier Ist also der Zeitpunkt, zu dem ein zwischenzeitlich aufgetretener
            // Clear erst wirklich durchgeführt werden kann.
            m_bClearStack = false;
            clear();
        }

        commandExecuted();
    }

    /**
     * Bricht ein Mehrfach Kommando ab
     */
    public void abortMultipleCommand()
    {
        if ( !isMultipleCommandActive() )
        {
            IUtilsLogger.Logger.warning(  "CommandStack.finishMultipleCommand - keine Mehrfachkommando aktiv!!!" );
            return;
        }

        MultipleCommand command = m_multipleCommands.pop();
        if (!command.containsCommands())
        {
            // Auch ein leeres äußerstes Multiplecommand führt einen zwischenzeitlichen Clear durch.
            if (m_bClearStack && !isMultipleCommandActive())
            {
                m_bClearStack = false;
                clear();
            }
            return;
        }

        try
        {
            // Aborting undoes the collected commands in reverse and drops the level; commands the
            // parent collected earlier stay in place.
            command.undo();
        }
        catch (Exception e)
        {
            IUtilsLogger.Logger.severe( e, "Exception im abortMultipleCommand:" );
        }

        if (m_bClearStack && !isMultipleCommandActive())
        {
            m_bClearStack = false;
            clear();
        }

        // Marks modified even for an abort, which leaves the model as before the begin.
        commandExecuted();
    }

    /**
     * Gibt das aktuelle MultipleCommand zurück 
     * @return  multipleCommand
     */
    private MultipleCommand getCurrentMultipleCommand()
    {
        if ( m_multipleCommands.empty() )
        {
            return null;
        }
        return m_multipleCommands.peek();
    }

    /**
     * Liefert Auskunft ob gerade Kommandos zu einem Mehrfachkommando zusammegefasst werden
     * @return  true/false
     */
    boolean isMultipleCommandActive()
    {
        return getCurrentMultipleCommand() != null;
    }

    /**
     * Prüft, ob das Objekt modified ist
     * <p>
     * In diesem Fall kann so rückgeschlossen werden, ob es gespeichert werden muss
     * oder nicht.
     * 
     * @return          Liefert true, wenn ein ungespeichertes Modell modified ist - false,
     * wenn dieses nicht gespeichert werden muss.
     */ 
    public boolean isModified()
    {
        return m_bIsModified;
    }

    /**
     * Setzt das Modified-Flag
     *
     * @return  der vorherige Wert
     */ 
    public boolean setModified(boolean bModified)
    {
        // Set to true after every execute, undo, redo, finish and abort; only a call with false
        // clears it.
        boolean bModOld = m_bIsModified;
        m_bIsModified = bModified;
        return bModOld;
    }

    /**
     * Wird aufgerufen nachdem ein Kommando ausgeführt wurde.<br>
     * <br>
     * Dann erfolgt vor Allem:
     * <li>Setze modifiziert
     * <li>Benachrichtige alle Listener
     */
    private void commandExecuted()
    {
        this.setModified(true);
        fireCommandStackChanged();
    }

    /**
     * Leert den Stack und gibt alle enthaltenen Kommandos per dispose() frei.
     *
     */
    private void clearStack(Stack<AbstractCommand> stackCommands)
    {
        Iterator<AbstractCommand> iter = stackCommands.iterator();
        while ( iter.hasNext() )
        {
            AbstractCommand command = iter.next();
            // Each command is disposed before the stack drops it. Iteration runs from the bottom
            // of the stack to the top.
            command.dispose();
        }
        stackCommands.clear();
    }

    /**
     * Leert den Undo- und den Redo-Stack.
     * 
     * Ist gerade ein Multiplecommand aktiv, so wird der Stack erst geleert,
     * wenn das äußerste Multiplecommand abgeschlossen bzw. abgebrochen wird.
     */
    public void clear()
    {
        if (isMultipleCommandActive())
        {
            // Deferred until the outermost level is finished or aborted; the flag is checked
            // there.
            m_bClearStack = true;
            return;
        }

        clearStack( m_undoStack );
        clearStack( m_redoStack );
    
    }

    /**
     * Registriert einen Listener für den UndoStack
     * @param   listener
     */
    public void addCommandStackListener ( CommandStackListener listener )
    {
        Assertions.assertNotNull( listener, "Parameter darf nicht null sein!" );
        // A duplicate throws IllegalStateException instead of being notified twice.
        Assertions.assertState( !m_listCommandStackListener.contains( listener ), "Der CommandStackListener darf nur einmal angemeldet werden!" );

        m_listCommandStackListener.add( listener );
    }
    
    /**
     * Meldet einen registrierten Listener vom UndoStack ab
     * @param   listener
     */
    public void removeCommandStackListener ( CommandStackListener listener )
    {
        Assertions.assertNotNull( listener, "Parameter darf nicht null sein!" );
        Assertions.assertState( m_listCommandStackListener.contains( listener ), "Der CommandStackListener ist nicht angemeldet!" );
        
        m_listCommandStackListener.remove( listener );
    }

    /**
     * Benachrichtigt alle Listener, dass sich etwas am CommandStack geändert hat
     */
    private void fireCommandStackChanged()
    {
        // Inner finishes are silent; the outermost finish or abort pops the last level before
        // calling this, so listeners get one call.
        if (isMultipleCommandActive())
            return;
        
        for(CommandStackListener listener : m_listCommandStackListener)
        {
            // Listeners must not register or unregister from inside this callback, because the
            // list is being iterated.
            listener.commandStackChanged();
        }
    }
}

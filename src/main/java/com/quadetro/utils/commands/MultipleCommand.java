package com.quadetro.utils.commands;

import com.quadetro.utils.Assertions;
import com.quadetro.utils.IUtilsLogger;

import java.util.ArrayList;
import java.util.ListIterator;

/**
 * Spezialist für Mehrfachundo<br>
 * <br>
 * Diese klasse kapselt genau die Kommandos, die zwischen einem beginMultipleCommand und
 * einem finishMultipleCommand zusammengefasst werden sollen.
 * 
 */
public class MultipleCommand extends AbstractCommand
{
    /**
     * Commands in execution order; a finished nested level appears here as one MultipleCommand
     * entry.
     */
    private ArrayList<AbstractCommand> m_commands;

    /**
     *  the constructor MultipleCommand - instantiates the new action
     */
    public MultipleCommand()
    {
        super();

        m_commands = new ArrayList<AbstractCommand>();
    }

    /**
     * Hier werden einfach die Commandos, die in diesem Mulipelcmmand enthalten sind,
     * zusammengefasst.
     * 
     * @param   command
     */
    public void add(AbstractCommand command)
    {
        Assertions.assertNotNull(command, "Parameter darf nicht null sein!");
        
        m_commands.add( command );
    }

    /**
     * Liefert Auskunft, ob über die add Funktion auch ein Command hinzugefügt wurde.
     */
    public boolean containsCommands()
    {
        return !m_commands.isEmpty();
    }


    /**
     * Darf nie aufgerufen werden, die enthaltenen Kommandos wurden bereits einzeln
     * ausgeführt.
     */
    protected boolean execute()
    {
        // The contained commands already ran one by one through CommandStack.execute. redo is
        // overridden below, so the default redo never reaches this method.
        Assertions.assertState(false, "Sollte nie aufgerufen werden!");
        return false;
    }

    
    /**
     * Macht alle enthaltenen Kommandos in umgekehrter Reihenfolge rückgängig
     */
    @Override
    protected void undo()
    {
        // Anweisungen in umgekehrter Reihenfolge rückgängig machen
        ListIterator<AbstractCommand> iter = m_commands.listIterator( m_commands.size() );
        // Reverse order, so later commands that rely on earlier ones are undone first.
        while ( iter.hasPrevious() )
        {
            AbstractCommand command = iter.previous();
            // Each undo is caught on its own, so one failure does not stop the remaining commands.
            try
            {
                command.undo();
            }
            catch (Exception e)
            {
                IUtilsLogger.Logger.severe( e, "Excpetion im Undo: " );
            }
        }
    } // undo

    
    /**
     * Macht den Vorgang wieder neu
     */
    protected void redo()
    {
        // Forward order, matching the original execution. A failing redo is logged and the rest
        // still run.
        ListIterator<AbstractCommand> iter = m_commands.listIterator( 0 );
        while( iter.hasNext() )
        {
            AbstractCommand command = iter.next();
            try
            {
                command.redo();
            }
            catch (Exception e)
            {
                IUtilsLogger.Logger.severe( e, "Excpetion im Redo:" );
            }
        }
    }

    
    /**
     *  wenn das Command nicht mehr auf dem Commandstack liegen wird, so werden alle
     *  enthaltenen Commandos einfach freigegeben.
     */
    protected void dispose()
    {
        // Disposes every contained command, nested groups included, since each one disposes its
        // own children.
        ListIterator<AbstractCommand> iter = m_commands.listIterator( 0 );
        while ( iter.hasNext() )
        {
            AbstractCommand command = iter.next();
            command.dispose();
        }    
    }
    
}

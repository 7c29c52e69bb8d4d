package com.quadetro.utils.commands;

/**
 *
 * Kapselt ein Kommando, das auf dem Stack liegt. Dem Außenstehenden soll nur diese kapselnde
 * Klasse bekannt sein und keinen direkten Zugriff auf die Commandos haben.
 * 
 */
public final class Command
{
    private final AbstractCommand m_abstractCommand;

    /**
     * Kapselt ein Kommando
     *
     * @param   abstractCommand
     */
    public Command ( AbstractCommand abstractCommand )
    {
        m_abstractCommand = abstractCommand;
    }

    /**
     * Führt das Commando aus.
     */
    public boolean execute()
    {
        // Runs the command directly, outside the CommandStack: nothing is pushed or cleared, no
        // listener fires, and exceptions reach the caller.
        return m_abstractCommand.execute();
    }

    /**
     * Undo für das Commando
     */
    public void undo()
    {
        m_abstractCommand.undo();
    }

    /**
     * Redo für das Commando
     */
    public void redo()
    {
        m_abstractCommand.redo();
    }

    /**
     * Gibt das Commando frei
     */
    public void dispose()
    {
        m_abstractCommand.dispose();
    }
} // class

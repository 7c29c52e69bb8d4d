/*
 * Tests the undo/redo command stack with commands that append to and remove from a shared list and
 * record their disposal in a second list. It covers undo and redo order, and dropping the redo
 * history when a new command runs. It also covers keeping failed commands off the stack, grouping
 * nested commands into one undo step, delaying clear until a group ends, and listener
 * registration.
 */
package com.quadetro.utils.commands;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class CommandStackTest
{
    private final List<String> m_list = new ArrayList<String>();

    /**
     * Values of the commands the stack disposed of, in disposal order, so the tests can see when
     * the stack drops a command.
     */
    private final List<String> m_disposed = new ArrayList<String>();

    private final CommandStack m_stack = new CommandStack();

    /**
     * Builds a command that appends its value on execute and removes the last element on undo.
     * Undo therefore relies on commands being undone in reverse order of execution, so that the
     * last element is this command's value.
     */
    private AbstractCommand add(final String value)
    {
        return new AbstractCommand()
        {
            protected boolean execute()
            {
                // List.add returns true here, so the command reports success and is stacked.
                return m_list.add(value);
            }

            protected void undo()
            {
                m_list.remove(m_list.size() - 1);
            }

            protected void dispose()
            {
                m_disposed.add(value);
            }
        };
    }

    @Test
    public void undoesAndRedoesCommands()
    {
        assertNull(m_stack.getLastCommand());
        assertTrue(m_stack.execute(add("a")));
        assertTrue(m_stack.execute(add("b")));
        assertTrue(m_stack.isModified());
        m_stack.undo();
        assertEquals("[a]", m_list.toString());
        assertTrue(m_stack.canRedo());
        m_stack.redo();
        assertEquals("[a, b]", m_list.toString());
        m_stack.undo();
        // Running c after undoing b drops b from the redo history and disposes of it, which is why
        // the disposed list holds only b.
        m_stack.execute(add("c"));
        assertFalse(m_stack.canRedo());
        assertEquals("[b]", m_disposed.toString());
        // Undoing c directly through the command leaves [a]. The following undoWithoutRedo removes
        // one more element and leaves nothing to redo.
        m_stack.getLastCommand().undo();
        assertEquals("[a]", m_list.toString());
        m_stack.undoWithoutRedo();
        assertFalse(m_stack.canRedo());
        assertEquals("[]", m_list.toString());
    }

    @Test
    public void failedCommandsAreNotStacked()
    {
        AbstractCommand failing = new AbstractCommand()
        {
            protected boolean execute()
            {
                // Returning false marks the execution as failed, so the stack neither keeps the
                // command nor counts as modified.
                return false;
            }

            protected void undo()
            {
            }
        };
        assertFalse(m_stack.execute(failing));
        assertFalse(m_stack.canUndo());
        assertFalse(m_stack.isModified());
    }

    @Test
    public void multipleCommandsUndoAsOne()
    {
        // A one-element array, so the anonymous listener can increment a count the test reads.
        final int[] events = new int[1];
        m_stack.addCommandStackListener(new CommandStackListener()
        {
            public void commandStackChanged()
            {
                events[0]++;
            }
        });
        m_stack.execute(add("a"));
        m_stack.beginMultipleCommand();
        m_stack.execute(add("b"));
        // Groups nest, so the inner finish does not close the outer group. While a group is open
        // canUndo reports false even though a is stacked, and only the execute of a has notified
        // listeners so far.
        m_stack.beginMultipleCommand();
        m_stack.execute(add("c"));
        m_stack.finishMultipleCommand();
        assertFalse(m_stack.canUndo());
        assertEquals(1, events[0]);
        // Closing the outermost group sends one event and makes b and c a single step: undo
        // removes both, and redo restores both.
        m_stack.finishMultipleCommand();
        assertEquals(2, events[0]);
        m_stack.undo();
        assertEquals("[a]", m_list.toString());
        m_stack.redo();
        assertEquals("[a, b, c]", m_list.toString());

        m_stack.beginMultipleCommand();
        m_stack.execute(add("d"));
        m_stack.execute(add("e"));
        // Aborting takes back d and e and keeps nothing of them, so the next undo removes the b
        // and c group.
        m_stack.abortMultipleCommand();
        assertEquals("[a, b, c]", m_list.toString());
        m_stack.undo();
        assertEquals("[a]", m_list.toString());
    }

    @Test
    public void clearWaitsForTheMultipleCommand()
    {
        m_stack.execute(add("a"));
        m_stack.beginMultipleCommand();
        m_stack.execute(add("b"));
        // A clear called inside an open group disposes nothing at once. Finishing the group then
        // performs the clear, disposing of a and the group holding b, and leaves neither undo nor
        // redo.
        m_stack.clear();
        assertEquals("[]", m_disposed.toString());
        m_stack.finishMultipleCommand();
        assertEquals("[a, b]", m_disposed.toString());
        assertFalse(m_stack.canUndo());
        assertFalse(m_stack.canRedo());

        m_stack.execute(add("c"));
        m_stack.beginMultipleCommand();
        // The same holds for an empty group closed by finish and then by abort, disposing of c and
        // then d.
        m_stack.clear();
        m_stack.finishMultipleCommand();
        assertFalse(m_stack.canUndo());
        m_stack.execute(add("d"));
        m_stack.beginMultipleCommand();
        m_stack.clear();
        m_stack.abortMultipleCommand();
        assertFalse(m_stack.canUndo());
        m_stack.execute(add("e"));
        m_stack.beginMultipleCommand();
        m_stack.execute(add("f"));
        // The group holding f was finished normally with no clear, so the disposed list gains only
        // c and d from the two earlier clears.
        m_stack.finishMultipleCommand();
        assertEquals("[a, b, c, d]", m_disposed.toString());
    }

    @Test
    public void listenersRegisterOnce()
    {
        final CommandStackListener listener = new CommandStackListener()
        {
            public void commandStackChanged()
            {
            }
        };
        m_stack.addCommandStackListener(listener);
        // Adding the same listener twice, or removing one that is not registered, throws
        // IllegalStateException.
        assertThrows(IllegalStateException.class, () -> m_stack.addCommandStackListener(listener));
        m_stack.removeCommandStackListener(listener);
        assertThrows(IllegalStateException.class, () -> m_stack.removeCommandStackListener(listener));
    }
}

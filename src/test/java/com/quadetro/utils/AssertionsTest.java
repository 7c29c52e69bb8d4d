/*
 * Tests the static assertion and bit-flag helpers. True conditions pass silently, while false ones
 * throw an exception whose type tells the kind of check. The flag helpers set, clear and test bits
 * in an int.
 */
package com.quadetro.utils;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.AbstractList;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;

public class AssertionsTest
{
    @Test
    public void falseConditionsThrowTheirKind()
    {
        // Each passing check must return without throwing. The subclass check accepts a concrete
        // class that implements the interface, and the instance check accepts an object of a
        // subtype.
        Assertions.assertTrue(true);
        Assertions.assertArgument(true);
        Assertions.assertState(true);
        Assertions.assertNotNull("x");
        Assertions.assertIsConcreteSubClass(ArrayList.class, List.class);
        Assertions.assertInstanceOf("x", CharSequence.class);
        // The message given to assertTrue becomes the thrown exception's message.
        assertEquals("m", assertThrows(RuntimeException.class, () -> Assertions.assertTrue(false, "m")).getMessage());
        assertThrows(IllegalArgumentException.class, () -> Assertions.assertArgument(false));
        assertThrows(IllegalStateException.class, () -> Assertions.assertState(false, "s"));
        assertThrows(NullPointerException.class, () -> Assertions.assertNotNull(null));
        assertThrows(IllegalArgumentException.class, () -> Assertions.assertIsSubClass(String.class, List.class));
        // AbstractList implements List but is abstract, so the concrete-subclass check rejects it.
        assertThrows(IllegalArgumentException.class, () -> Assertions.assertIsConcreteSubClass(AbstractList.class, List.class));
        assertThrows(IllegalArgumentException.class, () -> Assertions.assertInstanceOf(1, String.class));
    }

    @Test
    public void handlesBitFlags()
    {
        // Flags are bit masks: 0 with 4 set gives 4, and switching 1 on then gives 5, binary 101.
        int flags = AFlagHelper.setFlag(0, 4);
        flags = AFlagHelper.changeFlag(flags, 1, true);
        assertEquals(5, flags);
        assertTrue(AFlagHelper.getFlag(flags, 4));
        assertFalse(AFlagHelper.getFlag(flags, 2));
        // Each call returns a new value and leaves flags at 5: clearing 4 gives 1, and switching 1
        // off gives 4.
        assertEquals(1, AFlagHelper.clearFlag(flags, 4));
        assertEquals(4, AFlagHelper.changeFlag(flags, 1, false));
    }
}

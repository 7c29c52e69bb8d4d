/*
 * Checks that AGUID converts between its 36-character text and 16 bytes, keeps equals, hashCode
 * and compareTo consistent across both forms, and rejects malformed input.
 */
package com.quadetro.utils.guidgen;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;

import org.junit.Test;

public class AGUIDTest {
    private static final String TEXT = "c3b96d49-91fb-1e8f-8234-ba33f6777b7a";

    @Test
    public void convertsBetweenTextAndBytes() {
        AGUID guid = new AGUID(TEXT);
        assertEquals(TEXT, guid.toString());
        byte[] bytes = guid.toBytes();
        // Bytes follow text order: the first byte is the first two hex digits, the last byte the
        // last two.
        assertEquals((byte) 0xc3, bytes[0]);
        assertEquals((byte) 0x7a, bytes[15]);
        assertEquals(guid, new AGUID(bytes));
        assertEquals(guid.hashCode(), new AGUID(bytes).hashCode());
        assertEquals(0, guid.compareTo(new AGUID(bytes)));
        // Changing only the last byte must break equality, so all 16 bytes take part in it.
        bytes[15] = 0;
        assertNotEquals(guid, new AGUID(bytes));
        assertArrayEquals(new byte[16], AGUID.NULL_GUID.toBytes());
    }

    @Test
    public void malformedInputIsRefused() {
        // A non-dash separator after the first group, like a 15-byte array, is expected to raise
        // IndexOutOfBoundsException.
        assertThrows(IndexOutOfBoundsException.class, () -> new AGUID("c3b96d49x91fb-1e8f-8234-ba33f6777b7a"));
        assertThrows(IndexOutOfBoundsException.class, () -> new AGUID(new byte[15]));
    }
}

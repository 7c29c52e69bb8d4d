/*
 * Tests byte-array compression round trips and the zip and serialize helpers for objects,
 * including their null results on bad input.
 */
package com.quadetro.utils.compress;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;

import org.junit.Test;

public class AObjectCompressTest
{
    @Test
    public void compressesByteArrays() throws Exception
    {
        byte[] data = new byte[5000];
        for (int i = 0; i < data.length; i++)
            data[i] = (byte) (i % 7);
        byte[] compressed = AByteArrayCompress.compress(data);
        assertTrue(compressed.length < data.length / 4);
        assertArrayEquals(data, AByteArrayCompress.uncompress(compressed));
    }

    @Test
    public void zipsAndSerializesObjects()
    {
        HashMap<String, Object> object = new HashMap<String, Object>();
        object.put("list", new ArrayList<Integer>(Arrays.asList(1, 2, 3)));
        object.put("text", "value");
        assertEquals(object, AObjectCompress.unZipObject(AObjectCompress.zipObject(object)));
        assertEquals(object, AObjectCompress.unSerializeObject(AObjectCompress.serializeObject(object)));
        // Null input and bytes that are not a serialized object give null rather than an
        // exception.
        assertNull(AObjectCompress.unZipObject(null));
        assertNull(AObjectCompress.unSerializeObject(new byte[] { 1, 2, 3 }));
        ArrayList<Object> unserializable = new ArrayList<Object>();
        unserializable.add(new Object());
        // A plain Object is not Serializable, so zipping a list that holds one fails and yields
        // null.
        assertNull(AObjectCompress.zipObject(unserializable));
    }
}

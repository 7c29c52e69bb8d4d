/*
 * Tests the int-to-int map with its NOT_SET marker, the growable int array, and the converters
 * between int arrays and Integer collections.
 */
package com.quadetro.utils.container;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class AIntMapTest
{
	@Test
	public void mapsIntsToInts()
	{
		final AIntMap map = new AIntMap();
		map.set(2, 20);
		map.put(5, 50);
		// length is one past the highest key set, here 5 + 1 = 6, not the number of entries.
		assertEquals(6, map.length());
		assertEquals(50, map.get(5));
		assertTrue(map.contains(2));
		assertFalse(map.contains(3));
		assertEquals(AIntMap.NOT_SET, map.get(3));
		// Unset and negative keys both read back as NOT_SET instead of throwing; only writing a
		// negative key throws.
		assertEquals(AIntMap.NOT_SET, map.get(-1));
		assertEquals("{(2,20), (5,50)}", map.toString());

		AIntMap copy = (AIntMap) map.clone();
		assertEquals(map, copy);
		// Changing the copy leaves the original's 20, so the clone does not share value storage
		// with the original.
		copy.set(2, 21);
		assertNotEquals(map, copy);
		assertEquals(20, map.get(2));

		map.clear(5);
		// Clearing key 5 drops length to 3, since 2 is now the highest key; clearing 2 then leaves
		// 0.
		assertEquals(3, map.length());
		map.clear(2);
		assertEquals(0, map.length());
		assertThrows(IndexOutOfBoundsException.class, () -> map.set(-1, 1));
	}

	@Test
	public void intArrayGrowsAndShifts() throws Exception
	{
		// Starts with capacity 2, so adding five values forces the array to grow.
		AIntArray array = new AIntArray(2);
		for (int i = 0; i < 5; i++)
			array.add(i * 10);
		// Inserting 7 at index 0 shifts 0 to 40 right, so index 3 holds 20. remove returns 20 and
		// shifts 30 and 40 left.
		array.add(0, 7);
		assertEquals(20, array.remove(3));
		assertArrayEquals(new int[] { 7, 0, 10, 30, 40 }, array.toArray());
		assertEquals(3, array.indexOf(30));
		assertEquals(-1, array.indexOf(20));
		// set returns the value it replaced.
		assertEquals(7, array.set(0, 8));
		final AIntArray copy = (AIntArray) array.clone();
		// Clearing the original leaves the clone's five values untouched.
		array.clear();
		assertEquals(0, array.size());
		assertEquals(5, copy.size());
		assertEquals(8, copy.get(0));
		assertThrows(IndexOutOfBoundsException.class, () -> copy.get(5));
	}

	@Test
	public void convertsArraysAndCollections()
	{
		assertArrayEquals(new int[] { 1, 2 }, AArrayConverter.convertIntegerCollection(Arrays.asList(1, 2)));
		// A null collection converts to an empty array, and duplicates collapse in the set.
		assertArrayEquals(new int[0], AArrayConverter.convertIntegerCollection(null));
		assertEquals(Arrays.asList(3, 4), AArrayConverter.convertIntArray(new int[] { 3, 4 }));
		assertEquals(new HashSet<Integer>(Arrays.asList(1, 2)), AArrayConverter.getSet(new int[] { 1, 2, 1 }));
		assertEquals(Integer.valueOf(42), AIntegerFactory.create(42));
	}
}

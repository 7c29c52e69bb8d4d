/*
 * Tests the map from int keys to lists. Values keep their insertion order per key, and removing a
 * value or a whole key updates the key count.
 */
package com.quadetro.utils.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;

import org.junit.Test;

public class AIntToListMapTest
{
	@Test
	public void keepsAListPerKey()
	{
		AIntToListMap<String> map = new AIntToListMap<String>();
		assertTrue(map.put(1, "a"));
		map.putAll(1, new String[] { "b", "c" });
		map.put(7, "x");
		assertEquals(Arrays.asList("a", "b", "c"), map.get(1));
		// size counts keys, not values: here keys 1 and 7.
		assertEquals(2, map.size());
		assertNull(map.get(3));

		assertTrue(map.remove(1, "b"));
		// Removing a value under a missing key returns false.
		assertFalse(map.remove(3, "b"));
		assertEquals(Arrays.asList("a", "c"), map.get(1));
		map.remove(7);
		assertNull(map.get(7));
		assertEquals(1, map.size());
		map.clear();
		assertEquals(0, map.size());
	}
}

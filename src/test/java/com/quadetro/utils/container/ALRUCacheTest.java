/*
 * Checks that a cache of capacity 2 evicts the least recently used key when a third is added.
 */
package com.quadetro.utils.container;

import static org.junit.Assert.assertEquals;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class ALRUCacheTest
{
	@Test
	public void dropsTheLeastRecentlyUsedEntry()
	{
		ALRUCache<String, Integer> cache = new ALRUCache<String, Integer>(2);
		cache.put("a", 1);
		cache.put("b", 2);
		assertEquals(2, cache.size());
		// Reading a makes b the oldest entry, so putting c evicts b.
		cache.get("a");
		cache.put("c", 3);
		assertEquals(new HashSet<Object>(Arrays.asList("a", "c")), cache.keySet());
	}
}

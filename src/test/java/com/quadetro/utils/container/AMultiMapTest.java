/*
 * Tests the multimaps, the multi-part keys and the small hash collections. Plain multimaps hold a
 * set of values per key, and the sorted variant iterates its keys in natural order. Multi-keys
 * compare part by part. The small map and set behave like ordinary empty collections before their
 * first insertion.
 */
package com.quadetro.utils.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Map;

import org.junit.Test;

public class AMultiMapTest
{
	@Test
	public void mapsKeysToSetsOfValues()
	{
		AMultiMap map = new AMultiMap();
		assertTrue(map.put("k", "a"));
		// The values under a key form a set, so putting the same pair twice returns false.
		assertFalse(map.put("k", "a"));
		map.putAll("k", new Object[] { "b", "c" });
		map.put("j", "x");
		assertEquals(new HashSet<Object>(Arrays.asList("a", "b", "c")), map.get("k"));
		// size counts the keys k and j.
		assertEquals(2, map.size());
		assertTrue(map.remove("k", "b"));
		assertFalse(map.remove("z", "b"));
		// Removing a whole key returns its value set.
		assertEquals(new HashSet<Object>(Arrays.asList("x")), map.remove("j"));
		assertNull(map.get("j"));
	}

	@Test
	public void sortedMultiMapIteratesKeysInOrder()
	{
		ASortedMultiMap map = new ASortedMultiMap();
		map.put("pear", 1);
		map.putAll("apple", new Object[] { 2, 3 });
		map.put("fig", 4);
		map.put("apple", 5);
		StringBuilder keys = new StringBuilder();
		for (Iterator it = map.iterator(); it.hasNext();)
			keys.append(((Map.Entry) it.next()).getKey()).append(' ');
		// Keys come out sorted whatever the insertion order, and later puts for apple join the
		// same set.
		assertEquals("apple fig pear ", keys.toString());
		assertEquals(new HashSet<Object>(Arrays.asList(2, 3, 5)), map.get("apple"));
	}

	@Test
	public void multiKeysCompareByParts()
	{
		AMultiKey key = new AMultiKey("a", 1);
		assertEquals(key, new AMultiKey(new Comparable[] { "a", 1 }));
		assertEquals(key.hashCode(), new AMultiKey(key).hashCode());
		assertTrue(key.compareTo(new AMultiKey("a", 2)) < 0);
		// Parts compare in order, so 1 against 2 in the second part decides the first case. A key
		// that is a prefix of a longer one sorts first.
		assertTrue(key.compareTo(new AMultiKey("a", 1, 0)) < 0);
		// A null part sorts before a non-null part and is not equal to it.
		assertTrue(new AMultiKey(null, 1).compareTo(key) < 0);
		assertFalse(key.equals(new AMultiKey(null, 1)));
		// toString joins the parts with commas.
		assertEquals("a,1", key.toString());

		AMultiIntKey intKey = new AMultiIntKey(1, 2, 3);
		assertEquals(intKey, new AMultiIntKey(new int[] { 1, 2, 3 }));
		// An int key never equals an object key with the same values. Even so, both fit in one
		// map, because AMultiIntKey is a subclass of AMultiKey.
		assertFalse(intKey.equals(new AMultiKey(1, 2, 3)));
		assertTrue(intKey.compareTo(new AMultiIntKey(1, 3, 0)) < 0);
		// A longer int key with an equal prefix sorts after the shorter one, the same rule as for
		// object keys.
		assertTrue(intKey.compareTo(new AMultiIntKey(1, 2)) > 0);
		assertEquals(2, intKey.getInt(1));

		Map<AMultiKey, String> map = new HashMap<AMultiKey, String>();
		map.put(key, "key");
		map.put(intKey, "intKey");
		// Lookups with newly built equal keys succeed, so equals and hashCode agree for both key
		// types.
		assertEquals("key", map.get(new AMultiKey("a", 1)));
		assertEquals("intKey", map.get(new AMultiIntKey(intKey)));
	}

	@Test
	public void smallCollectionsAreEmptyUntilTheFirstAdd()
	{
		ASmallHashMap<String, Integer> map = new ASmallHashMap<String, Integer>();
		// Before any put the map answers queries as empty, and put returns the previous value, or
		// null for a new key.
		assertTrue(map.isEmpty());
		assertNull(map.get("a"));
		assertTrue(map.keySet().isEmpty());
		assertNull(map.put("a", 1));
		assertEquals(Integer.valueOf(1), map.put("a", 2));
		assertTrue(map.containsKey("a"));
		assertTrue(map.containsValue(2));
		assertEquals(1, map.size());
		assertEquals(Integer.valueOf(2), map.remove("a"));
		map.put("b", 3);
		map.clear();
		assertEquals(0, map.size());

		ASmallHashSet<String> set = new ASmallHashSet<String>();
		assertFalse(set.iterator().hasNext());
		// toArray with a typed array keeps the element type even when the set is empty.
		assertEquals(String[].class, set.toArray(new String[0]).getClass());
		assertTrue(set.containsAll(Collections.emptyList()));
		// containsAll is true for an empty collection and false for any element of an empty set.
		assertFalse(set.containsAll(Arrays.asList("a")));
		assertFalse(set.remove("a"));
		assertTrue(set.add("a"));
		assertFalse(set.add("a"));
		set.addAll(Arrays.asList("b", "c"));
		assertTrue(set.contains("b"));
		assertEquals(3, set.toArray().length);
		// retainAll keeps only a and c, dropping b.
		set.retainAll(Arrays.asList("a", "c"));
		assertEquals(2, set.size());
		set.clear();
		assertTrue(set.isEmpty());
	}
}

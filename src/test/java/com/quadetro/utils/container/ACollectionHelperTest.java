/*
 * Tests the collection helpers: filtering by a predicate, reversing lists, intersecting sets,
 * turning arrays into lists, and comparing arrays as sets.
 */
package com.quadetro.utils.container;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import java.util.Arrays;
import java.util.HashSet;

import org.junit.Test;

public class ACollectionHelperTest
{
	@Test
	public void filtersReversesAndIntersects()
	{
		IFilter<Integer> even = new IFilter<Integer>()
		{
			public boolean include(Integer p_CheckedObject)
			{
				return p_CheckedObject % 2 == 0;
			}
		};
		assertEquals(Arrays.asList(2, 4), ACollectionHelper.filter(Arrays.asList(1, 2, 3, 4), even));
		// Reversal is checked with odd and even lengths, covering both a middle element that stays
		// put and pure pair swaps.
		assertEquals(Arrays.asList(3, 2, 1), ACollectionHelper.reverse(Arrays.asList(1, 2, 3)));
		assertEquals(Arrays.asList(4, 3, 2, 1), ACollectionHelper.reverse(Arrays.asList(1, 2, 3, 4)));
		assertEquals(new HashSet<Integer>(Arrays.asList(2, 3)), ACollectionHelper.intersect(
			new HashSet<Integer>(Arrays.asList(1, 2, 3)), new HashSet<Integer>(Arrays.asList(2, 3, 4))));
		assertEquals(Arrays.asList("a", "b"), ACollectionHelper.fromArray(new String[] { "a", "b" }));
	}

	@Test
	public void setWiseEqualsIgnoresOrder()
	{
		assertTrue(ACollectionHelper.setWiseEquals(new String[] { "a", "b" }, new String[] { "b", "a" }));
		assertFalse(ACollectionHelper.setWiseEquals(new String[] { "a", "b" }, new String[] { "a", "c" }));
		// Element counts matter as well: one a against two a is not equal.
		assertFalse(ACollectionHelper.setWiseEquals(new String[] { "a" }, new String[] { "a", "a" }));
		// A null array compares equal to an empty one, but a non-empty array does not equal null.
		assertTrue(ACollectionHelper.setWiseEquals(null, new String[0]));
		assertFalse(ACollectionHelper.setWiseEquals(new String[] { "a" }, null));
	}
}

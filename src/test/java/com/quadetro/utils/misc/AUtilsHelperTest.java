/*
 * Checks safeEquals: two nulls are equal, a null and a non-null are unequal in either order,
 * otherwise equals decides, so distinct but equal Strings match.
 */
package com.quadetro.utils.misc;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import org.junit.Test;

public class AUtilsHelperTest
{
	@Test
	public void safeEqualsToleratesNulls()
	{
		assertTrue(AUtilsHelper.safeEquals(null, null));
		assertFalse(AUtilsHelper.safeEquals(null, "a"));
		assertFalse(AUtilsHelper.safeEquals("a", null));
		assertTrue(AUtilsHelper.safeEquals("a", new String("a")));
		assertFalse(AUtilsHelper.safeEquals("a", "b"));
	}
}

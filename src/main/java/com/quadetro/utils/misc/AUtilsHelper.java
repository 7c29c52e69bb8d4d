/*
 * Compares two possibly null values: two nulls are equal, and one null against a non-null value is
 * unequal.
 */
package com.quadetro.utils.misc;

public class AUtilsHelper
{
	public static <T> boolean safeEquals(T p_value1, T p_value2)
	{
		if (p_value1 == null)
			return (p_value2 == null);
		if (p_value2 == null)
			return false;
		return p_value1.equals(p_value2);
	}
}

package com.quadetro.utils.container;

/**
 * Creates Integer objects from int values.
 */
public class AIntegerFactory
{
	public static Integer create(int i)
	{
		// Autoboxing goes through Integer.valueOf, which may return shared instances for small
		// values.
		return i;
	}
}

package com.quadetro.utils.container;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;

public class AArrayConverter
{
	/**
	 * Converts a collection of Integers into an int array; null yields an empty array.
	 */
	public static int[] convertIntegerCollection(Collection<Integer> aCollection)
	{
		if (aCollection == null)
			return new int[0];
		int[] intArray = new int[aCollection.size()];
		int i = 0;
		for (Integer intValue: aCollection)
			intArray[i++] = intValue;
		return intArray;
	}
	
	/**
	 * Converts an int array into a collection of Integers.
	 */
	public static Collection<Integer> convertIntArray(int[] anArray)
	{
		Collection<Integer> res = new ArrayList<Integer>();
		// A null array throws NullPointerException; unlike convertIntegerCollection there is no
		// empty-array fallback.
		for (int entry : anArray)
			res.add(entry);
		return res;
	}

	/**
	 * Duplicates in the array collapse to one entry in the returned set.
	 */
	public static HashSet<Integer> getSet(int[] anArray)
	{
		HashSet<Integer> ids = new HashSet<Integer>();
		for(int id: anArray)
			ids.add(id);
		return ids;
	}


}

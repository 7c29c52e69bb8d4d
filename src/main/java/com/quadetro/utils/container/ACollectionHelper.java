/*
 * Static helpers that build new containers from collections, iterators and arrays: filtering by a
 * predicate, reversing, copying an array into a list, intersecting sets and comparing arrays as
 * sets. Inputs are only read, except by addAll, which adds to the collection it is given.
 */
package com.quadetro.utils.container;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

public class ACollectionHelper
{
    /**
     * Private, so the class cannot be instantiated from outside and is used only through its
     * static methods.
     */
    private ACollectionHelper()
	{
	}

	public static <T> Collection<T> filter(Collection<T> aCollection, IFilter<? super T> aFilter)
	{
		return filter(aCollection.iterator(), aFilter);
	}

	/**
	 * Runs the iterator to its end, leaving it exhausted; kept items stay in iteration order and
	 * duplicates are kept.
	 */
	public static <T> Collection<T> filter(Iterator<T> iterator, IFilter<? super T> aFilter)
	{
		Collection<T> filteredCollection = new ArrayList<T>();
		while (iterator.hasNext())
		{
			T item = iterator.next();
			if (aFilter.include(item))
			{
				filteredCollection.add(item);
			}
		}

		return filteredCollection;
	}

	/**
	 * Returns a new list with the argument's list elements in reverse order. The
	 * returned list is not linked to the object, so changes to it are not
	 * reflected in the object and vice versa.
	 */
	public static <T> ArrayList<T> reverse(Collection<T> anObject)
	{
		ArrayList<T> reverseList = new ArrayList<T>(anObject);
	    int maxIdx = reverseList.size() - 1;
	    // Swaps mirrored pairs up to the middle: with 5 elements maxIdx is 4 and i runs 0 to 1, so
	    // index 2 stays put; an empty list gives maxIdx -1 and no swaps.
	    for (int i = 0; i < (maxIdx + 1) / 2; ++i) 
	    {
	    	T h = reverseList.get(i);
	    	reverseList.set(i, reverseList.get(maxIdx - i));
	    	reverseList.set(maxIdx - i, h);
	    }
		return reverseList;
	}
	
	public static <T> ArrayList<T> fromArray(T[] anArray)
	{
		ArrayList<T> elements = new ArrayList<T>(anArray.length);
		for (T object : anArray)
		{
			elements.add(object);
		}
		return elements;
	}

	public static <T> boolean setWiseEquals(T[] one, T[] other)
	{
		// A null array counts as equal to null or to an empty array.
		if (one == null)
		{
			return other == null || other.length == 0;
		}
		if (other == null)
		{
			return one.length == 0;
		}
		// After the lengths match, each element of one must appear among other's elements, so
		// order is ignored.
		if (one.length != other.length)
		{
			return false;
		}
		
		Set<T> set = new HashSet<T>(other.length);
		for (T object : other)
		{
			set.add(object);
		}

		for (T object : one)
		{
			if (!set.contains(object))
			{
				return false;
			}
		}
		return true;
	}

	public static <T> void addAll(Collection<T> aCollection, T[] anObjectArray)
	{
		for (T object : anObjectArray)
		{
			aCollection.add(object);
		}
	}
	
	public static <T> Set<T> intersect(Set<? extends T> aSet, Set<? extends T> anotherSet)
	{
		Set<T> resultSet = new HashSet<T>();
		for (T object : aSet)
		{
			if (anotherSet.contains(object))
			{
				resultSet.add(object);
			}
		}
		return resultSet;
	}

	public static int[] integersToArray(Collection<Integer> aCollection)
	{
		return AArrayConverter.convertIntegerCollection(aCollection);
	}
	
}

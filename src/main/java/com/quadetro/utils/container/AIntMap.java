package com.quadetro.utils.container;

import java.util.Arrays;

/**
 * This is an implementation of a Map which uses an int array internally.
 * The values can be accessed by Index. This map really sucks, 
 * if the range of keys is very big. 
 * 
 */
public class AIntMap implements Cloneable 
{
	/**
	 * Marks an unset key, so Integer.MIN_VALUE itself cannot be stored as a value.
	 */
	public static final int NOT_SET = Integer.MIN_VALUE;
	/**
	 * Keys index this array directly, so memory grows with the largest key, not with the number of
	 * entries.
	 */
	private int[] units;
	//index of next free index in unit list
	private transient int unitsInUse = 0; 
	
	//recalculates how many units are in use based on the current buffer
	//this involves going backward through the array until a value different
	//from NOT_SET is found
	private void recalculateUnitsInUse()
	{
		// Steps back past trailing NOT_SET slots so that unitsInUse ends just after the highest
		// key still set.
		int i = unitsInUse-1;
		while (i >= 0 && units[i] == NOT_SET)
			--i;
		unitsInUse = i + 1;
	}
	
	/** Create an IntMap with an initial size of 1 
	 */
	public AIntMap() 
	{
		this(1);
	}
	
	public AIntMap(int initialCapacity) 
	{
		if (initialCapacity < 0)
			throw new NegativeArraySizeException(Integer.toString(initialCapacity));
		units = new int[initialCapacity];
		for (int i = 0; i < initialCapacity; ++i)
			units[i] = NOT_SET;
	}
	
    /**
     * Increases the capacity of the underlying array, if necessary, to ensure
     * that it can hold at least the number of elements specified by the minimum
     * capacity argument.
     *
     * @param  minCapacity   the desired minimum capacity
     */
    private void ensureCapacity(int minCapacity) 
    {
		if (units.length < minCapacity) 
		{
		    // At least doubles; a map of capacity 1 set at key 5 grows to 6.
		    int newUnits[] = new int[Math.max(2*units.length, minCapacity)];
		    System.arraycopy(units, 0, newUnits, 0, unitsInUse); 
		    // New slots must read as NOT_SET, not 0, or contains would report them as set.
		    Arrays.fill(newUnits, unitsInUse, newUnits.length, NOT_SET);
		    units = newUnits;
		}
    }
	
	public int length() 
	{
		return unitsInUse;
	}
	
	public int size() 
	{
		return units.length;
	}
	
	/** Set the Value of a key
	 * 
	 * @param key  0-based key of the mapping. 
	 * @param value this Value should be greater than zero, if the length of the IntMap 
	 * will be used.
	 */
	public void set(int key, int value) 
	{
		if (key < 0)
			throw new IndexOutOfBoundsException(Integer.toString(key));
		int numUnitsNeeded = key + 1;
	    if (unitsInUse < numUnitsNeeded) 
		{
	    	ensureCapacity(numUnitsNeeded);
	    	// unitsInUse counts up to the highest key set; setting key 5 on an empty map makes
	    	// length 6 even though keys 0 to 4 stay unset.
	    	unitsInUse = numUnitsNeeded;
		}
		units[key] = value;
	}
	
	/** Set the Value of a key
	 * 
	 * @param key  0-based key of the mapping. 
	 * @param value this Value should be greater than zero, if the length of the IntMap 
	 * will be used.
	 */
	public void put(int key, int value) 
	{
		set(key, value);
	}
	public void clear(int key) 
	{
		if (key < 0)
			throw new IndexOutOfBoundsException(Integer.toString(key));
		if (key >= unitsInUse)
			return;
		units[key] = NOT_SET;
		// Clearing the top key can shrink length past several unset keys at once.
		recalculateUnitsInUse();
	}
	
	
	/** Get the Value of a key
	 * 
	 * @param key  0-based Number of the mapping. 
	 * @returns the value set for that key or AIntMap.NOT_SET, if no value was set
	 */
	public int get(int key) 
	{
		if (key >= unitsInUse || key < 0)
			return NOT_SET;
		return units[key];
	}
	
	/** Check, if the key is contained in the Map
	 * 
	 * @param key  0-based Number of the mapping. 
	 * @returns true, if a value for that key was set, false otherwise
	 */
	public boolean contains(int key) 
	{
		if (key >= unitsInUse || key < 0)
			return false;
		return units[key] != NOT_SET;
	}
	
	public boolean equals(Object anotherObject) 
	{
		if (!(anotherObject instanceof AIntMap))
			return false;
		
		if (this == anotherObject)
			return true;
		
		AIntMap cmpMap = (AIntMap) anotherObject;
		
		// Equality ignores capacity and compares only the used prefix, so maps with equal contents
		// but different capacities are equal.
		if (unitsInUse != cmpMap.unitsInUse)
			return false;
		
		for (int i = 0; i < unitsInUse; ++i)
		{
			if (units[i] != cmpMap.units[i])
				return false;
		}
		return true;
	}
	
	public int hashCode()
	{
		int hashCode = 0;
		for (int i = 0; i < unitsInUse; ++i)
		{
			// Bits from different keys are ORed together and shifted values lose high bits, so
			// distinct maps can easily share a hash; it stays consistent with equals.
			hashCode |= (units[i] << i);
		}
		return hashCode;
	}
	
	/** Clone an IntMap 
	 * @return a clone of the IntMap.
	 */
	public Object clone() 
	{
		AIntMap copy = null;
		try 
		{
		    copy = (AIntMap) super.clone();
		} 
		catch (CloneNotSupportedException e) 
		{	
		    throw (InternalError) new InternalError().initCause(e);
		}
		// Keeps the original capacity but copies only the used prefix and refills the rest with
		// NOT_SET.
		copy.units = new int[units.length];
		System.arraycopy(units, 0, copy.units, 0, unitsInUse);
		Arrays.fill(copy.units, unitsInUse, copy.units.length, NOT_SET);
		return copy;
	}
	
	/** Represent an IntMap
	 * @return a String with the representation of this IntMap. This should be in the Format:
	 * <br>{(0,value), (1,value)}
	 */
	public String toString()
	{
		String sep = "";
		StringBuffer buf = new StringBuffer (2 + unitsInUse * 10);
		buf.append('{');
		for (int i = 0; i < unitsInUse; i++)
		{
			// Unset keys below length are left out of the text.
			if (contains(i))
			{
				buf.append(sep);
				sep = ", ";
				buf.append("(");
				buf.append(i);
				buf.append(",");
				buf.append(units[i]);
				buf.append(")");
			}
		}
		buf.append('}');
		return buf.toString();
	}
}

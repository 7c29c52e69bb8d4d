/*
 * Growable list of primitive int values backed by elementData, whose first size slots hold the
 * elements and whose remaining slots are spare capacity. Adding methods call ensureCapacity before
 * writing. get, set and remove(int) go through RangeCheck, which accepts only 0 to size-1.
 * Removals shift later elements left and zero the freed slots.
 */
package com.quadetro.utils.container;

public class AIntArray implements Cloneable 
{
	/**
	 * Its length is the capacity; only indices below size hold elements.
	 */
	private transient int[] elementData;
	private int size;

	public AIntArray(int initialCapacity) 
	{
		if (initialCapacity < 0)
		    throw new IllegalArgumentException("Illegal Capacity: "+
					   initialCapacity);
	    this.elementData = new int[initialCapacity];
	}

	public AIntArray() 
	{
	    this(10);
	}

    /**
     * Shrinks capacity to exactly size, so 3 elements in a 10-slot array end up in a 3-slot array.
     */
    public void trimToSize() 
    {
		int oldCapacity = this.elementData.length;
		if (size < oldCapacity) 
		{
		    int oldData[] = this.elementData;
		    this.elementData = new int[size];
		    System.arraycopy(oldData, 0, elementData, 0, size);
		}
	}
	
	public void ensureCapacity(int minCapacity) 
	{
		int oldCapacity = this.elementData.length;
		if (minCapacity > oldCapacity) 
		{
		    int oldData[] = this.elementData;
		    // Grows by half plus one, so 10 becomes 16 and 0 becomes 1; if that is still short,
		    // minCapacity is used, so 10 with minCapacity 40 gives 40.
		    int newCapacity = (oldCapacity * 3) / 2 + 1;
	        if (newCapacity < minCapacity) 
	            newCapacity = minCapacity;
	        this.elementData = new int[newCapacity];
	        System.arraycopy(oldData, 0, this.elementData, 0, size);
		}
	}

    public int size() 
	{
		return size;
	}
	
	public boolean isEmpty() 
	{
	  return size == 0;
	}

	public boolean contains(int elem) 
	{
	  return indexOf(elem) >= 0;
	}
	
	public int indexOf(int elem) 
	{
	  for (int i = 0; i < size; i++)
	      if (elem == elementData[i])
		      return i;
	  return -1;
	}

	public int lastIndexOf(int elem) 
	{
	  // Scans from the end, so among duplicates the highest index is returned, and -1 if the value
	  // is absent.
	  for (int i = size-1; i >= 0; i--)
	      if (elem == elementData[i])
		      return i;
	  return -1;
	}

	public Object clone() throws CloneNotSupportedException
	{
		try 
		{
		    AIntArray v = (AIntArray) super.clone();
		    // The clone gets its own array, sized to size, so it shares no storage and has no
		    // spare capacity.
		    v.elementData = new int[size];
		    System.arraycopy(this.elementData, 0, v.elementData, 0, size);
		    return v;
		} 
		catch (CloneNotSupportedException e) 
		{
		    throw (InternalError)new InternalError().initCause(e);
		}
	}

	public int[] toArray() 
	{
	    int[] newArray = new int[size];
	    System.arraycopy(this.elementData, 0, newArray, 0, size);
	    return newArray;
	}

	public int[] toArray(int[] a) 
	{
	    // If the given array is too short, a new array of length size is returned instead of it.
	    if (a.length < size)
		    a = new int[size];

	    System.arraycopy(this.elementData, 0, a, 0, size);
	    return a;
	}

	public int get(int index) 
	{
	  RangeCheck(index);
	  return this.elementData[index];
	}

	public int set(int index, int element) 
	{
	  RangeCheck(index);
	  
	  int oldValue = this.elementData[index];
	  this.elementData[index] = element; 
	  return oldValue;
	}

	public boolean add(int e) 
	{
		ensureCapacity(size + 1);
		this.elementData[size++] = e;
		return true;
	}
	public void add(int index, int element) 
	{
	    // Allows index equal to size, which appends at the end.
	    if (index > size || index < 0)
		    throw new IndexOutOfBoundsException("Index: "+index+", Size: "+size);

		ensureCapacity(size + 1); 
		// Shifts the elements from index onward one place right to open the slot.
		System.arraycopy(this.elementData, index, this.elementData, index + 1, size - index);
	    this.elementData[index] = element;
	    size++;
	}

	public int remove(int index) 
	{
		RangeCheck(index);

	    int oldValue = this.elementData[index];

	    int numMoved = size - index - 1;
	    if (numMoved > 0)
	    	System.arraycopy(this.elementData, index+1, this.elementData, index, numMoved);
	    this.elementData[--size] = 0;

	    return oldValue;
	}

	public void clear() 
	{
	    for (int i = 0; i < size; i++)
	    {
	    	this.elementData[i] = 0;
	    }
	    size = 0;
	}

	protected void removeRange(int fromIndex, int toIndex) 
	{
	    // Moves the tail that starts at toIndex down to fromIndex, then zeroes the vacated slots
	    // at the end; fromIndex 1 and toIndex 3 on size 5 move two elements and leave size 3.
	    int numMoved = size - toIndex;
	    System.arraycopy(this.elementData, toIndex, this.elementData, fromIndex,
			     numMoved);

	    int newSize = size - (toIndex-fromIndex);
	    while (size != newSize)
	    {
	    	this.elementData[--size] = 0;
	    }
	}

	private void RangeCheck(int index) 
	{
	    if (index >= size|| index < 0)
	      throw new IndexOutOfBoundsException("Index: "+index+", Size: "+size);
	}
}

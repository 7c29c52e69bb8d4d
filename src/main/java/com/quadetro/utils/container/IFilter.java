package com.quadetro.utils.container;

/** Filter checks whether object should be included or not.
Usually used when iterating through collection, to skip not necessary items
**/
public interface IFilter<T> {
	/**
	 * Return true to keep the object and false to skip it.
	 */
	public boolean include (T p_CheckedObject);
}

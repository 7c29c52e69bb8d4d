package com.quadetro.utils.iterators;

/**
 * ObjectFilters decide which objects will be returned from an iterator
 * and which should be ignored
 */
public interface ObjectFilter
{
   /**
    * decideds if the given object shall be used by the filter.
    * @param object the object to test
    * @return true if the object can be used
    */
   public boolean canUseObject(Object object);
}

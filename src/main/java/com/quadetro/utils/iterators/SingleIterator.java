package com.quadetro.utils.iterators;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * iterates over one single object
 */
class SingleIterator implements Iterator
{
   /**
    * Returns nextObject exactly once, even when it is null.
    */
   private Object nextObject ;
   private boolean nextWasCalled = false;
   
   /**
    * create an iterator which will return nextObject as it result.
    * @param nextObject - the object which will be returned
    */
   SingleIterator(Object nextObject)
   {
      this.nextObject = nextObject;
   }
   
   /**
    * @see java.util.Iterator#hasNext()
    */
   public boolean hasNext()
   {
      return !nextWasCalled;
   }
   
   /**
    * @see java.util.Iterator#next()
    */
   public Object next()
   {
      if(nextWasCalled)
      {
         throw new NoSuchElementException();
      }
      nextWasCalled = true;
      return nextObject;
   }
   
   /**
    * remove is not supported in this implementation
    * @see java.util.Iterator#remove()
    */
   public void remove()
   {
      throw new UnsupportedOperationException();
   }
}

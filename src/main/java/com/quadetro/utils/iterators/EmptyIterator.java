package com.quadetro.utils.iterators;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * iterator without any elements
 */
class EmptyIterator<E> implements Iterator<E>
{
   public boolean hasNext()
   {
      // Always false, so a loop over it never calls next().
      return false;
   }
   
   /**
    * @throws NoSuchElementException always
    */
   public E next()
   {
      throw new NoSuchElementException();
   }
   
   /**
    * remove is not supported in this implementation
    */
   public void remove()
   {
      // Throws even before any next(), so callers get UnsupportedOperationException rather than
      // IllegalStateException.
      throw new UnsupportedOperationException();
   }
}

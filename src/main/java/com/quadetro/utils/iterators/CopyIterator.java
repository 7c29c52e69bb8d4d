package com.quadetro.utils.iterators;

import java.util.Iterator;

/**
 * Takes the remaining elements of the given iterator at construction and iterates over that copy.
 */
class CopyIterator<E> implements Iterator<E>
{
   private Iterator<E> copyIterator;
   
   CopyIterator(Iterator<E> baseIterator)
   {
      // This drains the base iterator, which is exhausted afterwards; later changes to its source
      // are not seen here.
      this.copyIterator = Iterators.toList(baseIterator).iterator();
   }
   
   public boolean hasNext()
   {
      return copyIterator.hasNext();
   }
   
   public E next()
   {
      return copyIterator.next();
   }
   
   /**
    * removes the element from the copy only
    */
   public void remove()
   {
      copyIterator.remove();
   }
}

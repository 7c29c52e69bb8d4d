package com.quadetro.utils.iterators;

import java.util.Iterator;

/**
 * passes hasNext() and next() to the base iterator but does not allow any modification
 */
class ReadOnlyIterator<E> implements Iterator<E>
{
   /**
    * Holds the given iterator itself, not a copy, so changes to its collection show through.
    */
   private Iterator<E> baseIterator;
   
   ReadOnlyIterator(Iterator<E> baseIterator)
   {
      this.baseIterator = baseIterator;
   }
   
   public boolean hasNext()
   {
      return baseIterator.hasNext();
   }
   
   public E next()
   {
      // At the end this throws whatever the base throws.
      return baseIterator.next();
   }
   
   /**
    * @throws UnsupportedOperationException always
    */
   public void remove()
   {
      throw new UnsupportedOperationException();
   }
}

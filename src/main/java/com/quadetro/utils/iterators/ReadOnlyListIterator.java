package com.quadetro.utils.iterators;

import java.util.ListIterator;

/**
 * passes both directions and the indexes to the base iterator but does not allow any modification
 */
class ReadOnlyListIterator<E> extends ReadOnlyIterator<E> implements ListIterator<E>
{
   /**
    * Holds the same object as the superclass field, typed as ListIterator so that the backward and
    * index methods can reach it.
    */
   private ListIterator<E> baseIterator;
   
   ReadOnlyListIterator(ListIterator<E> baseIterator)
   {
      super(baseIterator);
      // Both fields point to one iterator, so next() and previous() move a single shared cursor.
      this.baseIterator = baseIterator;
   }
   
   public boolean hasPrevious()
   {
      return baseIterator.hasPrevious();
   }
   
   public E previous()
   {
      return baseIterator.previous();
   }
   
   /**
    * The index values come straight from the base iterator.
    */
   public int nextIndex()
   {
      return baseIterator.nextIndex();
   }
   
   public int previousIndex()
   {
      return baseIterator.previousIndex();
   }
   
   /**
    * @throws UnsupportedOperationException always
    */
   public void set(E o)
   {
      throw new UnsupportedOperationException();
   }
   
   /**
    * @throws UnsupportedOperationException always
    */
   public void add(E o)
   {
      throw new UnsupportedOperationException();
   }
}

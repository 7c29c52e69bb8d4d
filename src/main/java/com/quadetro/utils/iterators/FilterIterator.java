package com.quadetro.utils.iterators;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Looks one element ahead so hasNext() can answer without consuming from the base iterator.
 */
class FilterIterator<E> implements Iterator<E>
{
   private Iterator<E> baseIterator;
   private ObjectFilter filter;
   private E nextObject;
   
   /**
    * create a filter iterator with the given baseIterator and objectFilter 
    * @param baseIterator the base iterator which contains all objects in question
    * @param objectFilter the object filter which decides which objects from the baseIterator 
    * to use. 
    */
   FilterIterator(Iterator<E> baseIterator, ObjectFilter objectFilter)
   {
      this.baseIterator = baseIterator;
      this.filter = objectFilter;
      loadNext();
   }
   
   public boolean hasNext()
   {
      // A null marks the end, so accepted null elements from the base iterator end iteration
      // early.
      return (nextObject != null);
   }
   
   public E next()
   {
      if(nextObject == null)
      {
         throw new NoSuchElementException();
      }
      E next = nextObject;
      loadNext();
      return next;
   }
   
   /**
    * Because of the look-ahead, the base iterator is already past the returned element, so this
    * removes the prefetched one.
    */
   public void remove()
   {
      baseIterator.remove();
      loadNext(); 
   }
   
   /**
    * Advances the base iterator until the filter accepts an element or the base is exhausted.
    */
   private void loadNext()
   {
      nextObject = null;
      
      while(baseIterator.hasNext() && nextObject == null)
      {
         E tmpNext = baseIterator.next();
         if(filter.canUseObject(tmpNext))
         {
            nextObject = tmpNext;
         }
      }
   }
}

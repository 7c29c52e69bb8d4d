package com.quadetro.utils.iterators;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Looks one element ahead in hasNext(), so remove() works only right after next().
 */
class FilterIterator<E> implements Iterator<E>
{
   private Iterator<E> baseIterator;
   private ObjectFilter filter;
   private E nextObject;
   private boolean nextLoaded;
   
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
      if(!nextLoaded)
      {
         loadNext();
      }
      // A null marks the end, so accepted null elements from the base iterator end iteration
      // early.
      return (nextObject != null);
   }
   
   public E next()
   {
      if(!hasNext())
      {
         throw new NoSuchElementException();
      }
      E next = nextObject;
      nextLoaded = false;
      return next;
   }
   
   /**
    * Removes the element last returned; after hasNext() the base iterator is already past it.
    */
   public void remove()
   {
      if(nextLoaded)
      {
         throw new IllegalStateException();
      }
      baseIterator.remove();
   }
   
   /**
    * Advances the base iterator until the filter accepts an element or the base is exhausted.
    */
   private void loadNext()
   {
      nextObject = null;
      nextLoaded = true;
      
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

package com.quadetro.utils.iterators;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/**
 * Joins the iterators which are provided by an iterator as an object
 * as well as joinin the iterators provided by an array of Iterators
 * if a new object my be added to one of the iterators during the life
 * time of this iterator or not causing the next() to return a next element
 * is unclear.
 */
class JoinIterator<E> implements Iterator<E>
{
   /**
    * The iterators are snapshotted into a new list at construction; later changes to the passed
    * list or array are not seen.
    */
   private ArrayList<Iterator<E>> baseIterators;
   private int positionOfActiveIterator = 0;
   private E nextObject = null;
   private boolean nextLoaded = false;
   
   /**
    * Drains the outer iterator right away.
    */
   JoinIterator(Iterator<Iterator<E>> baseIterators)
   {
      this.baseIterators = new ArrayList<Iterator<E>>();
      while(baseIterators.hasNext())
      {
         this.baseIterators.add(baseIterators.next());
      }
      loadNext();
   }
   
   JoinIterator(List<Iterator<E>> baseIterators)
   {
      this.baseIterators = new ArrayList<Iterator<E>>(baseIterators);
      loadNext();
   }
   
   JoinIterator(Iterator<E>[] baseIterators)
   {
      this.baseIterators = new ArrayList<Iterator<E>>(baseIterators.length);
      for(Iterator<E> iterator : baseIterators)
      {
         this.baseIterators.add(iterator);
      }
      loadNext();
   }
   
   /**
    * @see java.util.Iterator#hasNext()
    */
   public boolean hasNext()
   {
      if(!nextLoaded)
      {
         loadNext();
      }
      // Null marks the end, as in FilterIterator, so a null element ends the join early.
      return nextObject != null;
   }
   
   /**
    * @see java.util.Iterator#next()
    */
   public E next()
   {
      if(!hasNext())
      {
         throw new NoSuchElementException();
      }
      E ret = nextObject;
      nextLoaded = false;
      return ret;
   }
   
   /**
    * @see java.util.Iterator#remove()
    */
   public void remove()
   {
      // Removes the element last returned; after hasNext() the active iterator may already be
      // past it.
      if(nextLoaded)
      {
         throw new IllegalStateException();
      }
      baseIterators.get(positionOfActiveIterator).remove();
   }
   
   /**
    * Skips exhausted iterators in order; positionOfActiveIterator never moves back.
    */
   private void loadNext()
   {
      nextObject = null;
      nextLoaded = true;
      while(positionOfActiveIterator < baseIterators.size())
      {
         if(baseIterators.get(positionOfActiveIterator).hasNext())
         {
            nextObject = baseIterators.get(positionOfActiveIterator).next();
            break;
         }
         positionOfActiveIterator ++;
      }
   }
}

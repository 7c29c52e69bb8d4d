package com.quadetro.utils.iterators;

import com.quadetro.utils.Assertions;

import java.util.ListIterator;
import java.util.NoSuchElementException;

/**
 * Iterator to iterator from array. This object is not supposed to be used by clients. This object is
 * implemented as a ListIterator althoug most of the Methods to change the list are not supported.
 * In correctly implementng the hasPrevios, previous, nextIndex, previousIndex this class allows traversing
 * the array from anywhere.  
 */
class ArrayIterator<E> implements ListIterator<E>
{
   /**
    * currentPosition is the index next() returns; it ranges from 0 to array.length.
    */
   private E[] array;
   private int currentPosition = 0;
   
   /**
    * @param array - the array to build an iterator from
    */
   public ArrayIterator(E[] array)
   {
      Assertions.assertNotNull(array, "Der Parameter 'array' darf nicht null sein!");
      this.array = array;
   }
   
   /**
    * @return true if next() does not throw a NoSuchElementException when being called
    */
   public boolean hasNext()
   {
      return currentPosition < array.length;
   }
   
   /**
    * returns the index of the next Element
    * @return Index of the Element that will be returned by next(). If no more Elements can be returned
    * by this iterator the size of the array is returned
    */
   public int nextIndex()
   {
      return (!hasNext())? array.length : currentPosition;
   }
   
   /**
    * @return the next Element of the array passed to the constructor
    * @throws NoSuchElementException if there are no more Elements to return
    */
   public E next()
   {
      if(!hasNext())
         throw new NoSuchElementException();
      // Advance first, then return the element just passed, so previous() would return the same
      // element.
      currentPosition ++;
      return array[currentPosition-1];
   }
   
   /**
    * @return true if there is another element to return by calling previous()
    */
   public boolean hasPrevious()
   {
      return currentPosition > 0;
   }
   
   /**
    * @return the index of the element returned by previous()
    */
   public int previousIndex()
   {
      return currentPosition-1;
   }
   
   public E previous()
   {
      if(!hasPrevious())
         throw new NoSuchElementException();
      currentPosition --;
      return array[currentPosition];
   }
   
   /**
    * remove is not supported in this class
    * @throws UnsupportedOperationException always
    */
   public void remove()
   {
      throw new UnsupportedOperationException();
   }
   
   /**
    * set is not supported in this class.
    * @throws UnsupportedOperationException always
    */
   public void set(Object o)
   {
      throw new UnsupportedOperationException();
   }
   
   /**
    * add is not supported in this class.
    * @throws UnsupportedOperationException always
    */
   public void add(Object o)
   {
      throw new UnsupportedOperationException();
   }

}

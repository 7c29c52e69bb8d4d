package com.quadetro.utils.iterators;

import com.quadetro.utils.Assertions;

import java.util.Enumeration;
import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Adapts an Enumeration to Iterator; the enumeration is consumed as the iterator advances.
 */
class EnumerationIterator<E> implements Iterator<E>
{
   private Enumeration<E> enumeration;
   
   /**
    * @param enumeration the enumeration to be wrapped as Iterator
    */
   EnumerationIterator(Enumeration<E> enumeration)
   {
      Assertions.assertNotNull(enumeration, "enumeration may not be null");
      this.enumeration = enumeration;
   }
   
   /**
    * @see java.util.Iterator#hasNext()
    */
   public boolean hasNext()
   {
      return enumeration.hasMoreElements();
   }
   
   /**
    * @see java.util.Iterator#next()
    */
   public E next()
   {
      if(!hasNext())
         throw new NoSuchElementException();
      return enumeration.nextElement();
   }
   
   /**
    * not supported in this implementation
    * @see java.util.Iterator#remove()
    */
   public void remove()
   {
      throw new UnsupportedOperationException();
   }
}

package com.quadetro.utils.iterators;

import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

/**
 * this util class allows to build newIterator objects which let us iterate over
 * some data.<br>
 * An example would be the singleton EmptyIterator which will be returned by
 * createEmptyIterator().
 */
public class Iterators
{
   /**
    * do not use this field directly. use createEmptyIterator() instead.
    */
   private static EmptyIterator<?> emptyIterator = new EmptyIterator<Object>();
   
   /**
    * create an iterator that contains no elements. You may call hasNext() and next() on it, but 
    * next() will of course always throw an exception
    * @return the emptyIterator singleton
    */
   public static <E> Iterator<E> createEmptyIterator()
   {
      return (Iterator<E>)emptyIterator;
   }
   
   /**
    * create an iterator to iterate over a collection with a single element
    * @param singleElement the object you want to create an iterator from
    */
   public static <E> Iterator<E> createSingleIterator(Object singleElement)
   {
      // The raw SingleIterator is returned unchecked, so the caller's element type is not
      // verified.
      return new SingleIterator(singleElement);
   }
   
   /**
    * creates an iterator will iterate over all elements that are in the given iterator
    * if modifications are done to the given iterator during the object's lifetime the objects
    * remain unchanged.<br> 
    * The given iterator amy be modified without any side effects to the created iterator
    * as long as it is not used anymore after calling createCopyIterator
    * @param collection the collection to copy
    */
   public static <E> Iterator<E> createCopyIterator(Iterator<E> collection)
   {
      // Copying presumably drains the passed iterator, so it should not be used afterwards.
      return new CopyIterator<E>(collection);
   }
   
   /**
    * create a filterIterator that will use all objects from baseIterator which are accepted by objectFilter
    * to provide an iterator.
    * @param baseIterator - the iterator to use the objects you want to iterate about
    * @param objectFilter - an object filter which decides which objects from baseIterator should be used in
    * the filterIterator
    */
   public static <E> Iterator<E> createFilterIterator(Iterator<E> baseIterator, ObjectFilter objectFilter)
   {
      return  new FilterIterator<E>(baseIterator, objectFilter);
   }
   
   /**
    * @param baseIterator the iterator whose objects you want to iterate ported to an iterator
    * that won't allow any Modification. remove() will throw a UnsupportedOperationException
    */
   public static <E> Iterator<E> createReadOnlyIterator(Iterator<E> baseIterator)
   {
      return new ReadOnlyIterator<E>(baseIterator);
   }
   
   /**
    * @param baseIterator the iterator whose objects you want to iterate ported to an iterator
    * that won't allow any Modification. remove() will throw a UnsupportedOperationException
    */
   public static <E> ListIterator<E> createReadOnlyListIterator(ListIterator<E> baseIterator)
   {
      return new ReadOnlyListIterator<E>(baseIterator);
   }
   
   /**
    * @param iterators an iterator of iterators to join
    * @return the joined iterator
    */
   public static <E> Iterator<E> createJoinIterator(Iterator<Iterator<E>> iterators)
   {
      return new JoinIterator<E>(iterators);
   }

   /**
    * @param iterators a List of iterators to join
    * @return the joined iterator
    */
   public static <E> Iterator<E> createJoinIterator(List<Iterator<E>> iterators)
   {
      return new JoinIterator<E>(iterators);
   }
   
   /**
    * @param iterators an Array of iterators to join
    * @return the joined iterator
    */
   public static <E> Iterator<E> createJoinIterator(Iterator<E>[] iterators)
   {
      return new JoinIterator<E>(iterators);
   }
   
   /**
    * create an iterator to iterate over the objects stored in array
    * @param array the array with objects you want to iterate over
    * @return An iterator that is capable of iterating over the array but will not allow
    * modifications
    */
   public static <E> Iterator<E> createArrayIterator(E[] array)
   {
      return new ArrayIterator<E>(array);
   }
   
   /**
    * create an iterator to iterate over the objects stored in array
    * @param array the array with objects you want to iterate over
    * @return An iterator that is capable of iterating over the array
    */
   public static <E> ListIterator<E> createArrayListIterator(E[] array)
   {
      return new ArrayIterator<E>(array);
   }
   
   /**
    * create an iterator that will iterate over all objects of the given enumeration
    * @param enumeration the enumeration providing the objects
    * @return An iterator that is capable of iterating over the enumeration
    */
   public static <E> Iterator<E> createEnumerationIterator(Enumeration<E> enumeration)
   {
      return new EnumerationIterator<E>(enumeration);
   }
   
   /**
    * create a list with the same elements as the Given Iterator.
    * @param iterator the iterator containing the elements you want to add to the list
    * @return a new ArrayList with the given elements of the Iteraotr
    */
   public static <E> List<E> toList(Iterator<E> iterator)
   {
      List<E> arrayList = new ArrayList<E>();
      while (iterator.hasNext())
      {
         arrayList.add(iterator.next());
      }
      return arrayList;
   }
}

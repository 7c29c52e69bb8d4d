/*
 * Exercises the Iterators factory: empty, copy, read-only, single, filter, enumeration, join and
 * array iterators, with toList draining an iterator into a list for comparison. The tests show
 * that remove on a filter or join iterator reaches the underlying collection, that the read-only
 * wrappers refuse every change, and that the copy iterator holds the remaining elements from the
 * moment it is created.
 */
package com.quadetro.utils.iterators;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;
import java.util.NoSuchElementException;
import java.util.Vector;

import org.junit.Test;

public class IteratorsTest
{
   /**
    * Copies into an ArrayList because Arrays.asList is fixed size and several tests clear or
    * remove from the list.
    */
   private static List<String> list(String... values)
   {
      return new ArrayList<String>(Arrays.asList(values));
   }

   @Test
   public void emptyIteratorHasNoElements()
   {
      final Iterator<String> it = Iterators.createEmptyIterator();
      assertFalse(it.hasNext());
      assertThrows(NoSuchElementException.class, () -> it.next());
      assertThrows(UnsupportedOperationException.class, () -> it.remove());
   }

   @Test
   public void copyIteratorIgnoresLaterChangesOfTheSource()
   {
      List<String> source = list("a", "b", "c");
      Iterator<String> base = source.iterator();
      base.next();
      // The copy is taken after one next call, so it holds only b and c, and making it uses up the
      // base iterator.
      Iterator<String> copy = Iterators.createCopyIterator(base);
      assertFalse(base.hasNext());
      // Clearing the source afterwards does not affect the copy, which already holds its elements.
      source.clear();
      assertEquals(list("b", "c"), Iterators.toList(copy));
   }

   @Test
   public void readOnlyIteratorsRefuseChanges()
   {
      final Iterator<String> it = Iterators.createReadOnlyIterator(list("a", "b").iterator());
      assertEquals("a", it.next());
      assertThrows(UnsupportedOperationException.class, () -> it.remove());
      assertEquals(list("b"), Iterators.toList(it));

      final ListIterator<String> li = Iterators.createReadOnlyListIterator(list("a", "b").listIterator());
      assertEquals("a", li.next());
      assertEquals("b", li.next());
      // After two next calls previousIndex is 1; one previous call steps back so nextIndex is 1
      // again.
      assertEquals(1, li.previousIndex());
      assertEquals("b", li.previous());
      assertEquals(1, li.nextIndex());
      assertTrue(li.hasPrevious());
      assertThrows(UnsupportedOperationException.class, () -> li.remove());
      assertThrows(UnsupportedOperationException.class, () -> li.set("x"));
      assertThrows(UnsupportedOperationException.class, () -> li.add("x"));
   }

   @Test
   public void singleFilterAndEnumerationIterators()
   {
      // A null element is returned once as a value, not treated as an empty iterator.
      assertEquals(Arrays.asList((Object) null), Iterators.toList(Iterators.createSingleIterator(null)));
      ObjectFilter notB = new ObjectFilter()
      {
         public boolean canUseObject(Object object)
         {
            return !"b".equals(object);
         }
      };
      // Every "b" is dropped, not just the first.
      assertEquals(list("a", "c"), Iterators.toList(Iterators.createFilterIterator(list("a", "b", "c", "b").iterator(), notB)));
      List<String> source = list("a", "b", "c");
      final Iterator<String> filtered = Iterators.createFilterIterator(source.iterator(), notB);
      assertEquals("a", filtered.next());
      // Removing after next deletes "a" from the source list.
      filtered.remove();
      assertEquals("c", filtered.next());
      assertFalse(filtered.hasNext());
      // Once hasNext has run past "c", remove throws IllegalStateException and "c" stays in the
      // source.
      assertThrows(IllegalStateException.class, () -> filtered.remove());
      assertEquals(list("b", "c"), source);
      Vector<String> vector = new Vector<String>(list("x", "y"));
      // Adapts a Vector's Enumeration to an Iterator in the same order.
      assertEquals(list("x", "y"), Iterators.toList(Iterators.createEnumerationIterator(vector.elements())));
   }

   @Test
   @SuppressWarnings("unchecked")
   public void joinIteratorsSkipEmptyParts()
   {
      List<Iterator<String>> parts = new ArrayList<Iterator<String>>();
      parts.add(list("a").iterator());
      // The empty part in the middle is skipped without ending the join.
      parts.add(Iterators.<String>createEmptyIterator());
      parts.add(list("b", "c").iterator());
      assertEquals(list("a", "b", "c"), Iterators.toList(Iterators.createJoinIterator(parts)));
      List<String> first = list("a", "b");
      List<String> second = list("c");
      parts.clear();
      parts.add(first.iterator());
      parts.add(second.iterator());
      Iterator<String> joined = Iterators.createJoinIterator(parts);
      assertEquals("a", joined.next());
      // remove goes to the part that returned the last element: "a" leaves the first list and
      // later "c" leaves the second.
      joined.remove();
      assertEquals("b", joined.next());
      assertEquals("c", joined.next());
      joined.remove();
      assertEquals(list("b"), first);
      assertTrue(second.isEmpty());

      // A raw Iterator array is needed because a generic array cannot be created, which is why the
      // method suppresses unchecked warnings.
      Iterator<String>[] array = new Iterator[] { list("d").iterator(), list("e").iterator() };
      assertEquals(list("d", "e"), Iterators.toList(Iterators.createJoinIterator(array)));

      List<Iterator<String>> outer = new ArrayList<Iterator<String>>();
      outer.add(list("f", "g").iterator());
      // The join also accepts an iterator of iterators.
      assertEquals(list("f", "g"), Iterators.toList(Iterators.createJoinIterator(outer.iterator())));
   }

   @Test
   public void arrayIteratorsWalkBothWays()
   {
      String[] array = { "a", "b" };
      assertEquals(list("a", "b"), Iterators.toList(Iterators.createArrayIterator(array)));
      final ListIterator<String> li = Iterators.createArrayListIterator(array);
      assertFalse(li.hasPrevious());
      assertEquals("a", li.next());
      assertEquals("b", li.next());
      // After both elements nextIndex equals the array length, 2.
      assertEquals(2, li.nextIndex());
      assertFalse(li.hasNext());
      assertEquals("b", li.previous());
      assertEquals("a", li.previous());
      // Back at the start previousIndex is -1 and a further previous throws
      // NoSuchElementException.
      assertEquals(-1, li.previousIndex());
      assertThrows(NoSuchElementException.class, () -> li.previous());
   }
}

package com.quadetro.utils.container;

import com.quadetro.utils.iterators.Iterators;

import java.util.Collection;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;

/** ASmallHashSet is limited set of methods implementation of java.util.HashSet which,
 * however, does not instantiate inner java.util.HashSet until the first element is added.
 * In case if number of elements are small - this is helpfull for performance and
 * memory when we have huge number of small HashSets, i.e. with less than 4 elements
 */
public class ASmallHashSet <T> implements Set<T> {
	
	/** This is lazy implementation HashSet: it is created on adding elements only. **/
	private Set<T> m_theSet = null;
	
	private void createSet () {
		if (m_theSet == null) {
			m_theSet = new HashSet<T> (4);
		}
	}
	
	public boolean add (T p_Val) {
		createSet ();
		return m_theSet.add(p_Val);
	}
	
	public boolean addAll (Collection<? extends T> p_Col) {
		createSet ();
		return m_theSet.addAll (p_Col);
	}
	
	public void clear() {
		// Drops the inner set rather than clearing it, which frees the table.
		m_theSet = null;
	}
	
	public boolean contains (Object p_el) {
		return m_theSet == null ? false : m_theSet.contains(p_el);
	}
	
	public boolean containsAll (Collection p_col) {
		// With no set yet, only an empty collection counts as contained.
		return m_theSet == null ? p_col.isEmpty() : m_theSet.containsAll(p_col);
	}
	
	public boolean isEmpty() {
		return m_theSet == null ? true : m_theSet.isEmpty();
	}
	
	public Iterator<T> iterator() {
		return m_theSet == null ? Iterators.<T>createEmptyIterator() : m_theSet.iterator ();
	}
	
	public boolean remove (Object p_el) {
		return m_theSet == null ? false : m_theSet.remove(p_el);
	}
	
	public boolean removeAll (Collection p_col) {
		return m_theSet == null ? false : m_theSet.removeAll(p_col);
	}
	
	public boolean retainAll (Collection p_col) {
		// Allocates the set even when there is nothing to keep. The result is then false, since
		// nothing can be removed.
		createSet ();
		return m_theSet.retainAll(p_col);
	}
	
	public int size() {
		return m_theSet == null ? 0 : m_theSet.size();
	}
	
	public Object[] toArray() {
		return m_theSet == null ? new Object [0] : m_theSet.toArray();
	}
	
	public Object[] toArray (Object[] p_Obj) {
		// An empty HashSet follows the array contract: p_Obj itself is returned, with null put at
		// index 0 if it has room.
		return m_theSet == null ? new HashSet<T> (0).toArray(p_Obj) : m_theSet.toArray(p_Obj);
	}
}

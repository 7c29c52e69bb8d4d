/*
 * Wraps an array of Comparable values as one composite key that can be sorted, compared for
 * equality and used in hash-based collections. Constructors copy the values into a private array.
 * compareTo orders keys by length and then position by position, placing null elements before
 * non-null ones, and equals applies the same element comparisons. Subclasses can call the
 * protected constructor, keep their own storage and override the methods that read the array.
 */
package com.quadetro.utils.container;

import java.io.Serializable;

/** This is immutable class which represents multidimensional keys. E.g. it
 * can be multidimensional coordinate or composite unique key in DB.
 * It is comparable by defining comparison rules for each individual key
 */
public class AMultiKey implements Comparable, Serializable {
	private Comparable[] m_keys;
	
	public AMultiKey (final Comparable[] p_keys) {
		m_keys = p_keys.clone();
	}
	
	public AMultiKey (final AMultiKey p_other) {
		this (p_other.m_keys);
	}
	
	protected AMultiKey() {
		// This leaves the array null, so getSize, get, hashCode and toString throw
		// NullPointerException unless a subclass overrides them.
		m_keys=null;
	}
	
	public AMultiKey (Comparable p_key0, Comparable p_key1) {
		m_keys = new Comparable[] {p_key0, p_key1};
	}
	
	public AMultiKey (Comparable p_key0, Comparable p_key1, Comparable p_key2) {
		m_keys = new Comparable[] {p_key0, p_key1, p_key2};
	}
	
	public AMultiKey (Comparable p_key0, Comparable p_key1, Comparable p_key2, Comparable p_key3) {
		m_keys = new Comparable[] {p_key0, p_key1, p_key2, p_key3};
	}
	
	public AMultiKey (Comparable p_key0, Comparable p_key1, Comparable p_key2, Comparable p_key3, Comparable p_key4) {
		m_keys = new Comparable[] {p_key0, p_key1, p_key2, p_key3, p_key4};
	}
	
	public int getSize() {
		return m_keys.length;
	}
	
	public int compareTo (final Object p_other) {
		if (this == p_other)
			return 0;
		
		if (p_other == null)
			return -1;
		
		// Any other class, a subclass instance included, compares as -1 rather than throwing
		// ClassCastException.
		if (p_other.getClass() != getClass())
			return -1;
		
		final AMultiKey anotherKey = (AMultiKey) p_other;
		
		if (anotherKey.getSize () != getSize()) {
			return (getSize () < anotherKey.getSize()) ? -1 : 1;
		}
		
		int result = 0;
		
		for (int i = 0; i < m_keys.length; i++) {
			Comparable myKey = m_keys [i];
			// Reading through get means a subclass's own storage is used for the other key.
			Comparable hisKey = anotherKey.get (i);
			// The same reference, or null on both sides, counts as equal at this position and
			// skips compareTo.
			if (myKey != hisKey) {
				if (myKey == null)
					return -1;
				
				if (hisKey == null)
					return 1;
				
				// Elements are compared as raw Comparable, so elements of unrelated types can
				// throw ClassCastException from the element's compareTo.
				if ((result = myKey.compareTo (hisKey)) != 0)
					return result;
			}
		}
		
		return 0;
	}
	
	public boolean equals (final Object p_other) {
		
		if (this == p_other)
			return true;
		
		if (p_other == null)
			return false;
		
		if (p_other.getClass() != getClass())
			return false;
		
		final AMultiKey anotherKey = (AMultiKey) p_other;
		
		if (anotherKey.getSize () != getSize()) {
			return false;
		}
		
		for (int i = 0; i < m_keys.length; i++) {
			// Non-null pairs count as equal when compareTo returns 0, not through equals; a null
			// only matches another null.
			if (m_keys [i] != null && anotherKey.get (i) != null) {
				if (m_keys [i].compareTo (anotherKey.get (i)) != 0)
					return false;
			} else {
				if (m_keys [i] != anotherKey.get (i))
					return false;
			}
		}
		
		return true;
	}
	
	public Comparable get (final int p_Index) {
		return m_keys[p_Index];
	}
	
	public int hashCode () {
		int result = 0;
		for (int i = 0; i < m_keys.length; i++) {
			if (m_keys [i] != null)
				result = 59*result + m_keys [i].hashCode ();
		}
		return result;
	}
	
	public String toString () {
		StringBuffer resultBuf = new StringBuffer ();
		// Null elements print as empty text, so ("a",null) becomes "a,".
		resultBuf.append (m_keys [0] == null ? "" : m_keys [0].toString ());
		for (int i = 1; i < m_keys.length; i++) {
			resultBuf.append (",").append (m_keys [i] == null ? "" : m_keys [i].toString ());
		}
		return resultBuf.toString ();
	}
}

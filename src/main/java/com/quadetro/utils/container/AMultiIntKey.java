/*
 * Holds a tuple of ints as one composite key, with ordering, equality and hashing computed over
 * its own int array instead of the parent's Comparable array. Ordering puts shorter keys first and
 * then compares position by position. equals follows the same rules, so for two keys of this class
 * compareTo returns 0 exactly when equals returns true.
 */
package com.quadetro.utils.container;

import java.io.Serializable;

public class AMultiIntKey extends AMultiKey implements Serializable {
	/**
	 * The parent's array stays null, because the implicit super() call runs its protected
	 * no-argument constructor.
	 */
	private int[] m_keys;
	
	public AMultiIntKey (final int[] p_keys) {
		// Cloning keeps later changes to the caller's array out of this key; a null array throws
		// NullPointerException here.
		m_keys = p_keys.clone();
	}
	
	public AMultiIntKey (final AMultiIntKey p_other) {
		// Routing the other key's array through the array constructor clones it, so the two keys
		// never share storage.
		this (p_other.m_keys);
	}
	
	public AMultiIntKey (int p_key0, int p_key1) {
		m_keys = new int[] {p_key0, p_key1};
	}
	
	public AMultiIntKey (int p_key0, int p_key1, int p_key2) {
		m_keys = new int[] {p_key0, p_key1, p_key2};
	}
	
	public AMultiIntKey (int p_key0, int p_key1, int p_key2, int p_key3) {
		m_keys = new int[] {p_key0, p_key1, p_key2, p_key3};
	}
	
	public AMultiIntKey (int p_key0, int p_key1, int p_key2, int p_key3, int p_key4) {
		m_keys = new int[] {p_key0, p_key1, p_key2, p_key3, p_key4};
	}
	
	public int getSize() {
		return m_keys.length;
	}
	
	public int compareTo (final Object p_other) {
		if (this == p_other)
			return 0;
		
		if (p_other == null)
			return -1;
		
		if (p_other.getClass() != getClass())
			return -1;
		
		final AMultiIntKey anotherKey = (AMultiIntKey) p_other;
		
		if (anotherKey.getSize () != getSize()) {
			// Keys of different length are ordered by length alone, so (9) sorts before (1,2)
			// whatever the values.
			return (getSize () < anotherKey.getSize()) ? -1 : 1;
		}
		
		for (int i = 0; i < m_keys.length; i++) {
			int myint = m_keys [i];
			int hisint = anotherKey.m_keys [i];
			// The first differing position decides, e.g. (1,2) against (1,3) gives -1.
			if (myint != hisint)
				return (myint < hisint) ? -1 : 1;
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
		
		final AMultiIntKey anotherKey = (AMultiIntKey) p_other;
		
		if (anotherKey.getSize () != getSize()) {
			return false;
		}
		
		for (int i = 0; i < m_keys.length; i++) {
			int myint = m_keys [i];
			int hisint = anotherKey.m_keys [i];
			if (myint != hisint)
				return false;
		}
		return true;
	}
	
	public Comparable<Integer> get (final int p_Index) {
		// The int is autoboxed to Integer to satisfy the inherited Comparable return type.
		return m_keys[p_Index];
	}
	
	public int getInt (final int p_Index) {
		return m_keys[p_Index];
	}
	
	public int hashCode () {
		int result = 0;
		for (int myint: m_keys) {
			// (1,2) gives 59*1+2 = 61; large keys wrap around silently on int overflow.
			result = 59*result + myint;
		}
		return result;
	}
	
	public String toString () {
		// An empty key array makes this index throw ArrayIndexOutOfBoundsException.
		String result = "" + m_keys [0];
		for (int i = 1; i < m_keys.length; i++) {
			result += ","+m_keys [i];
		}
		return result;
	}
}

/*
 * Maps each key to a HashSet of values in an unsorted HashMap, and getEntry creates the set on the
 * first insert for a key. Removing a key's last value leaves an empty set under that key, and size
 * counts keys, not values.
 */
package com.quadetro.utils.container;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;

/**
 * Keys in this map are not sorted. Each key maps to a set of values.
 */
public class AMultiMap {
	private HashMap m_map = new HashMap ();
	
	public AMultiMap () {
	}
	
	public HashSet get (Object p_key) {
		// Returns the stored set itself, or null for a key never added; changing that set changes
		// the map.
		return (HashSet) m_map.get (p_key);
	}
	
	public boolean put (Object p_key, Object p_Val) {
		HashSet value = getEntry (p_key);
		// Returns false when the value was already in the key's set.
		return value.add (p_Val);
	}
	
	public void putAll (Object p_key, Object[] p_Val) {
		HashSet value = getEntry (p_key);
		value.addAll(Arrays.asList (p_Val));
	}
	
	public boolean remove (Object p_key, Object p_value) {
		final HashSet entry = (HashSet) m_map.get (p_key);
		if (entry != null) {
		    return entry.remove (p_value);
		}
		return false;
	}
	
	public Object remove (Object p_key) {
		return m_map.remove (p_key);
	}
	
	private HashSet getEntry (Object p_Key) {
		HashSet entry = (HashSet) m_map.get (p_Key);
		if (entry == null) {
			entry = new HashSet ();
			m_map.put (p_Key, entry);
		}
		return entry;
	}
	
	public int size () {
		return m_map.size();
	}
	
	public void clear () {
		m_map.clear();
	}
}

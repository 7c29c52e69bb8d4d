/*
 * Like the hash-based multimap, but keeps its keys in a TreeMap, so iterator walks Map.Entry pairs
 * of key and value set in ascending key order. Keys must be mutually comparable.
 */
package com.quadetro.utils.container;

import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.Set;
import java.util.TreeMap;

/**
 * Keys in this map are sorted. Each key maps to a set of values.
 */
public class ASortedMultiMap {
	private TreeMap m_map = new TreeMap ();
	
	public ASortedMultiMap () {
	}
	
	public Set get (final Comparable p_key) {
		return (Set) m_map.get (p_key);
	}
	
	public void put (final Comparable p_key, Object p_Val) {
		Set value = getEntry (p_key);
		// A value already present for this key is dropped silently by the HashSet.
		value.add (p_Val);
	}
	
	public void putAll (Comparable p_key, Object[] p_Val) {
		Set value = getEntry (p_key);
		value.addAll(Arrays.asList (p_Val));
	}
	
	private Set getEntry (final Comparable p_Key) {
		Set entry = (Set) m_map.get (p_Key);
		if (entry == null) {
			entry = new HashSet ();
			m_map.put (p_Key, entry);
		}
		return entry;
	}
	
	public int size () {
		return m_map.size();
	}
	
	public Iterator iterator () {
		return m_map.entrySet ().iterator();
	}
	
	public void clear () {
		m_map.clear();
	}
}

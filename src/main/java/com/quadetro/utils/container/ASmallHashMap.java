package com.quadetro.utils.container;

import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

/** ASmallHashMap is limited set of methods implementation of java.util.HashMap which,
 * however, does not instantiate inner java.util.HashMap until the first element is added.
 * In case if number of elements are small - this is helpfull for performance and
 * memory when we have huge number of small HashMaps, i.e. with less than 4 elements.
 */
public class ASmallHashMap <K, V> implements Map<K, V> {
	
	/** This is lazy implementation HashMap: it is created on adding elements only. **/
	private Map<K, V> m_theMap = null;
	
	private void createMap () {
		if (m_theMap == null) {
			// A capacity of 4 suits the small sizes this class is meant for.
			m_theMap = new HashMap<K, V> (4);
		}
	}
	
	public void clear() {
		// Drops the inner map so that an emptied instance holds no table again.
		m_theMap = null;
	}
	
	public boolean containsKey (Object p_Key) {
		return m_theMap == null ? false : m_theMap.containsKey(p_Key);
	}
	
	public boolean containsValue (Object p_Key) {
		return m_theMap == null ? false : m_theMap.containsValue (p_Key);
	}
	
	public Set<Entry<K, V>> entrySet() {
		// Before the first put, this and keySet and values return fresh empty collections that are
		// not tied to the map, and additions to them are lost. After the first put they are live
		// views.
		return m_theMap == null ? new HashSet<Entry<K, V>> (1) : m_theMap.entrySet();
	}
	
	public V get (Object p_Key) {
		return m_theMap == null ? null : m_theMap.get (p_Key);
	}
	
	public boolean isEmpty() {
		return m_theMap == null ? true : m_theMap.isEmpty();
	}
	
	public Set<K> keySet() {
		return m_theMap == null ? new HashSet<K> (1) : m_theMap.keySet();
	}
	
	public V put (K p_Key, V p_Val) {
		createMap ();
		return m_theMap.put(p_Key, p_Val);
	}
	
	public void putAll (Map<? extends K, ? extends V> p_Map) {
		createMap ();
		m_theMap.putAll (p_Map);
	}
	
	public V remove (Object p_Key) {
		return m_theMap == null ? null : m_theMap.remove (p_Key);
	}
	
	public int size() {
		return m_theMap == null ? 0 : m_theMap.size();
	}
	
	public Collection<V> values() {
		return m_theMap == null ? new ArrayList<V> (1) : m_theMap.values();
	}
}

/*
 * Maps int keys to lists of values held in m_map. put and putAll create a LinkedList for a key on
 * first use, while get and both remove methods leave a key with no list unchanged.
 */
package com.quadetro.utils.container;

import java.util.Arrays;
import java.util.Collection;
import java.util.LinkedList;

/** 
 * This is a map from int to a list of <T>
 * @param <T> type of the list elements
 * 
 */
public class AIntToListMap<T>
{
	private AIntObjectMap m_map = new AIntObjectMap();
	
	public Collection<T> get(int key)
	{
		return (Collection<T>) m_map.get(key);
	}
	
	public boolean put(int key, T val)
	{
		return getEntry(key).add(val);
	}
	
	public void putAll(int key, T[] vals)
	{
		getEntry(key).addAll(Arrays.asList(vals));
	}
	
	public boolean remove(int key, T val)
	{
		Collection<T> valSet = (Collection<T>) m_map.get(key);
		if(valSet != null)
			return valSet.remove(val);
		return false;
	}
	
	public void remove(int key)
	{
		m_map.remove(key);
	}
	
	private Collection<T> getEntry(int key)
	{
		// The cast holds because this is the only place in the class that stores entries into
		// m_map.
		LinkedList<T> entry = (LinkedList<T>) m_map.get(key);
		if(entry == null)
		{
			entry = new LinkedList<T>();
			m_map.put(key, entry);
		}
		return entry;
	}
	
	public int size()
	{
		return m_map.size();
	}
	
	public void clear()
	{
		m_map.clear();
	}
}

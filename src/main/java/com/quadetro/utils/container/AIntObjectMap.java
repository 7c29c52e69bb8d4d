package com.quadetro.utils.container;

import java.util.HashMap;

/**
 * Map from int keys to Object values.
 */
public class AIntObjectMap
{
	/**
	 * Keys are boxed to Integer, so equal int keys always find the same entry.
	 */
	private HashMap<Integer, Object> m_map = new HashMap<Integer, Object>();

	/**
	 * @return the value put for the key, or null for a key never put
	 */
	public Object get(int key)
	{
		// A stored null also returns null, so use the map's contents, not this result, to tell the
		// two apart.
		return m_map.get(key);
	}

	public Object put(int key, Object value)
	{
		return m_map.put(key, value);
	}

	public Object remove(int key)
	{
		return m_map.remove(key);
	}

	/**
	 * @return the number of keys
	 */
	public int size()
	{
		return m_map.size();
	}

	public void clear()
	{
		m_map.clear();
	}
}

package com.quadetro.utils.container;

import java.util.LinkedHashMap;
import java.util.Map;

/** Caches recently inserted entries; the eldest entry is dropped once the size reaches m_CacheSize
 * @param <K> key
 * @param <V> value
 */
public class ALRUCache<K, V> extends LinkedHashMap {
    private int m_CacheSize;

    /**
     * Uses the default insertion order, so eviction follows insertion age, not access.
     */
    public ALRUCache(int cacheSize) {
        m_CacheSize = cacheSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        // Evicts once size reaches m_CacheSize, so at most m_CacheSize minus 1 entries remain
        // after a put.
        return size() >= m_CacheSize;
    }
}

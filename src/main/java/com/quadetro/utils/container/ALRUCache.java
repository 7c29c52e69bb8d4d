package com.quadetro.utils.container;

import java.util.LinkedHashMap;
import java.util.Map;

/** Caches recently used entries; the least recently used entry is dropped once the size exceeds m_CacheSize
 * @param <K> key
 * @param <V> value
 */
public class ALRUCache<K, V> extends LinkedHashMap {
    private int m_CacheSize;

    /**
     * Uses access order, so eviction drops the least recently used entry.
     */
    public ALRUCache(int cacheSize) {
        super(16, 0.75f, true);
        m_CacheSize = cacheSize;
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry eldest) {
        // At most m_CacheSize entries remain after a put.
        return size() > m_CacheSize;
    }
}

/*
 * Access order is on, so get moves an entry to the end. Putting a 101st entry evicts the one
 * touched least recently.
 */
package cn.zensaro.support.cache.impl;

import cn.zensaro.support.cache.Cache;

import java.util.LinkedHashMap;
import java.util.Map;

/** Keeps the 100 entries used last. */
public class LruCache<K, V> extends LinkedHashMap<K, V> implements Cache<K, V> {
    public LruCache() {
        super(16, 0.75f, true);
    }

    @Override
    protected boolean removeEldestEntry(Map.Entry<K, V> eldest) {
        return size() > 100;
    }
}

/*
 * Map-like contract: put, get and remove by key, plus clear and values.
 */
package cn.zensaro.support.cache;

import java.util.Collection;

public interface Cache<K, V> {
    V put(K key, V value);

    V get(Object key);

    V remove(Object key);

    void clear();

    Collection<V> values();
}

package com.elvalio.itelmobiledialer.signalling.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/** A map from a key to the list of values put under it, in the order they were put. */
public class ListMap<K, V> implements Serializable {

    private final HashMap<K, List<V>> map = new HashMap<>();

    public synchronized void put(K key, V value) {
        List<V> values = map.get(key);
        if (values == null) {
            values = new ArrayList<>();
            map.put(key, values);
        }
        values.add(value);
    }

    /** The values under key, or an empty list. */
    public synchronized List<V> get(K key) {
        List<V> values = map.get(key);
        return values == null ? new ArrayList<>() : values;
    }

    public synchronized boolean containsKey(K key) {
        return map.containsKey(key);
    }

    public synchronized List<V> remove(K key) {
        return map.remove(key);
    }

    /** The number of keys. */
    public synchronized int size() {
        return map.size();
    }
}

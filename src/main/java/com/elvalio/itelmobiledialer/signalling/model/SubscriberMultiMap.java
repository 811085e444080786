/*
 * Maps each string key to a sorted, duplicate-free set of string values, using a ConcurrentHashMap
 * of ConcurrentSkipListSets. put creates a key's set on first use and then adds to it. getNameKey
 * and getStrValue join one key's values with " or ", and getData and getMap build those labels for
 * every key. Methods that change or walk the whole map are synchronized on the instance, while
 * containsKey, get, isEmpty, size and the two label builders read the concurrent map without that
 * lock.
 */
package com.elvalio.itelmobiledialer.signalling.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.ConcurrentSkipListSet;

public class SubscriberMultiMap implements Serializable {

    private final ConcurrentHashMap<String, ConcurrentSkipListSet<String>> mInternalMap = new ConcurrentHashMap<>();

    public synchronized void clear() {
        this.mInternalMap.clear();
    }

    public boolean containsKey(String s) {
        return this.mInternalMap.containsKey(s);
    }

    public synchronized boolean containsValue(String v) {

        for (Set<String> set : this.mInternalMap.values()) {

            if (set.contains(v)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Returns the stored set itself, not a copy, so later puts for this key show up in it; an
     * unknown key gives null.
     */
    public Set<String> get(String s) {
        return this.mInternalMap.get(s);
    }

    public synchronized List<String> getData() {
        List<String> dataList = new ArrayList<>();

        for (String keyName : mInternalMap.keySet()) {
            dataList.add(getNameKey(keyName));
        }

        return dataList;
    }

    public synchronized Map<String, String> getMap() {
        Map<String, String> mapName = new ConcurrentHashMap<>();

        for (String keyName : mInternalMap.keySet()) {
            mapName.put(keyName, getNameKey(keyName));
        }

        return mapName;
    }

    /**
     * Values come out in the skip-list's natural string order, e.g. key "k" with values {"b","a"}
     * gives "\"a or b\"<k>", and an unknown key gives just "<k>".
     */
    public String getNameKey(String key) {
        Set<String> valueSet = get(key);
        if (valueSet == null) {
            return "<" + key + ">";
        } else {
            StringBuilder sb = new StringBuilder();
            for (String value : valueSet) {
                if (sb.length() > 0) {
                    sb.append(" or ");
                }
                sb.append(value);
            }
            return ("\"" + sb.toString() + "\"<" + key + ">");
        }
    }

    /**
     * Same join as getNameKey but without quotes or key, e.g. {"a","b"} gives "a or b"; an unknown
     * key gives "".
     */
    public String getStrValue(String key) {
        Set<String> valueSet = get(key);
        if (valueSet == null) {
            return "";
        } else {
            StringBuilder sb = new StringBuilder();
            for (String value : valueSet) {
                if (sb.length() > 0) {
                    sb.append(" or ");
                }
                sb.append(value);
            }
            return sb.toString();
        }
    }

    public boolean isEmpty() {
        return this.mInternalMap.isEmpty();
    }

    /**
     * A HashSet snapshot, so callers can iterate or change it without touching the map.
     */
    public synchronized Set<String> keySet() {
        return new HashSet<>(mInternalMap.keySet());
    }

    /**
     * Synchronized so that two puts for a new key cannot each create a set and lose one value.
     * Returns the value passed in, not an earlier one, and a duplicate value leaves the set
     * unchanged.
     */
    public synchronized String put(String key, String value) {

        ConcurrentSkipListSet<String> oldValue = this.mInternalMap.get(key);
        if (oldValue == null) {
            oldValue = new ConcurrentSkipListSet<>();
            this.mInternalMap.put(key, oldValue);

        }
        oldValue.add(value);
        return value;
    }

    public synchronized Set<String> remove(String key) {
        return this.mInternalMap.remove(key);
    }

    public int size() {
        return this.mInternalMap.size();
    }

    /**
     * The list is new, but each element is a stored set itself.
     */
    public synchronized List<Set<String>> values() {
        return new ArrayList<>(this.mInternalMap.values());
    }

}

package com.elvalio.itelmobiledialer.util;

import java.util.HashMap;

/**
 * Numbers met while reading the phone's contacts, with their formatted form, kept until the
 * number processing service has dealt with them. Lock the instance to touch the map.
 */
public class PendingNumberCache {

    public static final PendingNumberCache instance = new PendingNumberCache();

    public final HashMap<String, String> numbers = new HashMap<>();
    /** The same map, under the name the processing service clears it by. */
    public final HashMap<String, String> cacheNumber = numbers;
}

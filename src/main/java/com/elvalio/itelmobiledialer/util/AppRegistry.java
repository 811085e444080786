package com.elvalio.itelmobiledialer.util;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The process-wide registry BaseApplication creates once: shared objects by name.
 */
public final class AppRegistry {
    public static volatile AppRegistry instance;

    public final ConcurrentHashMap<String, Object> entries = new ConcurrentHashMap<>();
}

/*
 * Two helpers: one joins a string with any value, and one fills a map and returns the HttpClient
 * singleton.
 */
package app.support;

import app.upload.HttpClient;

import java.util.HashMap;

public final class HelperUtils {

    public static String concat(String a, Object b) {
        return a + b;
    }
    /**
     * Mutates the caller's map in place; if k1 equals k2, v2 replaces v1.
     */
    public static HttpClient putPairs(HashMap map, String k1, String v1, String k2, String v2) {
        map.put(k1, v1);
        map.put(k2, v2);
        return HttpClient.getInstance();
    }


}

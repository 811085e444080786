/*
 * Empty type that serves as the value type argument of PageLruCache's page map.
 */
package app.softcache;

public class CacheValue {
}

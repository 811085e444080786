/*
 * Wraps one Hashtable from keys to soft references; the Hashtable rejects null keys and values.
 */
package app.softcache;

import java.lang.ref.SoftReference;
import java.util.Hashtable;

public class SoftReferenceMap<K, V> {
    public Hashtable<Object, SoftReference<Object>> map = new Hashtable();
}

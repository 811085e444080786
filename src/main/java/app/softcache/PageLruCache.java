/*
 * LRU cache in which every entry has size 1, so the limit passed to the constructor works as an
 * entry count. When an entry is evicted to make room, its value is kept in pages under the same
 * key through a soft reference. That reference replaces any earlier one stored for the key.
 */
package app.softcache;

import java.lang.ref.SoftReference;
import java.util.Objects;

import com.koushikdutta.async.util.LruCache;

public class PageLruCache extends LruCache {
    public SoftReferenceMap<String, CacheValue> pages = new SoftReferenceMap();

    public PageLruCache(int i) {
        super(i);
    }

    @Override
    public void entryRemoved(boolean evicted, Object key, Object oldValue, Object newValue) {
        // Only evictions are kept; explicit removals and replacements bypass the soft map.
        if (evicted) {
            // Evicted pages stay reachable through a soft reference
            SoftReference<Object> previous = this.pages.map.put(key, new SoftReference<>(oldValue));
            if (previous != null) {
                previous.get();
            }
        }
    }

    @Override
    public long sizeOf(Object key, Object value) {
        // A null value throws NullPointerException; otherwise each entry counts as 1.
        Objects.requireNonNull(value);
        return 1L;
    }
}

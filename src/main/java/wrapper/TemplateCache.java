/*
 * Turns objects into FreeMarker TemplateModels. Models and adapters pass through as they are. When
 * caching is on, a cacheable object reuses a softly referenced model. Subclasses decide what is
 * cacheable and build the models. Entries whose models the garbage collector clears are queued,
 * then removed from the map on the next insert.
 */
package wrapper;

import freemarker.template.TemplateModel;
import freemarker.template.TemplateModelAdapter;

import java.lang.ref.ReferenceQueue;
import java.lang.ref.SoftReference;
import java.util.Map;

public abstract class TemplateCache {
    public static final class CacheEntry extends SoftReference<TemplateModel> {

        public Object key;

        public CacheEntry(TemplateModel referent, Object key, ReferenceQueue<TemplateModel> queue) {
            super(referent, queue);
            this.key = key;
        }
    }

    public boolean cacheEnabled;
    public Map<Object, CacheEntry> cache;
    public ReferenceQueue<TemplateModel> queue;

    /**
     * Caching starts off with no map or queue; turn cacheEnabled on only after setting both,
     * because wrap locks the map and polls the queue.
     */
    public TemplateCache() {
        this.cacheEnabled = false;
        this.cache = null;
        this.queue = null;
    }

    public TemplateModel wrap(Object o) {
        if (o instanceof TemplateModel) {
            return (TemplateModel) o;
        }

        if (o instanceof TemplateModelAdapter) {
            return ((TemplateModelAdapter) o).getTemplateModel();
        }

        if (cacheEnabled && isCacheable(o)) {
            TemplateModel model = null;
            SoftReference<TemplateModel> cached;
            synchronized (cache) {
                cached = cache.get(o);
            }

            if (cached != null) {
                model = cached.get();
            }

            // A null model covers two cases, no entry and an entry whose soft reference was
            // already cleared; either way the model is rebuilt.
            if (model == null) {
                model = createModel(o);
                synchronized (cache) {
                    CacheEntry ce;
                    // Draining the queue before the put removes entries for collected models, so
                    // dead references don't pile up in the map.
                    while ((ce = (CacheEntry) queue.poll()) != null) {
                        cache.remove(ce.key);
                    }
                    cache.put(o, new CacheEntry(model, o, queue));
                }
            }
            return model;
        }

        return createModel(o);
    }

    public abstract boolean isCacheable(Object o);
    public abstract TemplateModel createModel(Object o);
}

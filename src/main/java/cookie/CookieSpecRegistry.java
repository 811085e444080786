package cookie;

import app.header.Converter;

import java.util.Locale;
import java.util.concurrent.ConcurrentHashMap;

/**
 * {@link CookieSpec Cookie specification} registry.
 *
 * @see CookieSpec
 */
@Deprecated
public final class CookieSpecRegistry implements Converter {

    /**
     * Keys are lower-case spec names. The concurrent map lets registration and lookup run on
     * different threads.
     */
    public final ConcurrentHashMap<String, CookieSpecFactory> specs;

    public CookieSpecRegistry() {
        super();
        this.specs = new ConcurrentHashMap<String, CookieSpecFactory>();
    }

    /**
     * Registers a {@link CookieSpec cookie specification} with the given identifier.
     * If a specification with the given name already exists it will be overridden.
     * The name is stored in lower case.
     *
     * @param id the identifier of this {@link CookieSpec cookie specification}
     * @param factory the {@link CookieSpecFactory CookieSpec factory}
     */
    public void register(final String id, final CookieSpecFactory factory) {
        this.specs.put(id.toLowerCase(Locale.ENGLISH), factory);
    }

    @Override
	public Object convert(String source) {
		// The name is only looked up when create is called, so an unknown name fails later.
		return new CookieSpecProviderRegistry(this, source);
	}


}

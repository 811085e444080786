/*
 * Looks up a cookie spec factory by name in a CookieSpecRegistry and builds a spec from the
 * current request's parameters; CookieSpecRegistry.convert creates one of these for each name.
 */
package cookie;

import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import http.message.HttpMessage;
import http.message.HttpRequest;
import http.params2.HttpParams;

import org.apache.http.protocol.BasicHttpContext;
import org.apache.http.protocol.HttpContext;

import java.util.Locale;

/**
 * {@link CookieSpecProvider} delegating to a {@link CookieSpecRegistry} instance
 * which is expected to provide a {@link CookieSpecFactory} by the configured name
 * and delegate to it.
 */
public class CookieSpecProviderRegistry implements CookieSpecProvider {

    public final CookieSpecRegistry registry;
    public final String name;

    public CookieSpecProviderRegistry(final CookieSpecRegistry registry, final String name) {
        this.registry = registry;
        this.name = name;
    }

    @Override
    public CookieSpec create(final HttpContext context) {
        // The context must be a BasicHttpContext holding an HttpRequest under http.request, or the
        // casts or the getParams call fail.
        final HttpMessage request = (HttpRequest) ((BasicHttpContext)context).getAttribute("http.request");
        final HttpParams params = request.getParams();
        ToolbarHelper.requireNotNull(this.name, "Name");
        // register stores keys lower-cased with Locale.ENGLISH, so lowering the name the same way
        // here lets Best-Match find best-match.
        final CookieSpecFactory factory = this.registry.specs.get(this.name.toLowerCase(Locale.ENGLISH));
        if (factory == null) {
            throw new IllegalStateException("Unsupported cookie spec: " + this.name);
        }
        return factory.newSpec(params);
    }

}

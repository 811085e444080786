package com.elvalio.itelmobiledialer.email;

import java.security.Provider;
import java.security.Security;

/**
 * Makes sure the mail session finds TLS: registers the SSLContext, key and trust manager
 * factories of the platform's own JSSE provider under this provider's name as well.
 */
public final class JSSEProvider extends Provider {

    public JSSEProvider() {
        super("HarmonyJSSE", 1.0, "Harmony JSSE Provider");
        for (String service : new String[]{"SSLContext.TLS", "KeyManagerFactory.X509", "TrustManagerFactory.X509"}) {
            Provider[] providers = Security.getProviders(service);
            // A provider that names the service only through an alias has no class entry for it.
            if (providers != null && providers.length > 0 && providers[0].getProperty(service) != null) {
                put(service, providers[0].getProperty(service));
            }
        }
    }
}

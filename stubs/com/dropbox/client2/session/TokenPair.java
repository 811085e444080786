// Stand-in for the Dropbox Android SDK (com.dropbox.client2, com.dropbox.chooser; not served by any
// registry here): no Dropbox service. Member names are the ones the app's code calls.
package com.dropbox.client2.session;

public class TokenPair {
    public final String key;
    public final String secret;

    public TokenPair(String key, String secret) {
        this.key = key;
        this.secret = secret;
    }
}

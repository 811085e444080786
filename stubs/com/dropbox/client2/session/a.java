// Stand-in for the Dropbox Android SDK (com.dropbox.client2, com.dropbox.chooser; not served by any
// registry here): no Dropbox service. Member names are the ones the app's code calls.
package com.dropbox.client2.session;

/** The session base: a the app key pair, b the access token pair, c the OAuth2 token; unlinked while b and c are null. */
public abstract class a {
    public final TokenPair a;
    public TokenPair b;
    public String c;

    protected a(TokenPair appKeyPair) {
        this.a = appKeyPair;
    }

    public boolean isLinked() {
        return b != null || c != null;
    }

    public void unlink() {
        b = null;
        c = null;
    }
}

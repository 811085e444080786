package app.dropbox;

import com.dropbox.client2.session.TokenPair;

/**
 * The app's Dropbox session, made from its app key pair; it is linked once an access token is set
 * (b or c).
 */
public class AppKeySession extends com.dropbox.client2.session.a {
    public AppKeySession(TokenPair appKeyPair) {
        super(appKeyPair);
    }
}

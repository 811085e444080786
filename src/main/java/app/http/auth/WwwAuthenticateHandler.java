package app.http.auth;

import app.httpconfig.RequestConfig;

import java.util.Collection;

/**
 * Handles authentication challenges of 401 responses sent in the {@code WWW-Authenticate} header.
 */
public class WwwAuthenticateHandler extends ChallengeHeaderHandler {

    static {
        // Constructs one instance when this class is initialized.
        new WwwAuthenticateHandler();
    }

    public WwwAuthenticateHandler() {
        super(401, "WWW-Authenticate");
    }

    @Override
    public Collection<String> getChallenges(RequestConfig requestConfig){
        // Returns the config's own collection, not a copy.
        return requestConfig.targetPreferredAuthSchemes;
    }

}

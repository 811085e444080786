package app.http.auth;

import app.httpconfig.RequestConfig;

import java.util.Collection;

/**
 * Picks the auth schemes to answer a challenge with: the status code that carries the challenge,
 * the header it comes in, and the schemes the request config prefers for it.
 */
public abstract class ChallengeHeaderHandler {
    public final int challengeCode;
    public final String headerName;

    public ChallengeHeaderHandler(int challengeCode, String headerName) {
        this.challengeCode = challengeCode;
        this.headerName = headerName;
    }

    public abstract Collection<String> getChallenges(RequestConfig requestConfig);
}

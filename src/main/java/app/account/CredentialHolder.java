/*
 * Keeps the username read once, when this class first initializes.
 */
package app.account;

import app.account2.UserSession;

public class CredentialHolder {

    public volatile static CredentialHolder instance;
    public static final String username = UserSession.getUsername();

}

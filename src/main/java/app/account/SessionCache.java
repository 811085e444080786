/*
 * Shared static state: a string-to-string map and a key taken from the session.
 */
package app.account;

import app.account2.UserSession;

import java.util.HashMap;

public class SessionCache {

    public volatile static SessionCache instance;
    public static final HashMap<String, String> cache = new HashMap<>();
    /**
     * Read only once, when the class first initializes.
     */
    public static final String key = UserSession.getUsername();

}

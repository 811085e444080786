package app.callerid;

import java.util.HashMap;

import app.account2.UserSession;

/**
 * Process-wide holder of request parameters, created on first use by double-checked locking.
 */
public class SessionCache {
    /**
     * Read once when the class loads; getParams reads the current user instead.
     */
    public static final String userId = UserSession.getUserId();
    public static final HashMap<String, String> cache = new HashMap<>();
    public static volatile SessionCache instance;

    public static SessionCache getInstance() {
        if (instance == null) {
            synchronized (SessionCache.class) {
                if (instance == null) {
                    instance = new SessionCache();
                }
            }
        }
        return instance;
    }

    /**
     * Returns the one shared static map itself. "user" is set to the current session user.
     */
    public final HashMap<String, String> getParams() {
        HashMap<String, String> hashMap = cache;
        hashMap.put("user", UserSession.getUserId());
        return hashMap;
    }
}

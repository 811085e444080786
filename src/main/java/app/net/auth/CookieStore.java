/*
 * Holds cookies: adds one at a time, lists them, and drops those expired as of a given date,
 * returning a flag.
 */
package app.net.auth;

import org.apache.http.cookie.Cookie;

import java.util.Date;
import java.util.List;

public interface CookieStore {

    void addCookie(Cookie cookie);

    boolean clearExpired(Date date);

    List<Cookie> getCookies();
}

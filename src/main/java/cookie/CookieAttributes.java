/*
 * Cookie that can also be asked whether a named attribute is present and for its value.
 */
package cookie;

import org.apache.http.cookie.Cookie;

public interface CookieAttributes extends Cookie {

    boolean containsAttribute(String name);

    String getAttribute(String name);

}

/*
 * Settable cookie that CookieValidator.parse updates from parsed attribute values.
 */
package cookie;

import java.util.Date;

import org.apache.http.cookie.Cookie;

public interface MutableClientCookie extends Cookie {

    void setPath(String path);

    void setDomain(String domain);

    void setExpiryDate(Date expiryDate);

    void setVersion(int version);

    void setSecure(boolean secure);

    void setComment(String comment);

}

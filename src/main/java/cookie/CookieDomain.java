/*
 * Cookie validator that also exposes a domain string.
 */
package cookie;

public interface CookieDomain extends CookieValidator {

    String getDomain();

}

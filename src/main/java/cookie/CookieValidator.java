package cookie;

import org.apache.http.cookie.Cookie;

import org.apache.http.cookie.CookieRestrictionViolationException;
import org.apache.http.cookie.MalformedCookieException;

/**
 * This interface represents a cookie validator.
 */
public interface CookieValidator {

    /**
     * Performs cookie validation.
     *
     * @param cookie the {@link Cookie Cookie} to validate.
     * @param origin the cookie source to validate against
     * @throws CookieRestrictionViolationException if cookie violates validator
     */
    void validate(Cookie cookie, CookieOrigin origin) throws CookieRestrictionViolationException;

    /**
     * Matches the given value (property of the {@link Cookie cookie}) with its
     * cookie validator.
     *
     * @param cookie the {@link Cookie Cookie} to validate.
     * @param origin the cookie source to match against
     *
     * @return {@code true} if the cookie matches the rule
     *   and {@code false} otherwise.
     */
    boolean match(Cookie cookie, CookieOrigin origin);

    /**
     * Parse the given value (property of the {@link Cookie cookie}) and update
     * the cookie accordingly
     *
     * @throws MalformedCookieException if an exception occurs during parsing
     */
    void parse(MutableClientCookie cookie, String value) throws MalformedCookieException;

}

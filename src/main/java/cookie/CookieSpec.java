package cookie;

import org.apache.http.cookie.Cookie;

import org.apache.http.cookie.CookieRestrictionViolationException;
import org.apache.http.cookie.MalformedCookieException;

import http.message.Header;

import java.util.List;

/**
 * This interface represents a cookie management specification.
 */
public interface CookieSpec {

    /**
     * Returns version of the state management this cookie specification
     * conforms to.
     *
     * @return version of the state management spec.
     */
    int getVersion();

    /**
     * Performs cookie validation.
     *
     * @param cookie the {@link Cookie Cookie} to validate.
     * @param origin the cookie source to validate against
     * @throws CookieRestrictionViolationException if cookie violates validator
     */
    void validate(final Cookie cookie, final CookieOrigin origin)
            throws CookieRestrictionViolationException;

    /**
     * Matches the given value (property of the {@link Cookie cookie}) with its
     * cookie validator.
     *
     * @param cookie the {@link Cookie Cookie} to validate.
     * @param origin the cookie source to match against
     *
     * @return   {@code true} if the cookie matches the criteria and
     *           {@code false} otherwise.
     */
    boolean match(final Cookie cookie, final CookieOrigin origin);

    /**
     * Parses the given {@code Header} into a list of {@link Cookie}s.
     *
     * @param header  the {@code Header} to parse
     * @param origin  the origin from which the {@code HTTP} header
     *     was received
     *
     * @return  the {@link Cookie}s parsed from the Header
     *
     * @throws MalformedCookieException  if the header cannot be parsed
     */
    List<Cookie> parse(final Header header, final CookieOrigin origin) throws MalformedCookieException;


    /**
     * Creates one or more Headers for the given {@link Cookie}s.
     *
     * @param cookies  the {@link Cookie}s to be formatted.
     *
     * @return a List of Headers containing the Cookies contained in the input
     */
    List<Header> formatHeaders(final List<Cookie> cookies);

    /**
     * Obtain the {@code Header} template used to validate {@link Cookie}s.
     *
     * @return A template Header used to validate {@link Cookie}s
     */
    Header getCookieValidator();

   }

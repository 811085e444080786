/*
 * Immutable bundle of per-request HTTP client settings: timeouts, redirect limits, preferred
 * authentication schemes, proxy, local address, and the compression and expect-continue switches.
 * All sixteen fields are final and set only by the full constructor. Both the no-argument
 * constructor and DEFAULT call that constructor, each with its own set of values. toString lists
 * every field except staleConnectionCheckEnabled in a bracketed label=value form, and clone
 * returns a shallow copy.
 */
package app.httpconfig;

import android.support.v4.media.f_2;

import java.net.InetAddress;
import java.util.Collection;

public class RequestConfig implements Cloneable {
    /**
     * Shared preset: redirects and relative redirects on, circular redirects off, at most 50
     * redirects, authentication and compression on, and -1 for all three timeouts. Arguments
     * follow the constructor's parameter order, which differs from the field declaration order, so
     * match each value by position against the constructor.
     */
    public static final RequestConfig DEFAULT = new RequestConfig(false, null, null, false, null, true, true, false, 50, true, null, null, -1, -1, -1, true);
    /**
     * Holds whatever number the caller passes. DEFAULT uses -1 and the no-argument constructor
     * uses 0, both here and for the other two timeouts.
     */
    public final int connectTimeout;
    public final boolean expectContinueEnabled;
    public final boolean staleConnectionCheckEnabled;
    public final String cookieSpec;
    public final int maxRedirects;
    public final boolean relativeRedirectsAllowed;
    /**
     * Kept by reference as passed, so a caller that later changes its collection also changes this
     * config. Both preset instances store null here and in the proxy schemes.
     */
    public final Collection<String> targetPreferredAuthSchemes;

    public final boolean redirectsEnabled;
    public final boolean circularRedirectsAllowed;
    public final boolean authenticationEnabled;
    public final Collection<String> proxyPreferredAuthSchemes;
    public final int connectionRequestTimeout;
    public final int socketTimeout;
    public final boolean contentCompressionEnabled;
    public final InetAddress localAddress;
    public final org.apache.http.HttpHost proxy;

    /**
     * Everything is off or zero except content compression: no redirects, maxRedirects 0,
     * authentication off and timeouts 0. The result is therefore not the same as DEFAULT.
     */
    public RequestConfig() {
        this(false, null, null, false, null, false, false, false, 0, false, null, null, 0, 0, 0, true);
    }

    /**
     * Object.clone copies field values only, so the clone shares the scheme collections, the proxy
     * and the address with the original. Implementing Cloneable keeps the super call from
     * throwing.
     */
    @Override
    public Object clone() throws CloneNotSupportedException {
        return (RequestConfig) super.clone();
    }

    @Override
    public String toString() {
        // Each label goes in before its value and the fields appear in a fixed order. Null
        // references are appended as the text null.
        StringBuilder sb = f_2.e("[", "expectContinueEnabled=");
        sb.append(this.expectContinueEnabled);
        sb.append(", proxy=");
        sb.append(this.proxy);
        sb.append(", localAddress=");
        sb.append(this.localAddress);
        sb.append(", cookieSpec=");
        sb.append(this.cookieSpec);
        sb.append(", redirectsEnabled=");
        sb.append(this.redirectsEnabled);
        sb.append(", relativeRedirectsAllowed=");
        sb.append(this.relativeRedirectsAllowed);
        sb.append(", maxRedirects=");
        sb.append(this.maxRedirects);
        sb.append(", circularRedirectsAllowed=");
        sb.append(this.circularRedirectsAllowed);
        sb.append(", authenticationEnabled=");
        sb.append(this.authenticationEnabled);
        sb.append(", targetPreferredAuthSchemes=");
        sb.append(this.targetPreferredAuthSchemes);
        sb.append(", proxyPreferredAuthSchemes=");
        sb.append(this.proxyPreferredAuthSchemes);
        sb.append(", connectionRequestTimeout=");
        sb.append(this.connectionRequestTimeout);
        sb.append(", connectTimeout=");
        sb.append(this.connectTimeout);
        sb.append(", socketTimeout=");
        sb.append(this.socketTimeout);
        sb.append(", contentCompressionEnabled=");
        sb.append(this.contentCompressionEnabled);
        sb.append("]");
        return sb.toString();
    }

    /**
     * Stores each argument unchanged with no range or null checks, so negative timeouts, null
     * collections and a null proxy are all accepted.
     */
    public RequestConfig(boolean expectContinueEnabled, org.apache.http.HttpHost proxy, InetAddress localAddress, boolean staleConnectionCheckEnabled, String cookieSpec, boolean redirectsEnabled, boolean relativeRedirectsAllowed, boolean circularRedirectsAllowed, int maxRedirects, boolean authenticationEnabled, Collection<String> targetPreferredAuthSchemes, Collection<String> proxyPreferredAuthSchemes, int connectionRequestTimeout, int connectTimeout, int socketTimeout, boolean contentCompressionEnabled) {
        this.expectContinueEnabled = expectContinueEnabled;
        this.proxy = proxy;
        this.localAddress = localAddress;
        this.staleConnectionCheckEnabled = staleConnectionCheckEnabled;
        this.cookieSpec = cookieSpec;
        this.redirectsEnabled = redirectsEnabled;
        this.relativeRedirectsAllowed = relativeRedirectsAllowed;
        this.circularRedirectsAllowed = circularRedirectsAllowed;
        this.maxRedirects = maxRedirects;
        this.authenticationEnabled = authenticationEnabled;
        this.targetPreferredAuthSchemes = targetPreferredAuthSchemes;
        this.proxyPreferredAuthSchemes = proxyPreferredAuthSchemes;
        this.connectionRequestTimeout = connectionRequestTimeout;
        this.connectTimeout = connectTimeout;
        this.socketTimeout = socketTimeout;
        this.contentCompressionEnabled = contentCompressionEnabled;
    }
}

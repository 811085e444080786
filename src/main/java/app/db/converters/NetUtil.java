package app.db.converters;

import android.content.Context;
import android.content.Intent;
import android.support.v4.media.e_2;

import androidx.camera.core.a2_2;
import androidx.camera.core.impl.utils.b_2;

import broadcast.LocalBroadcast;

import org.apache.http.HttpHost;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import freemarker.core.Environment;

import httpuri.HttpUriBuilder;

import org.apache.http.util.TextUtils;

import java.io.Closeable;
import java.net.URI;
import java.net.URISyntaxException;
import java.nio.ByteBuffer;
import java.util.Locale;
import java.util.Stack;

/**
 * Static URI, MIME and packet-writing helpers. The A-law encode and decode methods are instance
 * methods, reached through getInstance().
 */
public class NetUtil {
    public static NetUtil instance;

    public NetUtil() {

    }

    // Closes the resource; when a throwable is already pending, a failure on close is added to it as suppressed.
    public static final void closeFinally(Closeable closeable, Throwable cause) {
        try {
            if (closeable == null) {
                return;
            }
            // With no pending throwable, a close failure propagates as is.
            if (cause == null) {
                closeable.close();
            } else {
                try {
                    closeable.close();
                } catch (Throwable closeException) {
                    b_2.m(cause, closeException);
                }
            }
        } catch (Throwable thrown) {
            // Checked exceptions from close() leave unwrapped, so callers see their original type.
            throw sneakyThrow(thrown);
        }
    }

    // Rethrows any throwable without declaring it.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast is erased at runtime, so the throwable is thrown as is. The return type only
        // lets callers write "throw".
        throw (T) thrown;
    }

    // Takes the host of an absolute URI, falling back to parsing the authority when the URI has no host.
    public static HttpHost toHttpHost(URI uri) {
        HttpHost httpHost = null;
        if (uri == null) {
            return null;
        }
        // Relative URIs give null.
        if (uri.isAbsolute()) {
            int port = uri.getPort();
            String host = uri.getHost();
            // getHost() is null when the authority is not a valid server name, such as one holding
            // '_'. The authority is then parsed by hand.
            if (host == null) {
                String authority = uri.getAuthority();
                if (authority != null) {
                    // User info up to '@' is dropped. An authority ending in '@' leaves nothing to
                    // parse.
                    int indexOf = authority.indexOf('@');
                    if (indexOf >= 0) {
                        authority = authority.length() > (indexOf = indexOf + 1) ? authority.substring(indexOf) : null;
                    }
                    if (authority != null) {
                        int colonIndex = authority.indexOf(':');
                        if (colonIndex >= 0) {
                            int portStart = colonIndex + 1;
                            int digits = 0;
                            // Only the digits right after ':' count, so "h:80x" gives host "h" and
                            // port 80.
                            for (int i = portStart; i < authority.length() && Character.isDigit(authority.charAt(i)); i++) {
                                digits++;
                            }
                            // With no digits, or a number too large for int, the port stays at
                            // getPort(), which is -1 here.
                            if (digits > 0) {
                                try {
                                    port = Integer.parseInt(authority.substring(portStart, digits + portStart));
                                } catch (NumberFormatException unused) {
                                }
                            }
                            host = authority.substring(0, colonIndex);
                        } else {
                            host = authority;
                        }
                    }
                }
            }
            String scheme = uri.getScheme();
            // HttpHost is built only when isBlank rejects the host. An IllegalArgumentException
            // from its constructor also leaves null.
            if (!TextUtils.isBlank(host)) {
                try {
                    httpHost = new HttpHost(host, port, scheme);
                } catch (IllegalArgumentException unused2) {
                }
            }
        }
        return httpHost;
    }

    /**
     * Synchronized so two concurrent first calls cannot create two instances.
     */
    public static synchronized NetUtil getInstance() {
        if (instance == null) {
            instance = new NetUtil();
        }
        return instance;
    }


    /**
     * Returns the text before the first '/', so "audio/mpeg" gives "audio". Null gives null, and
     * text without '/' throws IllegalArgumentException.
     */
    public static String getPrimaryType(String mimeType) {
        if (mimeType == null) {
            return null;
        }
        int indexOf = mimeType.indexOf('/');
        if (indexOf != -1) {
            return mimeType.substring(0, indexOf);
        }
        throw new IllegalArgumentException(a2_2.b("Invalid mime type: ", mimeType));
    }

    /**
     * Null gives false. A type without '/' throws, as in getPrimaryType.
     */
    public static boolean isAudio(String mimeType) {
        return "audio".equals(getPrimaryType(mimeType));
    }

    public static boolean isVideo(String mimeType) {
        return "video".equals(getPrimaryType(mimeType));
    }

    /**
     * Checks the text from {@code start} on: it must not begin with '-', '.' or a digit and may only hold
     * letters, digits, '_', '-', '.' and single ':' chars.
     */
    public static boolean isValidUriSegment(String str, int start) {
        char charAt;
        int length = str.length();
        int index;
        // An empty range, with start at or past the end, counts as valid.
        for (index = start; index < length; index++) {
            charAt = str.charAt(index);
            if (index == start && (charAt == '-' || charAt == '.' || Character.isDigit(charAt))) {
                return false;
            } else if (!Character.isLetterOrDigit(charAt) && charAt != '_' && charAt != '-' && charAt != '.') {
                // Letters and digits include non-ASCII ones. A ':' passes only when the next char
                // is not ':', so "a:b" and "a:" pass but "a::b" fails.
                if (charAt == ':') {
                    int next = index + 1;
                    if (next >= length || str.charAt(next) != ':') {
                        continue;
                    }
                }
                return false;
            }
        }
        return true;
    }


    // Tells whether a prefixed node name stands for the local name in the given namespace.
    public static boolean matchesTemplatePrefix(String name, String qName, String namespaceUri, Environment environment) {
        boolean equals;
        String defaultNamespace = environment.getDefaultNS();
        // When namespaceUri equals the default namespace, the bare name or the "D:"-prefixed name
        // matches.
        if (defaultNamespace == null || !defaultNamespace.equals(namespaceUri)) {
            if ("".equals(namespaceUri)) {
                // For an empty namespace, only "N:" + qName matches when h1() is non-null. When it
                // is null, the bare name also matches.
                if (defaultNamespace != null) {
                    return name.equals("N:" + qName);
                } else if (name.equals(qName) || name.equals("N:" + qName)) {
                    return true;
                } else {
                    return false;
                }
            }
            // Any other namespace needs a prefix from the template, and without one nothing
            // matches.
            String prefix = environment.getPrefixForNamespace(namespaceUri);
            if (prefix == null) {
                return false;
            }
            equals = name.equals(prefix + ":" + qName);
        } else {
            if (!name.equals(qName) && !name.equals("D:" + qName)) {
                return false;
            }
            equals = true;
        }
        return equals;
    }

    /**
     * Returns a new string with the chars of {@code a} and {@code b} interleaved, starting with {@code a}.
     * If {@code a} is one char longer than {@code b}, the last char of {@code a} ends the result.
     *
     * @throws IllegalArgumentException When {@code b} is longer than {@code a} or {@code a} is more
     * than one char longer than {@code b}.
     */
    public static String interleave(String a, String b) {
        int i = 0;
        if (a.length() - b.length() < 0 || a.length() - b.length() > 1) {
            throw new IllegalArgumentException("Invalid input received");
        }
        // The capacity fits the result exactly: "abc" and "xy" give "axbyc".
        StringBuilder stringBuilder = new StringBuilder(a.length() + b.length());
        while (i < a.length()) {
            stringBuilder.append(a.charAt(i));
            if (b.length() > i) {
                stringBuilder.append(b.charAt(i));
            }
            i++;
        }
        return stringBuilder.toString();
    }

    /**
     * Normalizes the URI: resolves references to . and .., drops empty path segments
     * and lower-cases scheme and host. Opaque URIs and URIs without authority are
     * returned as they are.
     *
     * @param uri the input URI
     * @return the normalized URI
     */

    public static URI normalizeUri(final URI uri) throws URISyntaxException {
        if (uri.isOpaque() || uri.getAuthority() == null) {
            // opaque URIs and URIs without authority
            return uri;
        }
        // A network-path reference like "//host/p" has an authority but no scheme, so it reaches
        // this check.
        ToolbarHelper.checkArgument(uri.isAbsolute(), "Base URI must be absolute");
        final HttpUriBuilder builder = new HttpUriBuilder(uri);
        final String path = builder.path;
        if (path != null && !path.equals("/")) {
            // The leading '/' yields an empty first segment and split drops trailing empty ones.
            // Empty segments are skipped below.
            final String[] inputSegments = path.split("/");
            final Stack<String> outputSegments = new Stack<>();
            for (final String inputSegment : inputSegments) {
                if (inputSegment.isEmpty() || ".".equals(inputSegment)) {
                    // Do nothing
                } else if ("..".equals(inputSegment)) {
                    // A ".." above the root is dropped, so "/a/../../b" gives "/b".
                    if (!outputSegments.isEmpty()) {
                        outputSegments.pop();
                    }
                } else {
                    outputSegments.push(inputSegment);
                }
            }
            final StringBuilder outputBuffer = new StringBuilder();
            for (final String outputSegment : outputSegments) {
                outputBuffer.append('/').append(outputSegment);
            }
            // A trailing '/' is kept, so "/a/./b/" gives "/a/b/". An empty path becomes "/", since
            // lastIndexOf gives -1 and length - 1 is also -1.
            if (path.lastIndexOf('/') == path.length() - 1) {
                outputBuffer.append('/');
            }
            builder.setPath(outputBuffer.toString());
        }
        if (builder.scheme != null) {
            // Locale.ROOT keeps the lower-casing independent of the device locale, e.g. the
            // Turkish dotted and dotless i.
            builder.scheme = builder.scheme.toLowerCase(Locale.ROOT);
        }
        if (builder.host != null) {
            builder.setHost(builder.host.toLowerCase(Locale.ROOT));
        }
        return builder.build();
    }

    /**
     * Resolves a URI reference against a base URI and normalizes the result.
     *
     * @param baseURI         the base URI
     * @param reference the URI reference
     * @return the resulting URI
     */
    public static URI resolveUri(final URI baseURI, final URI reference) {
        final String s = reference.toASCIIString();
        if (s.startsWith("?")) {
            // A query-only reference replaces the query of the base URI
            String baseUri = baseURI.toASCIIString();
            final int i = baseUri.indexOf('?');
            baseUri = i > -1 ? baseUri.substring(0, i) : baseUri;
            return URI.create(baseUri + s);
        }
        final URI resolved;
        // An empty reference gives the base without its fragment: resolving "#" and cutting at '#'
        // leaves exactly that.
        if (s.isEmpty()) {
            final String baseUri = baseURI.resolve(URI.create("#")).toASCIIString();
            resolved = URI.create(baseUri.substring(0, baseUri.indexOf('#')));
        } else {
            resolved = baseURI.resolve(reference);
        }
        try {
            return normalizeUri(resolved);
        } catch (final URISyntaxException ex) {
            // Syntax errors surface as unchecked IllegalArgumentException.
            throw new IllegalArgumentException(ex);
        }
    }


    // Drops user info and fragment, lower-cases the host and turns an empty path into "/".
    public static URI stripUserInfoAndFragment(final URI uri) throws URISyntaxException {
        // Opaque URIs such as "mailto:x@y" come back unchanged.
        if (uri.isOpaque()) {
            return uri;
        }
        final HttpUriBuilder builder = new HttpUriBuilder(uri);
        // Every encoded copy that could still hold the user info is cleared together with it.
        if (builder.userInfo != null) {
            builder.userInfo = null;
            builder.encodedSchemeSpecificPart = null;
            builder.encodedAuthority = null;
            builder.encodedUserInfo = null;
        }
        if (TextUtils.isEmpty(builder.path)) {
            builder.path = "/";
            builder.encodedSchemeSpecificPart = null;
            builder.encodedPath = null;
        }
        if (builder.host != null) {
            builder.setHost(builder.host.toLowerCase(Locale.ROOT));
        }
        // The fragment is always dropped here, unlike in rewriteUriHost where dropFragment
        // decides.
        builder.fragment = null;
        builder.encodedFragment = null;
        return builder.build();
    }

    /**
     * Rewrite the URI's host, scheme, and port to match the target host. If the target host is {@code null}, then the
     * scheme and port will be removed as well. Duplicate slashes in the path are collapsed and the fragment is
     * dropped when {@code dropFragment} is set.
     */
    public static URI rewriteUriHost(final URI uri, final HttpHost target, final boolean dropFragment)
            throws URISyntaxException {
        if (uri.isOpaque()) {
            return uri;
        }
        final HttpUriBuilder builder = new HttpUriBuilder(uri);
        if (target != null) {
            builder.scheme = target.getSchemeName();
            builder.setHost(target.getHostName());
            int port = target.getPort();
            // Negative ports are stored as -1, meaning the URI carries no port.
            builder.port = port >= 0 ? port : -1;
            builder.encodedSchemeSpecificPart = null;
            builder.encodedAuthority = null;
        } else {
            builder.scheme = null;
            builder.setHost(null);
            builder.port = -1;
            builder.encodedSchemeSpecificPart = null;
            builder.encodedAuthority = null;
        }
        if (dropFragment) {
            builder.fragment = null;
            builder.encodedFragment = null;
        }

        final String path = builder.path;
        // Prevent duplicate slashes in URIs
        if (TextUtils.isEmpty(path)) {
            builder.path = "/";
            builder.encodedSchemeSpecificPart = null;
            builder.encodedPath = null;
        } else {
            final StringBuilder sb = new StringBuilder(path.length());
            boolean duplicateSlash = false;
            // Each run of '/' is cut to one, so "/a//b///c" gives "/a/b/c".
            for (int i = 0; i < path.length(); i++) {
                final char c = path.charAt(i);
                if (c == '/' && duplicateSlash) {
                    continue;
                }
                sb.append(c);
                duplicateSlash = c == '/';
            }
            builder.setPath(sb.toString());
        }

        return builder.build();
    }

    public static void broadcastWsMessage(Context context, String message) {
        Intent intent = e_2.a("com.elvalio.itelmobiledialer.dialerguiintent", "apprtc.SEND_WS_MESSAGE", message);
        LocalBroadcast.getInstance(context).send(intent);
    }

    public static void putUInt8(ByteBuffer packet, int Integer) {
        // Only the low 8 bits are written: 300 writes 44.
        packet.put((byte) (Integer & 0xFF));
    }

    public static void putUInt16(ByteBuffer packet, int Integer) {
        // Big-endian with the high byte first: 0x1234 writes 0x12, then 0x34. Bits above 16 are
        // dropped.
        Integer &= 0xFFFF;
        packet.put((byte) ((Integer >> 8) & 0xFF));
        packet.put((byte) ((Integer & 0xFF) & 0xFF));
    }

    public static void putFixed8_8(ByteBuffer packet, double Val16) {
        // 1.5 gives 384 (0x0180), written as 0x01 0x80. The part below 1/256 is truncated, and
        // values from 128 up wrap to negative.
        short Integer = (short) (Val16 * 256);          // Shift Integer 8 bits
        packet.put((byte) ((Integer & 0xFF00) >> 8));   // Put bits  8 - 15  (Integer)
        packet.put((byte) ((Integer & 0x00FF)));        // Put bits  0 -  7  (Frac)
    }

    public static void putUInt24(ByteBuffer packet, int uint24) {
        // Three bytes, big-endian: 0x123456 writes 0x12, 0x34, 0x56.
        uint24 &= 0xFFFFFF;
        putUInt16(packet, uint24 >> 8);
        packet.put((byte) ((uint24 & 0x0000FF)));
    }

    public static void putFixed16_16(ByteBuffer packet, double Val32) {
        // 1.5 gives 98304 (0x00018000), written as 00 01 80 00. Out-of-range values clamp at the
        // int limits, since a double-to-int cast saturates.
        int Integer = (int) (Val32 * 65536.0D);   // Shift Integer 16 bits
        packet.put((byte) ((Integer & 0xFF000000) >> 24));        // Put bits 24 - 31  (Integer)
        packet.put((byte) ((Integer & 0x00FF0000) >> 16));        // Put bits 16 - 23  (Integer)
        packet.put((byte) ((Integer & 0x0000FF00) >> 8));         // Put bits  8 - 15  (Frac)
        packet.put((byte) ((Integer & 0x000000FF)));              // Put bits  0 -  7  (Frac)
    }

    public static void putFixed30(ByteBuffer packet, double Val32) {
        // Two integer bits and 30 fraction bits: 1.0 gives 0x40000000. Values from 2 upward clamp
        // at Integer.MAX_VALUE.
        int Integer = (int) (Val32 * 1073741824);     // Shift Integer 30 bits
        packet.put((byte) ((Integer & 0xFF000000) >> 24));        // Put bits 24 - 31
        packet.put((byte) ((Integer & 0x00FF0000) >> 16));        // Put bits 16 - 23
        packet.put((byte) ((Integer & 0x0000FF00) >> 8));         // Put bits  8 - 15
        packet.put((byte) ((Integer & 0x000000FF)));              // Put bits  0 -  7
    }

    private static final int cSignBit = 0x0080;
    private static final int cQuantMask = 0x000f;
    private static final int cSegmentShift = 4;
    private static final int cSegmentMask = 0x0070;

    private static short alaw2linear(short a_val) {
        int t;
        int seg;

        // A-law inverts the even bits of each byte, and XOR 0x55 undoes that.
        a_val ^= 0x55;

        t = (a_val & cQuantMask) << 4;
        seg = ((int) a_val & cSegmentMask) >> cSegmentShift;
        // Segment 0 keeps t. Higher segments add 0x100 and double once per segment above 1, so
        // segment 3 with quant 1 gives (0x10 + 0x100) << 2 = 0x440.
        switch (seg) {
            case 0:
                break;
            case 1:
                t += 0x100;
                break;
            default:
                t += 0x100;
                t <<= seg - 1;
        }
        // After the XOR, a set bit 7 means a positive sample.
        return (short) ((a_val & cSignBit) != 0 ? t : -t);
    }

    // Decodes A-law bytes read from buf[from] into 16-bit samples written from dst[to].
    public int decodeALaw(byte[] buf, int from, int maxlen, short[] dst, int to) {
        int len = 0;
        int p = 0;

        // Exactly maxlen samples are decoded. buf needs maxlen bytes from "from" and dst needs
        // maxlen slots from "to", or an index exception is thrown.
        while (len < maxlen) {
            // The mask turns the signed byte into 0..255 before decoding.
            dst[to + len++] = alaw2linear((short) (buf[from + (p++)] & 0xff));
        }

        return maxlen;
    }

    /**
     * Linear scan for the first of the first size entries not below val. Returns size when val
     * exceeds them all.
     */
    private static int search(
            int val,
            short[] table,
            int size) {
        int i;

        for (i = 0; i < size; i++) {
            if (val <= table[i]) {
                return i;
            }
        }
        return size;
    }

    private static byte linear2alaw(short pcm_val) {
        int val = pcm_val;
        int mask;
        int seg;
        int aval;

        // The sign picks the XOR mask. Positive samples get bit 7 set, since 0xD5 is 0x55 | 0x80.
        if (val >= 0) {
            mask = 0xD5;
        } else {
            mask = 0x55;
            val = -val;
        }

        // 300 falls in segment 1, because 255 < 300 <= 511.
        seg = search(val, CoroutineUtil.segmentEnds, 8);
        // Values past the last segment map to the largest code of their sign.
        if (seg >= 8)
            return (byte) (0x7F ^ mask);

        aval = seg << cSegmentShift;
        // Segments above 0 keep the 4 bits below the leading one: 300 >> 4 = 18, and 18 & 0xF = 2,
        // so aval = 0x12.
        if (seg > 0)
            aval |= (val >> (seg + 3)) & cQuantMask;
        else
            aval |= (val >> 4) & cQuantMask;
        // For positive 300 this gives 0x12 ^ 0xD5 = 0xC7.
        return (byte) (aval ^ mask);
    }


    // Encodes samples read from buf[0] into A-law bytes written from dst[offset].
    public int encodeALaw(short[] buf, int offset, byte[] dst, int count) {
        int to;
        int from;

        // Writes exactly count bytes into dst from offset on. buf needs count samples from index
        // 0.
        for (to = offset, from = 0; to < offset + count; to++, from++)
            dst[to] = linear2alaw(buf[from]);

        return count;
    }

}

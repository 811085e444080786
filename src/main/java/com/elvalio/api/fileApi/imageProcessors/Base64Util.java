package com.elvalio.api.fileApi.imageProcessors;

/**
 * The standard Base64 alphabet (RFC 4648), for callers that encode by hand.
 */
public final class Base64Util {
    public static final byte[] ALPHABET =
            "ABCDEFGHIJKLMNOPQRSTUVWXYZabcdefghijklmnopqrstuvwxyz0123456789+/".getBytes();

    private Base64Util() {
    }
}

package androidx.camera.core.impl.utils.executor;

import android.content.Context;

import com.google.android.gms.common.GooglePlayServicesNotAvailableException;
import com.google.android.gms.common.GooglePlayServicesRepairableException;
import com.google.android.gms.security.ProviderInstaller;

import java.util.concurrent.Executor;

/**
 * Shared small steps: stored flags, the security provider update before a request, and the
 * executor that runs a callback on the calling thread.
 */
public final class a {

    private static final Executor DIRECT = Runnable::run;

    /** A stored INTEGER flag: any non-zero value is true. */
    public static boolean H(int value) {
        return value != 0;
    }

    /** Brings the TLS provider up to date through Play services before a network request. */
    public static void c(Context context) throws GooglePlayServicesRepairableException, GooglePlayServicesNotAvailableException {
        ProviderInstaller.installIfNeeded(context);
    }

    public static Executor r() {
        return DIRECT;
    }

    /**
     * The alternate reading of an encoded signalling answer (SIPProvider.useAlternateDecoding):
     * the raw key bytes, then the payload as is. Null when the datagram doesn't start with the key.
     */
    public static byte[] v(byte[] data, String key) {
        if (data == null || key == null) {
            return null;
        }
        byte[] prefix = key.getBytes(java.nio.charset.StandardCharsets.US_ASCII);
        if (data.length < prefix.length) {
            return null;
        }
        for (int i = 0; i < prefix.length; i++) {
            if (data[i] != prefix[i]) {
                return null;
            }
        }
        return java.util.Arrays.copyOfRange(data, prefix.length, data.length);
    }
}

/*
 * Chooses how TLS sockets are set up on Android from an ordered list of socket adapters. The
 * constructor builds four candidate slots, the first filled only on a Dalvik VM at API 29 or
 * above, and keeps those whose b() returns true. d and f then hand each socket to the first kept
 * adapter whose a(socket) returns true, so list order decides which adapter wins. b picks a
 * certificate chain cleaner for the trust manager. h asks the platform security policy whether
 * cleartext traffic to a host is allowed.
 */
package kn;

import kotlin.jvm.internal.Intrinsics;

import android.annotation.SuppressLint;
import android.net.http.X509TrustManagerExtensions;
import android.os.Build;
import android.security.NetworkSecurityPolicy;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import javax.net.ssl.SSLSocket;
import javax.net.ssl.X509TrustManager;

import ln.i_2;
import ln.j_2;
import ln.k_2;

import okhttp3.Protocol;

public final class a extends h_2 {

    public static final a f = null;
    /**
     * True only when h_2.c.c() returns true and the device runs API 29 (Q) or higher.
     */
    public static final boolean e = h_2.c.c() && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q;
    public final List<k_2> d;

    public a() {
        k_2[] adapters = new k_2[4];
        // the first adapter exists only on Android (Dalvik) with API 29+
        adapters[0] = Intrinsics.areEqual("Dalvik", System.getProperty("java.vm.name")) && Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q
                ? new ln.a() : null;
        adapters[1] = new j_2(ln.f_2.f);
        adapters[2] = new j_2(i_2.a_4);
        adapters[3] = new j_2(ln.g_2.a_4);
        List<k_2> candidates = a1.a.l(adapters);

        // Keeps only candidates whose b() returns true, in their original order, which d and f
        // rely on when they take the first match.
        ArrayList<k_2> supported = new ArrayList<>();
        for (k_2 adapter : candidates) {
            if (adapter.b()) {
                supported.add(adapter);
            }
        }

        d = supported;
    }

    @Override
    public okhttp3.internal.tls.CertificateChainCleaner b(X509TrustManager trustManager) {
        okhttp3.internal.tls.CertificateChainCleaner chainCleaner = null;
        X509TrustManagerExtensions extensions = null;
        try {
            extensions = new X509TrustManagerExtensions(trustManager);
        } catch (IllegalArgumentException ignored) {
        }
        if (extensions != null) {
            chainCleaner = new ln.b_2(trustManager, extensions);
        }
        // chainCleaner is null only when the X509TrustManagerExtensions constructor threw
        // IllegalArgumentException for this trust manager; in that case nn.a is built from
        // c(trustManager) instead.
        return chainCleaner == null ? new nn.a(c(trustManager)) : chainCleaner;
    }

    @Override
    public void d(SSLSocket sslSocket, String hostname, List<? extends Protocol> protocols) throws IOException, NoSuchMethodException {
        Intrinsics.checkNotNullParameter(protocols, "protocols");
        Iterator<k_2> iterator = this.d.iterator();

        // first adapter that accepts the socket
        k_2 socketAdapter;
        do {
            if (!iterator.hasNext()) {
                socketAdapter = null;
                break;
            }
            socketAdapter = iterator.next();
        } while (!socketAdapter.a(sslSocket));

        // When no kept adapter accepts the socket, the call does nothing and raises no error.
        if (socketAdapter != null) {
            socketAdapter.d(sslSocket, hostname, protocols);
        }
    }

    @Override
    public String f(SSLSocket sslSocket) throws NoSuchMethodException {
        Iterator<k_2> iterator = this.d.iterator();

        k_2 socketAdapter;
        do {
            if (!iterator.hasNext()) {
                socketAdapter = null;
                break;
            }
            socketAdapter = iterator.next();
        } while (!socketAdapter.a(sslSocket));

        String protocol;
        // Returns null when no kept adapter accepts the socket.
        if (socketAdapter != null) {
            protocol = socketAdapter.c(sslSocket);
        } else {
            protocol = null;
        }

        return protocol;
    }

    @Override
    @SuppressLint({"NewApi"})
    public boolean h(String hostname) {
        Intrinsics.checkNotNullParameter(hostname, "hostname");
        return NetworkSecurityPolicy.getInstance().isCleartextTrafficPermitted(hostname);
    }
}

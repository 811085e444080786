/*
 * Wraps another image proxy, forwarding each read to it under this object's lock, and lets callers
 * register listeners that are told when the image is closed. On close the wrapped image is closed
 * first, and then each registered listener receives this wrapper rather than the inner image.
 */
package androidx.camera.core;

import android.graphics.Rect;

import java.util.HashSet;
import java.util.Set;

public abstract class ForwardingImageProxy implements t0_2 {
    public final t0_2 a;
    /**
     * Listeners live in a set, so registering the same listener twice still yields a single
     * callback per close.
     */
    public final Set<ForwardingImageProxy.a> b = new HashSet<>();

    public interface a {
        void a(t0_2 imageProxy);
    }

    public ForwardingImageProxy(t0_2 imageProxy) {
        this.a = imageProxy;
    }

    @Override
    public synchronized int n0() {
        return this.a.n0();
    }

    @Override
    public synchronized int getHeight() {
        return this.a.getHeight();
    }

    @Override
    public synchronized int getWidth() {
        return this.a.getWidth();
    }

    @Override
    public synchronized Rect u() {
        return this.a.u();
    }

    @Override
    public synchronized t0_2.a[] e() {
        return this.a.e();
    }

    @Override
    public synchronized ImageInfo M() {
        return this.a.M();
    }

    public synchronized void a(ForwardingImageProxy.a listener) {
        this.b.add(listener);
    }

    @Override
    public void close() {
        synchronized (this) {
            this.a.close();
        }
        HashSet<ForwardingImageProxy.a> listeners;
        // The set is copied under the lock and the callbacks run outside it, so a listener can
        // call back into this object without the loop seeing the set change. A listener added
        // after the copy is not told about this close.
        synchronized (this) {
            listeners = new HashSet<>(this.b);
        }
        for (ForwardingImageProxy.a listener : listeners) {
            listener.a(this);
        }
    }
}

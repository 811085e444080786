package androidx.camera.core;

import android.view.Surface;

import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.Executor;

/**
 * The image reader in front of a processing step: images of the input reader d are handed on as
 * this reader's own, and b tells the app's listener (j1_2, kind 0) with this reader as the
 * source. a guards it; k (set by h1_2) completes once it is closed.
 */
public final class ProcessingImageReader implements a0.ImageReaderProxy {
    public final Object a = new Object();
    public final a0.ImageReaderProxy d;
    public CallbackToFutureAdapter.Completer k;
    public boolean closed;
    private a0.ImageReaderProxy.a listener;
    private Executor executor;

    public ProcessingImageReader(a0.ImageReaderProxy inputReader) {
        this.d = inputReader;
    }

    /** Told by the input reader; a is the reader it reports for. */
    public final class b implements a0.ImageReaderProxy.a {
        public final ProcessingImageReader a = ProcessingImageReader.this;

        @Override
        public void a(a0.ImageReaderProxy imageReader) {
            a0.ImageReaderProxy.a target;
            Executor targetExecutor;
            synchronized (ProcessingImageReader.this.a) {
                target = listener;
                targetExecutor = executor;
            }
            if (target != null) {
                targetExecutor.execute(new j1_2(this, target, 0));
            }
        }
    }

    @Override
    public t0_2 b() {
        synchronized (a) {
            return d.b();
        }
    }

    @Override
    public int c() {
        return d.c();
    }

    @Override
    public void d() {
        synchronized (a) {
            listener = null;
            executor = null;
            d.d();
        }
    }

    @Override
    public void e(a0.ImageReaderProxy.a imageAvailableListener, Executor listenerExecutor) {
        synchronized (a) {
            listener = imageAvailableListener;
            executor = listenerExecutor;
            d.e(new b(), listenerExecutor);
        }
    }

    @Override
    public int f() {
        return d.f();
    }

    @Override
    public t0_2 g() {
        synchronized (a) {
            return d.g();
        }
    }

    @Override
    public void close() {
        synchronized (a) {
            if (closed) {
                return;
            }
            closed = true;
            d.d();
            d.close();
            if (k != null) {
                k.set(null);
            }
        }
    }

    @Override
    public int getHeight() {
        return d.getHeight();
    }

    @Override
    public int getWidth() {
        return d.getWidth();
    }

    @Override
    public Surface getSurface() {
        return d.getSurface();
    }
}

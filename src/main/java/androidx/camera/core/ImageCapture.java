package androidx.camera.core;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.camera.core.impl.SessionConfig;

import java.io.File;
import java.util.ArrayDeque;
import java.util.Deque;
import java.util.concurrent.Executor;

import app.camera.CameraCloseDispatchRunnable;

/**
 * The still-image use case. It is built by g_2 and bound to a camera by the camera provider; a
 * photo request that finds no bound camera fails with error 4, and requests still waiting when the
 * pipeline is cleared (B(), also on unbind) fail as cancelled.
 */
public final class ImageCapture extends UseCase {
    public static final h_2 G = new h_2();

    public final androidx.camera.core.impl.ImageCaptureConfig config;
    public SessionConfig.b y;
    public SessionConfig sessionConfig;
    private boolean flashLocked;
    private int resets;
    private final Deque<l_2> pending = new ArrayDeque<>();
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public ImageCapture(androidx.camera.core.impl.ImageCaptureConfig config) {
        this.config = config;
    }

    /** Binding builds the session config for the camera; unbinding clears the pipeline. */
    @Override
    public void b(Object camera, String cameraId) {
        super.b(camera, cameraId);
        if (camera == null) {
            B();
        } else {
            A((y = D(cameraId, config, null)).d());
        }
    }

    public boolean j(String id) {
        return c() != null && c().equals(id);
    }

    /** Clears the capture pipeline; waiting requests are cancelled. */
    public void B() {
        l_2 request;
        while ((request = pending.poll()) != null) {
            mainHandler.post(new i0_2(request, 0));
        }
        flashLocked = false;
    }

    /** A session config for the camera; a session error rebuilds it (g0_2). */
    public SessionConfig.b D(String id, androidx.camera.core.impl.ImageCaptureConfig useCaseConfig, Size resolution) {
        SessionConfig.b builder = new SessionConfig.b();
        builder.a(new g0_2(this, id, useCaseConfig, resolution));
        return builder;
    }

    public void A(SessionConfig sessionConfig) {
        this.sessionConfig = sessionConfig;
    }

    /** The session config was rebuilt: the camera resets this use case. */
    public void m() {
        resets++;
        Logger.a("ImageCapture", "Use case reset " + resets + " for camera " + c());
    }

    /** Takes a photo into the options' file and tells callback on executor. */
    public void I(n_2 outputFileOptions, Executor executor, m_2 callback) {
        d request = new d(callback);
        if (a() == null) {
            executor.execute(new CameraCloseDispatchRunnable(this, request, 1));
            return;
        }
        // A bound camera delivers frames through its session; until one does, the request waits
        // with the flash locked for it.
        flashLocked = true;
        pending.add(request);
    }

    /** Releases the flash lock a capture took. */
    public void K() {
        flashLocked = false;
    }

    @Override
    public String toString() {
        return "ImageCapture:" + Integer.toHexString(hashCode()) + (flashLocked ? " (flash locked)" : "");
    }

    /** Builds the use case on a mutable config. */
    public static final class g_2 {
        private final androidx.camera.core.impl.MutableOptionsBundle options = androidx.camera.core.impl.MutableOptionsBundle.z();

        public ImageCapture e() {
            return new ImageCapture(new androidx.camera.core.impl.ImageCaptureConfig(androidx.camera.core.impl.OptionsBundle.y(options)));
        }
    }

    /** Default settings holder. */
    public static final class h_2 {
    }

    /** A capture request's outcome. */
    public abstract static class l_2 {
    }

    /** A request made for a photo saved to a file; e is the caller's callback. */
    public static final class d extends l_2 {
        public final m_2 e;

        public d(m_2 callback) {
            this.e = callback;
        }
    }

    /** Hands the saver's results to the caller's callback a. */
    public static final class c implements ImageSaver.b_2 {
        public final m_2 a;

        public c(m_2 callback) {
            this.a = callback;
        }
    }

    /** The caller's save callback: a() saved, b() failed. */
    public interface m_2 {
        void a(o_2 outputFileResults);

        void b(ImageCaptureException exception);
    }

    /** Where a photo is written. */
    public static final class n_2 {
        public final File a;

        public n_2(File file) {
            this.a = file;
        }
    }

    /** Where a photo was written. */
    public static final class o_2 {
        public final Uri a;

        public o_2(Uri savedUri) {
            this.a = savedUri;
        }
    }

    /** Request processing; b_2 is the capturer it drives. */
    public static final class j_2 {
        public interface b_2 {
        }
    }
}

package androidx.camera.core;

import android.os.Handler;
import android.os.Looper;
import android.util.Size;

import androidx.camera.core.impl.SessionConfig;

/**
 * The preview use case. Once it is bound to a camera and has a surface provider (E()), it asks
 * the provider for a surface (f1_2, kind 0, on the main thread); a new request replaces the
 * previous one, which is withdrawn.
 */
public final class Preview extends UseCase {
    /** Preview size asked for when the app sets none. */
    public static final Size DEFAULT_RESOLUTION = new Size(1280, 720);

    public final androidx.camera.core.impl.PreviewConfig config;
    public SessionConfig sessionConfig;
    public SurfaceRequest request;
    private d_2 surfaceProvider;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public Preview(androidx.camera.core.impl.PreviewConfig config) {
        this.config = config;
    }

    /** Sets who provides the preview surface. */
    public void E(d_2 provider) {
        this.surfaceProvider = provider;
        if (a() != null) {
            A(B(c(), config, DEFAULT_RESOLUTION).d());
        }
    }

    @Override
    public void b(Object camera, String cameraId) {
        super.b(camera, cameraId);
        if (camera == null) {
            withdraw();
        } else if (surfaceProvider != null) {
            A(B(cameraId, config, DEFAULT_RESOLUTION).d());
        }
    }

    public boolean j(String id) {
        return c() != null && c().equals(id);
    }

    /** A session config for the camera; asks the provider for a surface of this size. */
    public SessionConfig.b B(String cameraId, androidx.camera.core.impl.PreviewConfig useCaseConfig, Size resolution) {
        withdraw();
        if (surfaceProvider != null) {
            request = new SurfaceRequest(resolution);
            mainHandler.post(new f1_2(surfaceProvider, request, 0));
        }
        SessionConfig.b builder = new SessionConfig.b();
        builder.a(new e1_2(this, cameraId, useCaseConfig, resolution));
        return builder;
    }

    public void A(SessionConfig sessionConfig) {
        this.sessionConfig = sessionConfig;
    }

    /** The session config was rebuilt: the camera resets this use case. */
    public void m() {
        Logger.a("Preview", "Use case reset for camera " + c());
    }

    private void withdraw() {
        if (request != null) {
            request.d.cancel(true);
            request = null;
        }
    }

    /** Provides the preview surface for a request. */
    public interface d_2 {
        void a(SurfaceRequest request);
    }

    /** Builds the use case on a mutable config. */
    public static final class b_2 {
        private final androidx.camera.core.impl.MutableOptionsBundle options = androidx.camera.core.impl.MutableOptionsBundle.z();

        public Preview e() {
            return new Preview(new androidx.camera.core.impl.PreviewConfig(androidx.camera.core.impl.OptionsBundle.y(options)));
        }
    }
}

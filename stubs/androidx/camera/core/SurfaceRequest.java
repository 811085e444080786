// Stand-in for CameraX's androidx.camera.core.SurfaceRequest (CameraX is on no registry served
// here): a use case's request for a surface of a given size. Cancelling d withdraws it. Shrunk
// member names as the app's code uses them: f_2 the transformation info handed to listeners
// (TransformationInfo, which AutoValue_SurfaceRequest_TransformationInfo implements, is one), g_2 a listener of it.
package androidx.camera.core;

import android.graphics.Rect;
import android.util.Size;
import android.view.Surface;

import androidx.core.util.Consumer;

import com.google.common.util.concurrent.SettableFuture;

import java.util.concurrent.Executor;

public final class SurfaceRequest {
    public final Size a;
    public final SettableFuture<Void> d = SettableFuture.create();
    private Surface provided;

    public SurfaceRequest(Size resolution) {
        this.a = resolution;
    }

    public Size getResolution() {
        return a;
    }

    /**
     * Provides the surface. The listener hears, on executor, once the camera no longer uses it:
     * 0 when the request is withdrawn after use, 1 when it was already withdrawn, 3 when a surface
     * was already provided.
     */
    public void a(final Surface surface, Executor executor, final Consumer<Result> listener) {
        synchronized (this) {
            if (provided == null && !d.isCancelled()) {
                provided = surface;
                d.addListener(new Runnable() {
                    @Override
                    public void run() {
                        listener.accept(new AutoValue_SurfaceRequest_Result(0, surface));
                    }
                }, executor);
                return;
            }
        }
        final int resultCode = d.isCancelled() ? 1 : 3;
        executor.execute(new Runnable() {
            @Override
            public void run() {
                listener.accept(new AutoValue_SurfaceRequest_Result(resultCode, surface));
            }
        });
    }

    /** Transformation info as the listeners receive it. */
    public abstract static class f_2 {
    }

    public abstract static class TransformationInfo extends f_2 {
        public abstract Rect getCropRect();

        public abstract int getRotationDegrees();

        public abstract int getTargetRotation();
    }

    /** Listener of the transformation info. */
    public interface g_2 {
    }

    /** What became of a provided surface. */
    public abstract static class Result {
        public abstract int getResultCode();

        public abstract Surface getSurface();
    }
}

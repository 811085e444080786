// Stand-in for CameraX's TextureView-based PreviewView implementation (androidx.camera.view,
// CameraX is on no registry served here): h the surface request it serves, k the completer of
// the wait for its next frame.
package androidx.camera.view;

import androidx.camera.core.SurfaceRequest;
import androidx.concurrent.futures.CallbackToFutureAdapter;

import java.util.concurrent.atomic.AtomicReference;

public final class e_2 extends c_2 {
    public SurfaceRequest h;
    public final AtomicReference<CallbackToFutureAdapter.Completer<Void>> k = new AtomicReference<>();
}

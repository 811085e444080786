package preview;

import androidx.camera.core.SurfaceRequest;

/** Told each time the transformation of a requested preview surface changes. */
public interface RequestCallback extends SurfaceRequest.g_2 {
    void onUpdate(SurfaceRequest.f_2 transformationInfo);
}

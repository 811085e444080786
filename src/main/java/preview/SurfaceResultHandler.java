package preview;

import androidx.camera.core.SurfaceRequest;

/** Handles the transformation info of a preview surface as it arrives. */
public interface SurfaceResultHandler {
    void a(SurfaceRequest.f_2 transformationInfo);
}

package c0;

import androidx.camera.core.ZoomState;

/** A zoom state frozen at one moment, for observers that must not see it change later. */
public final class ImmutableZoomState implements ZoomState {
    private final float zoomRatio;

    public ImmutableZoomState(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public static ZoomState b(ZoomState state) {
        return new ImmutableZoomState(state.a());
    }

    @Override
    public float a() {
        return zoomRatio;
    }
}

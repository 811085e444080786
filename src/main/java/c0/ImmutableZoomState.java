package c0;

import androidx.camera.core.l2_2;

/** A zoom state frozen at one moment, for observers that must not see it change later. */
public final class ImmutableZoomState implements l2_2 {
    private final float zoomRatio;

    public ImmutableZoomState(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public static l2_2 b(l2_2 state) {
        return new ImmutableZoomState(state.a());
    }

    @Override
    public float a() {
        return zoomRatio;
    }
}

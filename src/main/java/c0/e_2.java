package c0;

import androidx.camera.core.l2_2;

/** A zoom state frozen at one moment, for observers that must not see it change later. */
public final class e_2 implements l2_2 {
    private final float zoomRatio;

    public e_2(float zoomRatio) {
        this.zoomRatio = zoomRatio;
    }

    public static l2_2 b(l2_2 state) {
        return new e_2(state.a());
    }

    @Override
    public float a() {
        return zoomRatio;
    }
}

package a0;

import android.view.Surface;

import androidx.camera.core.impl.DeferrableSurface;

/** A surface of a session processor, with the output config id the processor knows it by. */
public final class SessionProcessorSurface extends DeferrableSurface {
    public final int a;

    public SessionProcessorSurface(Surface surface, int outputConfigId) {
        super(surface);
        this.a = outputConfigId;
    }
}

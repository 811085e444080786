package sessioncompat;

import android.hardware.camera2.params.OutputConfiguration;
import android.os.Build;
import android.view.Surface;

/** An output surface of a capture session and the physical camera it is meant for (impl). */
public final class OutputSurfaceConfig {
    public final Impl impl;

    public OutputSurfaceConfig(Surface surface) {
        this.impl = new Impl(surface);
    }

    public static final class Impl {
        public final Surface surface;
        public String outputId;

        Impl(Surface surface) {
            this.surface = surface;
        }

        /** The physical camera id; null means the logical camera. */
        public void setOutputId(String id) {
            this.outputId = id;
        }

        public OutputConfiguration toOutputConfiguration() {
            OutputConfiguration configuration = new OutputConfiguration(surface);
            if (outputId != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.P) {
                configuration.setPhysicalCameraId(outputId);
            }
            return configuration;
        }
    }
}

// Stand-in for CameraX's androidx.camera.core.impl.SurfaceConfig (CameraX is on no registry served
// here): the kind of an output surface (format type) and its size class; impl.b_2 is the app's
// value class for it.
package androidx.camera.core.impl;

public abstract class SurfaceConfig {
    public enum ConfigType {
        PRIV,
        YUV,
        JPEG,
        RAW
    }

    public enum ConfigSize {
        VGA,
        PREVIEW,
        RECORD,
        MAXIMUM,
        NOT_SUPPORT
    }

    public abstract ConfigType a();

    public abstract ConfigSize b();
}

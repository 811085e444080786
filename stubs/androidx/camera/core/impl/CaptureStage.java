// Stand-in for CameraX's androidx.camera.core.impl.CaptureStage (CameraX is on no registry served
// here): one stage of a still capture, its id and the capture config for it; a is the default
// stage (id 0, the default capture config).
package androidx.camera.core.impl;

public interface CaptureStage {
    int getId();

    CaptureConfig getCaptureConfig();

    final class a implements CaptureStage {
        private final CaptureConfig captureConfig = new CaptureConfig.a().d();

        @Override
        public int getId() {
            return 0;
        }

        @Override
        public CaptureConfig getCaptureConfig() {
            return captureConfig;
        }
    }
}

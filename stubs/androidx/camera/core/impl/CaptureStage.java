// Stand-in for CameraX's androidx.camera.core.impl.CaptureStage (CameraX is on no registry served
// here): one stage of a still capture, its id and the capture config for it; a is the default
// stage (id 0, the default capture config).
package androidx.camera.core.impl;

public interface CaptureStage {
    int getId();

    e_2 getCaptureConfig();

    final class a implements CaptureStage {
        private final e_2 captureConfig = new e_2.a().d();

        @Override
        public int getId() {
            return 0;
        }

        @Override
        public e_2 getCaptureConfig() {
            return captureConfig;
        }
    }
}

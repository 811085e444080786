package cameraoptions;

import android.hardware.camera2.CameraCaptureSession;
import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.MutableOptionsBundle;
import androidx.camera.core.impl.OptionsBundle;
import androidx.camera.core.impl.ReadableConfig;

/**
 * The camera2 options of a config: template type, session callbacks, event callbacks, output id,
 * and the CaptureRequest keys (ids under "camera2.captureRequest.option.").
 */
public class Camera2Options implements ReadableConfig {
    public static final String CAPTURE_REQUEST_ID_STEM = "camera2.captureRequest.option.";

    public static final Config.a<Integer> TEMPLATE_TYPE_OPTION =
            new androidx.camera.core.impl.a<>("camera2.captureRequest.templateType", Integer.class, null);
    public static final Config.a<CameraCaptureSession.CaptureCallback> SESSION_CAPTURE_CALLBACK_OPTION =
            new androidx.camera.core.impl.a<>("camera2.cameraCaptureSession.captureCallback", CameraCaptureSession.CaptureCallback.class, null);
    public static final Config.a<EventCallbacks> CALLBACKS_OPTION =
            new androidx.camera.core.impl.a<>("camera2.cameraEvent.callback", EventCallbacks.class, null);
    public static final Config.a<String> OUTPUT_ID_OPTION =
            new androidx.camera.core.impl.a<>("camera2.cameraCaptureSession.physicalCameraId", String.class, null);
    /** The AE mode request option, which the flash override sets. */
    public static final Config.a<Integer> INTEGER_OPTION =
            new androidx.camera.core.impl.a<>(CAPTURE_REQUEST_ID_STEM + CaptureRequest.CONTROL_AE_MODE.getName(), Integer.class, CaptureRequest.CONTROL_AE_MODE);

    public final Config config;

    public Camera2Options(Config config) {
        this.config = config;
    }

    @Override
    public Config b() {
        return config;
    }

    /** Collects CaptureRequest options: those of a config (from()) or set one by one (d()). */
    public static final class Builder {
        private final MutableOptionsBundle options = MutableOptionsBundle.z();

        /** Sets one CaptureRequest key to a value. */
        public <T> Builder d(CaptureRequest.Key<T> key, T value) {
            options.B(new androidx.camera.core.impl.a<Object>(CAPTURE_REQUEST_ID_STEM + key.getName(), Object.class, key),
                    MutableOptionsBundle.x, value);
            return this;
        }

        public static Builder from(final Config config) {
            final Builder builder = new Builder();
            config.k(CAPTURE_REQUEST_ID_STEM, new Config.b_2() {
                @Override
                @SuppressWarnings("unchecked")
                public boolean a(Config.a<?> option) {
                    builder.options.B((Config.a<Object>) option, config.f(option), config.a(option));
                    return true;
                }
            });
            return builder;
        }

        public Camera2Options build() {
            return new Camera2Options(OptionsBundle.y(options));
        }
    }
}

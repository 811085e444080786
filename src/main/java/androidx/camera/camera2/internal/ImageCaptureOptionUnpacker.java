/*
 * Extends the base unpacking for image capture. After the base fields are filled, the config must
 * be an ImageCaptureConfig. When it carries a capture-mode option and the device reports
 * ZslControlQuirk, CONTROL_ENABLE_ZSL is set to true for mode 0 and to false for mode 1. Any other
 * mode, a missing option or a device without the quirk adds no ZSL setting. The collected options
 * are then merged into the builder as one Camera2Options.
 */
package androidx.camera.camera2.internal;

import android.hardware.camera2.CaptureRequest;

import androidx.camera.core.impl.Config;

import java.util.Objects;

import capturehelper.ZslHelper;
import cameraoptions.Camera2Options;
import camera.quirk.QuirkRegistry;
import quirks.ZslControlQuirk;

public final class ImageCaptureOptionUnpacker extends Camera2CaptureOptionUnpacker {
    public static final ImageCaptureOptionUnpacker c = new ImageCaptureOptionUnpacker(new ZslHelper());
    public final ZslHelper b;

    public ImageCaptureOptionUnpacker(ZslHelper zslHelper) {
        this.b = zslHelper;
    }

    @Override
    public void a(androidx.camera.core.impl.UseCaseConfig<?> config, androidx.camera.core.impl.CaptureConfig.a builder) {
        // The base fill runs before the type check, so a builder passed with a non-image config is
        // already populated when the exception is thrown.
        super.a(config, builder);
        if (!(config instanceof androidx.camera.core.impl.ImageCaptureConfig)) {
            throw new IllegalArgumentException("config is not ImageCaptureConfig");
        }
        androidx.camera.core.impl.ImageCaptureConfig imageCaptureConfig = (androidx.camera.core.impl.ImageCaptureConfig) config;
        androidx.camera.core.impl.MutableOptionsBundle options = androidx.camera.core.impl.MutableOptionsBundle.z();
        Config.a<Integer> captureModeOption = androidx.camera.core.impl.ImageCaptureConfig.w;
        // Without a capture-mode option the ZSL step is skipped, and an empty options bundle is
        // still added at the end.
        if (((androidx.camera.core.impl.OptionsBundle) imageCaptureConfig.b()).c(captureModeOption)) {
            ZslHelper zslHelper = this.b;
            int captureMode = ((androidx.camera.core.impl.OptionsBundle) imageCaptureConfig.b()).a(captureModeOption).intValue();
            Objects.requireNonNull(zslHelper);
            // ZSL is only switched on devices that report the quirk
            if ((ZslControlQuirk) QuirkRegistry.get(ZslControlQuirk.class) != null) {
                // Mode 0 reaches the else branch and enables ZSL, and mode 1 disables it. A mode
                // such as 2 writes nothing, leaving the request's ZSL behaviour unset.
                if (captureMode != 0) {
                    if (captureMode == 1) {
                        CaptureRequest.Key key = CaptureRequest.CONTROL_ENABLE_ZSL;
                        Boolean enabled = Boolean.FALSE;
                        String id = i2_2.a(key, android.support.v4.media.e_2.f("camera2.captureRequest.option."));
                        options.B(new androidx.camera.core.impl.a<>(id, Object.class, key), androidx.camera.core.impl.MutableOptionsBundle.x,
                                enabled);
                    }
                } else {
                    CaptureRequest.Key key = CaptureRequest.CONTROL_ENABLE_ZSL;
                    Boolean enabled = Boolean.TRUE;
                    String id = i2_2.a(key, android.support.v4.media.e_2.f("camera2.captureRequest.option."));
                    options.B(new androidx.camera.core.impl.a<>(id, Object.class, key), androidx.camera.core.impl.MutableOptionsBundle.x, enabled);
                }
            }
        }
        // Added even when no ZSL entry was written, in which case it contributes no keys.
        builder.c(new Camera2Options(androidx.camera.core.impl.OptionsBundle.y(options)));
    }
}

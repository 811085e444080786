package androidx.camera.camera2.internal;

import android.hardware.camera2.CameraAccessException;
import android.hardware.camera2.CameraDevice;
import android.hardware.camera2.CaptureRequest;
import android.view.Surface;

import androidx.camera.core.impl.Config;
import androidx.camera.core.impl.DeferrableSurface;

import app.dispatch.OptionAccess;

import cameraoptions.Camera2Options;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Utility class for generating a {@link CaptureRequest} from a {@link androidx.camera.core.impl.CaptureConfig}.
 */
public class CaptureRequestBuilder {

    /**
     * Sets options supported by {@link CaptureRequest} on the
     * CaptureRequest.Builder.
     *
     * @param builder the builder to set parameters on
     * @param config  the configuration containing the parameter values to set.
     */
    public static void a(CaptureRequest.Builder builder, Config config) {
        final Camera2Options bundle = Camera2Options.Builder.from(config).build();
        // Each option key is cast to CaptureRequest.Key. A key that builder.set rejects with
        // IllegalArgumentException is logged and skipped, so one bad key does not fail the whole
        // request.
        for (Config.a option : (Set<Config.a>) OptionAccess.getOptionKeys(bundle)) {
            CaptureRequest.Key key = (CaptureRequest.Key) option.b();
            try {
                builder.set(key, OptionAccess.getOption(bundle, option));
            } catch (IllegalArgumentException e) {
                androidx.camera.core.Logger.b("CaptureRequestBuilder", "CaptureRequest.Key is not supported: " + key);
            }
        }
    }

    /**
     * Creates a new {@link CaptureRequest} instance.
     *
     * @param captureConfig       the configuration to set options from
     * @param cameraDevice        the camera device to build the {@link CaptureRequest} from
     * @param configuredSurfaceMap map of Surfaces currently configured by the application.
     * @return newly created {@link CaptureRequest}, or null without a device or surfaces
     */
    public static CaptureRequest b(androidx.camera.core.impl.CaptureConfig captureConfig,
                                   CameraDevice cameraDevice, Map<DeferrableSurface, Surface> configuredSurfaceMap)
            throws CameraAccessException {

        // Without a device there is no request, so callers must handle null.
        if (cameraDevice == null) {
            return null;
        }

        List<DeferrableSurface> surfaces = captureConfig.a();
        ArrayList<Surface> surfaceList = new ArrayList<>();

        // Every requested surface must already be configured. A single missing entry throws
        // instead of being skipped.
        for (DeferrableSurface surface : surfaces) {
            Surface configuredSurface = configuredSurfaceMap.get(surface);

            if (configuredSurface != null) {
                surfaceList.add(configuredSurface);
            } else {
                throw new IllegalArgumentException("DeferrableSurface not in configuredSurfaceMap");
            }
        }

        // An empty surface list yields null rather than a request with no targets.
        if (surfaceList.isEmpty()) {
            return null;
        }
        CaptureRequest.Builder builder =
                cameraDevice.createCaptureRequest(captureConfig.c);
        // Generic options are applied first, so the JPEG settings below override the same keys
        // from the config.
        a(builder, captureConfig.b);

        // Apply JPEG orientation and quality when the config sets them.
        if (captureConfig.b.c(androidx.camera.core.impl.CaptureConfig.g)) {
            builder.set(CaptureRequest.JPEG_ORIENTATION,
                    (Integer) (captureConfig.b.a(androidx.camera.core.impl.CaptureConfig.g)));
        }
        if (captureConfig.b.c(androidx.camera.core.impl.CaptureConfig.h)) {
            // JPEG_QUALITY is a Byte key, so the stored value is narrowed with byteValue(). Values
            // from 1 to 100 fit unchanged.
            builder.set(CaptureRequest.JPEG_QUALITY,
                    captureConfig.b.a(androidx.camera.core.impl.CaptureConfig.h).byteValue());
        }

        // Set the surface(s) for the builder
        for (Surface surface : surfaceList) {
            builder.addTarget(surface);
        }

        // The tag f is attached so it can be read back with getTag() on the built request.
        builder.setTag(captureConfig.f);
        return builder.build();
    }
}

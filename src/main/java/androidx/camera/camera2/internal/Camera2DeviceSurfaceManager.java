package androidx.camera.camera2.internal;

import android.content.Context;
import android.media.CamcorderProfile;

import androidx.camera.core.CameraUnavailableException;

import app.camera.CameraManagerCompat;
import dispatch.CameraRegistry;

import java.util.HashMap;
import java.util.Map;
import java.util.Objects;
import java.util.Set;

/**
 * Holds one SupportedSurfaceCombination per camera id, all sharing a single profile source backed by CamcorderProfile.
 */
public final class Camera2DeviceSurfaceManager implements CameraRegistry {
    public final Map<String, SupportedSurfaceCombination> a;
    public final CamcorderProfileHelper b;

    /**
     * @param context       single instance for the entire android application.
     * @param cameraManager entry point for querying the supporting cameras.
     */
    public Camera2DeviceSurfaceManager(Context context,
                Object cameraManager,
                Set<String> ids)
            throws CameraUnavailableException {
        CamcorderProfileHelper profiles = new CamcorderProfileHelper() {
            @Override
            public CamcorderProfile a(int cameraId, int quality) {
                return CamcorderProfile.get(cameraId, quality);
            }

            @Override
            public boolean b(int cameraId, int quality) {
                return CamcorderProfile.hasProfile(cameraId, quality);
            }
        };
        a = new HashMap<>();
        b = profiles;
        // An existing CameraManagerCompat is reused. Any other object is ignored, and a new access
        // is created from context.
        CameraManagerCompat cameraManagerAccess =
                cameraManager instanceof CameraManagerCompat ?
                        (CameraManagerCompat) cameraManager :
                        CameraManagerCompat.create(context, androidx.camera.core.impl.utils.k_2
                                .j());
        Objects.requireNonNull(context);

        // Duplicate ids collapse into one map entry, and an empty set leaves the map empty.
        for (String id : ids) {
            a.put(id, new SupportedSurfaceCombination(context, id, cameraManagerAccess,
                    b));
        }
    }
}

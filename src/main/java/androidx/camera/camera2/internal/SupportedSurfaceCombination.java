package androidx.camera.camera2.internal;

import android.content.Context;
import android.hardware.camera2.CameraCharacteristics;
import android.media.CamcorderProfile;
import android.util.Size;

import androidx.camera.camera2.internal.compat.CameraAccessExceptionCompat;
import androidx.camera.core.CameraUnavailableException;

import app.camera.CameraCharacteristicsCompat;
import app.camera.CameraManagerCompat;

/**
 * The surface sizes one camera (a) supports: its characteristics b, hardware level c, and the
 * largest recording size d from its recording profiles.
 */
public final class SupportedSurfaceCombination {
    public final String a;
    public final CameraCharacteristicsCompat b;
    public final int c;
    public final Size d;

    public SupportedSurfaceCombination(Context context, String cameraId, CameraManagerCompat cameraManager, CamcorderProfileHelper profiles)
            throws CameraUnavailableException {
        this.a = cameraId;
        try {
            this.b = cameraManager.getCharacteristics(cameraId);
        } catch (CameraAccessExceptionCompat e) {
            throw n1_2.toUnavailableException(e);
        }
        Integer level = b.get(CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL);
        this.c = level == null ? CameraCharacteristics.INFO_SUPPORTED_HARDWARE_LEVEL_LEGACY : level;
        Size recordSize = new Size(640, 480);
        try {
            int id = Integer.parseInt(cameraId);
            if (profiles.b(id, CamcorderProfile.QUALITY_HIGH)) {
                CamcorderProfile profile = profiles.a(id, CamcorderProfile.QUALITY_HIGH);
                if (profile != null) {
                    recordSize = new Size(profile.videoFrameWidth, profile.videoFrameHeight);
                }
            }
        } catch (NumberFormatException e) {
            // Only numeric camera ids have recording profiles.
        }
        this.d = recordSize;
    }
}

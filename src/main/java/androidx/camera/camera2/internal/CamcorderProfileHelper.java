package androidx.camera.camera2.internal;

import android.media.CamcorderProfile;

/** Where the recording profiles of a camera come from: a() the profile, b() whether it exists. */
public interface CamcorderProfileHelper {
    CamcorderProfile a(int cameraId, int quality);

    boolean b(int cameraId, int quality);
}

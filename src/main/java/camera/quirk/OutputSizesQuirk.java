/*
 * Records the camera's supported output sizes once, at construction, from the stream configuration
 * map. Below API 23 it asks for SurfaceTexture sizes, and otherwise for the PRIVATE image format.
 * A missing map or a missing size array yields an empty list.
 */
package camera.quirk;

import dispatch.Quirk;

import android.graphics.ImageFormat;
import android.graphics.SurfaceTexture;
import android.hardware.camera2.CameraCharacteristics;
import android.hardware.camera2.params.StreamConfigurationMap;
import android.os.Build;
import android.util.Size;

import androidx.camera.core.Logger;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import app.camera.CameraCharacteristicsCompat;

public class OutputSizesQuirk implements Quirk {
    private static final String TAG = "CamcorderProfileResolutionQuirk";

    public final List<Size> supportedSizes;

    public OutputSizesQuirk(CameraCharacteristicsCompat characteristics) {
        StreamConfigurationMap streamConfigurationMap =
                characteristics.get(CameraCharacteristics.SCALER_STREAM_CONFIGURATION_MAP);
        // A null map is only logged; the branches below then produce an empty list instead of
        // throwing.
        if (streamConfigurationMap == null) {
            Logger.b(TAG, "StreamConfigurationMap is null");
        }
        Size[] resolutionsArray;
        // ImageFormat.PRIVATE exists only from API 23, so older versions query by the
        // SurfaceTexture class.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            resolutionsArray =
                    streamConfigurationMap != null
                            ? streamConfigurationMap.getOutputSizes(SurfaceTexture.class)
                            : null;
        } else {
            resolutionsArray =
                    streamConfigurationMap != null
                            ? streamConfigurationMap.getOutputSizes(ImageFormat.PRIVATE)
                            : null;
        }
        supportedSizes =
                resolutionsArray != null
                        ? Arrays.asList(resolutionsArray.clone())
                        : Collections.emptyList();
        Logger.a(TAG, "mSupportedResolutions = " + supportedSizes);
    }
}

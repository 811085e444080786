package app.dispatch;

import androidx.camera.core.impl.CameraInfoInternal;
import androidx.camera.core.CameraFilter;
import androidx.camera.core.CameraInfo;

import java.util.ArrayList;
import java.util.List;

/** Keeps the cameras whose lens faces lensFacing (0 front, 1 back). */
public final class LensFacingFilter implements CameraFilter {
    public final Integer lensFacing;

    public LensFacingFilter(int lensFacing) {
        this.lensFacing = lensFacing;
    }

    @Override
    public List<CameraInfo> a(List<CameraInfo> cameraInfos) {
        ArrayList<CameraInfo> result = new ArrayList<>();
        for (CameraInfo cameraInfo : cameraInfos) {
            if (!(cameraInfo instanceof CameraInfoInternal)) {
                throw new IllegalArgumentException("The camera info doesn't contain internal implementation.");
            }
            if (lensFacing.equals(((CameraInfoInternal) cameraInfo).getLensFacing())) {
                result.add(cameraInfo);
            }
        }
        return result;
    }

    @Override
    public FilterIdentifier getIdentifier() {
        return a;
    }
}

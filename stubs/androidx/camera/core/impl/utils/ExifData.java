// Stand-in for CameraX's androidx.camera.core.impl.utils.ExifData (CameraX is on no registry
// served here): the EXIF values written with a saved image; b_2 builds them (d() the rotation in
// degrees, kept as the EXIF orientation).
package androidx.camera.core.impl.utils;

import android.media.ExifInterface;

public final class ExifData {
    public final int orientation;

    ExifData(int orientation) {
        this.orientation = orientation;
    }

    public static final class b_2 {
        private int orientation = ExifInterface.ORIENTATION_NORMAL;

        public b_2 d(int rotationDegrees) {
            switch (rotationDegrees) {
                case 90:
                    orientation = ExifInterface.ORIENTATION_ROTATE_90;
                    break;
                case 180:
                    orientation = ExifInterface.ORIENTATION_ROTATE_180;
                    break;
                case 270:
                    orientation = ExifInterface.ORIENTATION_ROTATE_270;
                    break;
                default:
                    orientation = ExifInterface.ORIENTATION_NORMAL;
                    break;
            }
            return this;
        }

        public ExifData a() {
            return new ExifData(orientation);
        }
    }
}

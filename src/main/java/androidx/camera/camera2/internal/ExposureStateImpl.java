/*
 * Keeps a plain Object in a and the constructor's int counter in b.
 */
package androidx.camera.camera2.internal;

import app.camera.CameraCharacteristicsCompat;

public class ExposureStateImpl {
    public final Object a = new Object();
    public int b;

    public ExposureStateImpl(CameraCharacteristicsCompat characteristics,
            int counter) {
        this.b = counter;
    }
}

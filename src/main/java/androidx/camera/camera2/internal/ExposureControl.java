/*
 * Keeps the camera control, the executor and an exposure state built from the given
 * characteristics with 0, plus a flag d that the constructor sets to false.
 */
package androidx.camera.camera2.internal;

import java.util.concurrent.Executor;

public class ExposureControl
{
    public final Executor c;
    public final ExposureStateImpl b;
    public final Camera2CameraControlImpl a;
    public boolean d;

    public ExposureControl(final Camera2CameraControlImpl source, final app.camera.CameraCharacteristicsCompat characteristics, final Executor executor) {
        d = false;
        this.a = source;
        b = new ExposureStateImpl(characteristics, 0);
        this.c = executor;
    }
}

/*
 * a(value, offset, divisor, base) computes (value - offset) / divisor + base, so (10 - 2) / 4 + 1
 * = 3. Being float arithmetic, a divisor of 0 yields infinity or NaN rather than throwing.
 */
package androidx.camera.core;

import java.util.List;

import androidx.arch.core.util.Function;

public final class l0_2 implements Function {
    public static final l0_2 a = new l0_2();

    public static float a(float value, float offset, float divisor, float base) {
        return (value - offset) / divisor + base;
    }

    @Override
    public Object apply(Object obj) {
        List list = (List) obj;
        ImageCapture.h_2 defaults = ImageCapture.G;
        return null;
    }
}

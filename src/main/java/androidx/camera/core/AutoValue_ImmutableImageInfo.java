/*
 * Stores an immutable snapshot of image metadata: a tag bundle, a timestamp, a rotation in degrees
 * and a sensor-to-buffer transform matrix. The constructor rejects a null tag bundle or matrix, so
 * equals, hashCode and toString can use both without null checks. Equality is decided field by
 * field against any ImmutableImageInfo through its accessors.
 */
package androidx.camera.core;

import android.graphics.Matrix;

import java.util.Objects;

public final class AutoValue_ImmutableImageInfo extends ImmutableImageInfo {
    public final a0.MutableTagBundle tagBundle;
    public final long timestamp;
    public final int rotationDegrees;
    public final Matrix sensorToBufferTransformMatrix;

    public AutoValue_ImmutableImageInfo(a0.MutableTagBundle tagBundle, long j, int i, Matrix matrix) {

        // Each null check throws NullPointerException with the field name as its message; the
        // timestamp and rotation are primitives and are stored as given.
        Objects.requireNonNull(tagBundle, "Null tagBundle");
        this.tagBundle = tagBundle;
        this.timestamp = j;
        this.rotationDegrees = i;
        Objects.requireNonNull(matrix, "Null sensorToBufferTransformMatrix");
        this.sensorToBufferTransformMatrix = matrix;
    }

    @Override
    public a0.MutableTagBundle a() {
        return this.tagBundle;
    }

    @Override
    public int b() {
        return this.rotationDegrees;
    }

    @Override
    public long d() {
        return this.timestamp;
    }

    @Override
    public Matrix e() {
        return this.sensorToBufferTransformMatrix;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Compares with any ImmutableImageInfo through its accessors.
        if (!(obj instanceof ImmutableImageInfo)) {
            return false;
        }
        ImmutableImageInfo other = (ImmutableImageInfo) obj;
        // Any one differing field makes the objects unequal, so all four fields must match the
        // other object's a(), d(), b() and e() results.
        if ((!this.tagBundle.equals(other.a())
            || this.timestamp != other.d()
            || this.rotationDegrees != other.b())
            || !this.sensorToBufferTransformMatrix.equals(other.e())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        int hashCode = this.tagBundle.hashCode();
        long j = this.timestamp;
        // Folds the 64-bit timestamp into 32 bits by XOR of its high and low halves, then chains
        // each field with XOR and the 1000003 multiplier in constructor order.
        return ((((((hashCode ^ 1000003) * 1000003) ^ ((int)(j ^ (j >>> 32)))) * 1000003) ^ this.rotationDegrees) * 1000003) ^ this.sensorToBufferTransformMatrix.hashCode();
    }

    public String toString() {
        StringBuilder f = android.support.v4.media.e_2.f("ImmutableImageInfo{tagBundle=");
        f.append(this.tagBundle);
        f.append(", timestamp=");
        f.append(this.timestamp);
        f.append(", rotationDegrees=");
        f.append(this.rotationDegrees);
        f.append(", sensorToBufferTransformMatrix=");
        f.append(this.sensorToBufferTransformMatrix);
        f.append("}");
        return f.toString();
    }
}

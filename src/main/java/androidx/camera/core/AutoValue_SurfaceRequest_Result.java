/*
 * Holds one surface request outcome as an immutable pair of an int result code and a non-null
 * Surface, and derives equality, hashing and text form from exactly those two values.
 */
package androidx.camera.core;

import android.view.Surface;

import java.util.Objects;

public final class AutoValue_SurfaceRequest_Result extends SurfaceRequest.Result {
    public final int a;
    public final Surface b;

    public AutoValue_SurfaceRequest_Result(int resultCode, Surface surface) {
        this.a = resultCode;
        // Null is rejected here with a NullPointerException, which is what lets equals and
        // hashCode call methods on b without checks.
        Objects.requireNonNull(surface, "Null surface");
        this.b = surface;
    }

    @Override
    public int getResultCode() {
        return this.a;
    }

    @Override
    public Surface getSurface() {
        return this.b;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any SurfaceRequest.Result is compared through its getters, so another implementation
        // with the same code and an equal surface counts as equal.
        if (!(obj instanceof SurfaceRequest.Result)) {
            return false;
        }
        SurfaceRequest.Result other = (SurfaceRequest.Result) obj;
        if (this.a != other.getResultCode() || !this.b.equals(other.getSurface())) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        return ((this.a ^ 1000003) * 1000003) ^ this.b.hashCode();
    }

    @Override
    public String toString() {
        StringBuilder builder = android.support.v4.media.e_2.f("Result{resultCode=");
        builder.append(this.a);
        builder.append(", surface=");
        builder.append(this.b);
        builder.append("}");
        return builder.toString();
    }
}

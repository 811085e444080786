/*
 * Immutable value holder for a crop rectangle, a rotation in degrees and a target rotation, read
 * through the SurfaceRequest.TransformationInfo getters, with equality, hashing and text all built
 * from these three fields.
 */
package androidx.camera.core;

import android.graphics.Rect;

import java.util.Objects;

public final class AutoValue_SurfaceRequest_TransformationInfo extends SurfaceRequest.TransformationInfo {
    public final Rect cropRect;
    public final int rotationDegrees;
    public final int targetRotation;

    public AutoValue_SurfaceRequest_TransformationInfo(Rect cropRect, int rotationDegrees, int targetRotation) {
        // A null crop rectangle is refused here with a NullPointerException, so equals and
        // hashCode can call cropRect methods without checking for null.
        Objects.requireNonNull(cropRect, "Null cropRect");
        this.cropRect = cropRect;
        this.rotationDegrees = rotationDegrees;
        this.targetRotation = targetRotation;
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfo
    public Rect getCropRect() {
        return this.cropRect;
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfo
    public int getRotationDegrees() {
        return this.rotationDegrees;
    }

    @Override // androidx.camera.core.SurfaceRequest.TransformationInfo
    public int getTargetRotation() {
        return this.targetRotation;
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Any TransformationInfo implementation can compare equal, since the other side is read
        // only through its getters.
        if (obj instanceof SurfaceRequest.TransformationInfo) {
            SurfaceRequest.TransformationInfo other = (SurfaceRequest.TransformationInfo) obj;
            return this.cropRect.equals(other.getCropRect()) && this.rotationDegrees == other.getRotationDegrees() && this.targetRotation == other.getTargetRotation();
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Fields are folded in order, crop rectangle first, each running result multiplied by
        // 1000003 before the next field is XORed in, so equal objects give equal hashes.
        return ((((this.cropRect.hashCode() ^ 1000003) * 1000003) ^ this.rotationDegrees) * 1000003) ^ this.targetRotation;
    }

    @Override
    public String toString() {
        return "TransformationInfo{cropRect=" + this.cropRect + ", rotationDegrees=" + this.rotationDegrees + ", targetRotation=" + this.targetRotation + "}";
    }
}

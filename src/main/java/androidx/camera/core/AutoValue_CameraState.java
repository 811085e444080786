/*
 * Holds one camera state as an immutable pair: a required type and an optional error, read back
 * through the accessors c() and b(). equals, hashCode and toString are all built from these two
 * fields, so two states with the same type and error are interchangeable.
 */
package androidx.camera.core;

import java.util.Objects;

public final class AutoValue_CameraState extends CameraState {
    public final CameraState.Type type;
    public final CameraState.a error;

    public AutoValue_CameraState(CameraState.Type type, CameraState.a error) {
        // Only the type is checked, and a null type throws NullPointerException with the message
        // "Null type". The error may be null, and every other method handles that case.
        Objects.requireNonNull(type, "Null type");
        this.type = type;
        this.error = error;
    }

    @Override
    public CameraState.a b() {
        return error;
    }

    @Override
    public CameraState.Type c() {
        return type;
    }

    @Override
    public boolean equals(Object o) {
        if (o == this) {
            return true;
        }
        if (o instanceof CameraState) {
            CameraState state = (CameraState) o;
            // Compares through the accessors, so it matches any CameraState with the same type and
            // error, not only AutoValue_CameraState instances. Null errors are equal only to null.
            if (type.equals(state.c())) {
                if (error == null ? state.b() == null : error.equals(state.b())) {
                    return true;
                }
            }
            return false;
        }
        return false;
    }

    @Override
    public int hashCode() {
        // Both fields feed the hash, matching the two fields that equals compares, so equal states
        // get equal hashes. A null error contributes 0.
        int hash = (type.hashCode() ^ 0xf4243) * 1000003;
        return hash ^ (error == null ? 0 : error.hashCode());
    }

    @Override
    public String toString() {
        return "CameraState{"
                + "type=" + type + ", "
                + "error=" + error
                + "}";
    }
}

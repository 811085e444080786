/*
 * Holds a camera state error as an immutable pair of an integer code and an optional cause, with
 * equality, hashing and a text form built from those two fields. a() returns the cause and b() the
 * code, and equals reads any other CameraState.a only through those two accessors.
 */
package androidx.camera.core;

public final class AutoValue_CameraState_StateError extends CameraState.a {
    public final int code;
    public final Throwable cause;

    /**
     * The cause may be null; equals and hashCode treat a null cause as a value of its own rather
     * than failing.
     */
    public AutoValue_CameraState_StateError(int i, Throwable th) {
        this.code = i;
        this.cause = th;
    }

    @Override // androidx.camera.core.CameraState.a
    public Throwable a() {
        return this.cause;
    }

    @Override // androidx.camera.core.CameraState.a
    public int b() {
        return this.code;
    }

    public boolean equals(Object obj) {
        if (obj == this) {
            return true;
        }
        // Equality holds with any CameraState.a, read through its accessors, not only with AutoValue_CameraState_StateError.
        if (!(obj instanceof CameraState.a)) {
            return false;
        }
        CameraState.a aVar = (CameraState.a) obj;
        if (this.code != aVar.b()) {
            return false;
        }
        Throwable th = this.cause;
        if (th == null) {
            if (aVar.a() != null) {
                return false;
            }
        } else if (!th.equals(aVar.a())) {
            return false;
        }
        return true;
    }

    public int hashCode() {
        // Mixes the code, then the cause, using XOR and the 1000003 multiplier; a null cause adds
        // 0, so code 0 with no cause gives (0 ^ 1000003) * 1000003.
        int i = (this.code ^ 1000003) * 1000003;
        Throwable th = this.cause;
        return i ^ (th == null ? 0 : th.hashCode());
    }

    public String toString() {
        StringBuilder f = android.support.v4.media.e_2.f("StateError{code=");
        f.append(this.code);
        f.append(", cause=");
        f.append(this.cause);
        f.append("}");
        return f.toString();
    }
}

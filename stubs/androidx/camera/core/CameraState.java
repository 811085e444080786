// Stand-in for CameraX's androidx.camera.core.CameraState (CameraX is on no registry served
// here): a camera's state (c()) and the error that brought it there, if any (b()). AutoValue_CameraState and AutoValue_CameraState_StateError
// are the app's value classes for them.
package androidx.camera.core;

public abstract class CameraState {
    public enum Type {
        PENDING_OPEN,
        OPENING,
        OPEN,
        CLOSING,
        CLOSED
    }

    /** An error: b() its code, a() its cause. */
    public abstract static class a {
        public abstract Throwable a();

        public abstract int b();
    }

    public static CameraState a(Type type) {
        return new AutoValue_CameraState(type, null);
    }

    public abstract a b();

    public abstract Type c();
}

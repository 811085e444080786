package androidx.camera.camera2.internal;

/** The auto-cancel of a focus and metering action (posted by g2_2): runs only if that action is still the current one. */
public final class h2_2 implements Runnable {
    public final j2_2 a;
    public final long b;

    public h2_2(j2_2 control, long timeoutId) {
        this.a = control;
        this.b = timeoutId;
    }

    @Override
    public void run() {
        if (b == a.j) {
            a.a(null);
        }
    }
}

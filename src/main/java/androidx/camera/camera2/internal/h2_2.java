package androidx.camera.camera2.internal;

/** The auto-cancel of a focus and metering action (posted by g2_2): runs only if that action is still the current one. */
public final class h2_2 implements Runnable {
    public final FocusMeteringControl a;
    public final long b;

    public h2_2(FocusMeteringControl control, long timeoutId) {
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

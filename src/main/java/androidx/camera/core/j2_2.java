/*
 * Runnable that passes a stored error code, message and cause to the b callback of a
 * VideoCapture.i_2. This lets the report run on whatever executor it is posted to.
 */
package androidx.camera.core;

public final class j2_2 implements Runnable {
    public final VideoCapture.i_2 a;
    public final int b;
    public final String c;
    public final Throwable d;

    public j2_2(VideoCapture.i_2 owner, int code, String message, Throwable cause) {
        this.a = owner;
        this.b = code;
        this.c = message;
        this.d = cause;
    }

    @Override
    public final void run() {
        VideoCapture.i_2 owner = this.a;
        owner.b.a(this.b, this.c, this.d);
    }
}

/*
 * Runs when an image handed out by SafeCloseImageReaderProxy is closed. Under owner.a it lowers
 * owner.b, and if c is set and the count reaches 0, it closes the owner. For example, with c set
 * and 2 open images, the owner closes when the second image is released.
 */
package androidx.camera.core;

public final class o1_2 implements ForwardingImageProxy.a {
    public final SafeCloseImageReaderProxy a;

    public o1_2(SafeCloseImageReaderProxy owner) {
        this.a = owner;
    }

    @Override
    public final void a(t0_2 image) {
        SafeCloseImageReaderProxy owner = this.a;
        synchronized (owner.a) {
            int i = --owner.b;
            if (owner.c && i == 0) {
                owner.close();
            }
        }
    }
}

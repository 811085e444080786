package androidx.camera.core;


public final class k1_2 implements a0.ImageReaderProxy.a {
    public final m1_2 a;

    /**
     * Keeps the m1_2 reader whose h() receives each ImageReaderProxy callback.
     */
    public k1_2(m1_2 reader) {
        this.a = reader;
    }

    @Override
    public final void a(a0.ImageReaderProxy imageReaderProxy) {
        m1_2 reader = this.a;
        // Holding the reader's m lock keeps h() from interleaving with l1_2 task 0, which closes
        // the reader under the same lock.
        synchronized (reader.m) {
            reader.h(imageReaderProxy);
        }
    }
}

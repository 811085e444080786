package androidx.camera.core;

/**
 * The metadata image reader that l1_2 closes: the lock m, the closed flag o and the three
 * resources it releases once (p, q, v); k1_2 hands it the images that arrive (h()).
 */
public class m1_2 {
    public final Object m = new Object();
    public boolean o;
    public android.media.ImageReader p;
    public android.view.Surface q;
    public Runnable vTask;
    public final m1_2 v = this;

    private t0_2 latest;

    public void a() {
        if (vTask != null) vTask.run();
    }

    /** Takes the image that just arrived on reader (k1_2); only the newest is kept, none once closed. */
    public void h(a0.ImageReaderProxy reader) {
        t0_2 image = reader.g();
        if (image == null) {
            return;
        }
        if (o) {
            image.close();
            return;
        }
        if (latest != null) {
            latest.close();
        }
        latest = image;
    }
}

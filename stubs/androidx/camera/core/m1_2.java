// Stand-in for the shrunk CameraX metadata image reader that l1_2 closes: the lock, the closed
// flag and the three resources it releases once.
package androidx.camera.core;

public class m1_2 {
    public final Object m = new Object();
    public boolean o;
    public android.media.ImageReader p;
    public android.view.Surface q;
    public Runnable vTask;
    public final m1_2 v = this;

    public void a() {
        if (vTask != null) vTask.run();
    }
}

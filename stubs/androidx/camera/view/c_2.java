// Stand-in for CameraX's PreviewView implementation base (androidx.camera.view, CameraX is on no
// registry served here): a is told once the implementation's surface is no longer in use.
package androidx.camera.view;

public abstract class c_2 {
    public interface a {
        void a();
    }
}

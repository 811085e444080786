// Stand-in for CameraX's SurfaceView-based PreviewView implementation (androidx.camera.view,
// CameraX is on no registry served here): g is told once its surface is no longer in use.
package androidx.camera.view;

public final class d_2 extends c_2 {
    public c_2.a g;
}

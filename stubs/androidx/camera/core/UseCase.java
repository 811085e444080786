// Stand-in for CameraX's androidx.camera.core.UseCase (CameraX is on no registry served here):
// what preview, still capture and video capture share: the camera they are bound to. b()
// attaches one (the camera provider calls it on bind, with null on unbind); a() and c() give the
// camera and its id (shrunk names as the app calls them).
package androidx.camera.core;

public abstract class UseCase {
    private Object camera;
    private String cameraId;

    public void b(Object camera, String cameraId) {
        this.camera = camera;
        this.cameraId = cameraId;
    }

    public Object a() {
        return camera;
    }

    public String c() {
        return cameraId;
    }
}

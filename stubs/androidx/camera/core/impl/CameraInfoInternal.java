// Stand-in for CameraX's androidx.camera.core.impl.CameraInfoInternal (CameraX is on no registry
// served here): camera info that also tells which way the lens faces (0 front, 1 back).
package androidx.camera.core.impl;

public interface CameraInfoInternal extends androidx.camera.core.CameraInfo {
    Integer getLensFacing();
}

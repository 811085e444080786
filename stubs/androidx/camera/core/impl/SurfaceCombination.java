// Stand-in for CameraX's androidx.camera.core.impl.SurfaceCombination (CameraX is on no registry
// served here): one guaranteed set of output surfaces a camera can stream at once. s2_2.a adds a
// SurfaceConfig to the current combination's list, files the combination and starts the next one.
package androidx.camera.core.impl;

public final class SurfaceCombination {
}

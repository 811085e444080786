package dispatch;

/** The registry of the device's cameras by id that the camera set-up is handed (Camera2DeviceSurfaceManager is the one). */
public interface CameraRegistry {
}

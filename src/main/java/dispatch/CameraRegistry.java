package dispatch;

/** The registry of the device's cameras by id that the camera set-up is handed (c1_2 is the one). */
public interface CameraRegistry {
}

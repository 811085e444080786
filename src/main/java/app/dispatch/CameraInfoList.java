package app.dispatch;

import java.util.Collection;

/** The cameras available to the app; the camera executor sizes its pool by them (core.CameraExecutor). */
public interface CameraInfoList {
    Collection<?> getCameras();
}

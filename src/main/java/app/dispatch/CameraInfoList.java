package app.dispatch;

import java.util.Collection;

/** The cameras available to the app; the camera executor sizes its pool by them (core.l_2). */
public interface CameraInfoList {
    Collection<?> getCameras();
}

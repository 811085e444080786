/*
 * Declares three setters: a Surface with int flags, an output Size and an ImageBundle listener.
 */
package app.dispatch;

import android.util.Size;
import android.view.Surface;

import imaging.ImageBundle;

public interface SurfaceCallback {

    void setSurface(Surface surface, int flags);

    void setResolution(Size outputResolution);

    void setSessionListener(ImageBundle listener);
}

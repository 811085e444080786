package app.camera2;

import android.content.Context;
import android.view.SurfaceView;

import com.elvalio.itelmobiledialer.video.encoding.Encoder;

/**
 * A camera preview surface whose frames go to the video encoder while encoding is on.
 */
public abstract class PreviewHost extends SurfaceView {
    public Encoder encoder;
    public volatile boolean encoding;

    public PreviewHost(Context context) {
        super(context);
    }
}

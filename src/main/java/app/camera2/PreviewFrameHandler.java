/*
 * Camera preview callback that passes each frame's bytes to the host's encoder only while
 * host.encoding is true and both encoder and frame are non-null.
 */
package app.camera2;

import android.hardware.Camera;

import com.elvalio.itelmobiledialer.video.encoding.Encoder;

import timber.log.Timber;

/** Handles preview frames. */
public final class PreviewFrameHandler implements Camera.PreviewCallback {

    public final PreviewHost host;

    public PreviewFrameHandler(PreviewHost host) {
        this.host = host;
    }

    @Override
    public final void onPreviewFrame(byte[] data, Camera camera) {
        Encoder encoder = host.encoder;
        if (encoder == null) {
            Timber.e("encoder is null");
            return;
        }
        if (data == null) {
            Timber.e("data is null");
            return;
        }
        // A missing encoder or missing data is logged as an error; encoding switched off drops the
        // frame silently.
        if (!host.encoding) {
            return;
        }
        encoder.encode(data);
    }

}

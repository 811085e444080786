/*
 * Switches the call's camera between ids 0 and 1, with the current id kept in
 * `DecoderBroadcaster.currentDecoder`. If the preview is running, the old camera is released and
 * the other one opened with the same preview size, YV12 format and a display orientation from the
 * screen rotation. Its frame handler and surface are then attached again. If the preview is not
 * running, only the id changes, for the next start.
 */
package app.call;

import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.View;

import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivity;
import com.elvalio.itelmobiledialer.video.utility.ColorFormatAndRotationHandler;

import app.video.DecoderBroadcaster;
import preview.CameraPreview;
import app.camera2.PreviewFrameHandler;

import timber.log.Timber;

public class CameraSwitchClickListener implements View.OnClickListener {
    public final CallFrameGUIActivity activity;

    public CameraSwitchClickListener(CallFrameGUIActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        int rotation = activity.getWindowManager().getDefaultDisplay().getRotation();
        // The screen rotation is stored in `DecoderBroadcaster.retryCount` and also used below for
        // the display orientation.
        DecoderBroadcaster.retryCount = rotation;
        CameraPreview capturer = activity.cameraPreview;
        int width = activity.previewWidth;
        int height = activity.previewHeight;

        if (capturer.previewing) {
            try {
                // The switch goes ahead only if the target camera exists; otherwise, or for an id
                // other than 0 or 1, it returns with the camera untouched.
                if (DecoderBroadcaster.currentDecoder == 1) {
                    if (!CameraPreview.hasCamera(0)) {
                        Timber.e("CAMERA switching falied :: Only Front camera available!");
                        return;
                    }
                    DecoderBroadcaster.currentDecoder = 0;
                } else if (DecoderBroadcaster.currentDecoder == 0) {
                    if (!CameraPreview.hasCamera(1)) {
                        Timber.e("CAMERA switching falied :: Only Back camera available!");
                        return;
                    }
                    DecoderBroadcaster.currentDecoder = 1;
                } else {
                    Timber.e("CAMERA switching falied!");
                    return;
                }

                // The old camera is stopped, its callback cleared and released, and the field
                // nulled before the other id is opened.
                CameraPreview.camera.stopPreview();
                Timber.e("preview stopped");
                CameraPreview.camera.setPreviewCallback(null);
                CameraPreview.camera.release();
                CameraPreview.camera = null;

                CameraPreview.camera = Camera.open(DecoderBroadcaster.currentDecoder);
                CameraPreview.camera.setDisplayOrientation(CameraPreview.getDisplayOrientation(DecoderBroadcaster.currentDecoder, rotation));

                Camera.Parameters param = CameraPreview.camera.getParameters();
                param.setPreviewSize(width, height);
                param.setPreviewFormat(ImageFormat.YV12);
                CameraPreview.camera.setParameters(param);

                // The shared frame handler is given the same size and format that were just set on
                // the camera.
                ColorFormatAndRotationHandler.width = width;
                ColorFormatAndRotationHandler.height = height;
                ColorFormatAndRotationHandler.colorFormat = ImageFormat.YV12;

                CameraPreview.camera.setPreviewDisplay(capturer.surfaceHolder);
                // Calling `unlock` and then `reconnect` leaves the camera locked to this process
                // again before the frame callback is attached.
                CameraPreview.camera.unlock();
                CameraPreview.camera.reconnect();
                CameraPreview.camera.setPreviewCallback(new PreviewFrameHandler(capturer));
                CameraPreview.camera.startPreview();

                capturer.previewing = true;
            } catch (Exception e) {
                Timber.e("CAMERA switching falied!");
                e.printStackTrace();
                // On any failure the camera is released and the preview marked stopped. The id may
                // already point at the new camera, so the next start uses it.
                if (CameraPreview.camera != null) {
                    CameraPreview.camera.setPreviewCallback(null);
                    CameraPreview.camera.release();
                    CameraPreview.camera = null;
                }
                capturer.previewing = false;
            }
        } else {
            // Without a preview only the id flips, and only if the target camera exists.
            int deviceCam = DecoderBroadcaster.currentDecoder;
            if (deviceCam == 1) {
                if (CameraPreview.hasCamera(0)) {
                    DecoderBroadcaster.currentDecoder = 0;
                } else {
                    Timber.e("CAMERA switching falied :: Only Front camera available!");
                }
            } else if (deviceCam == 0) {
                if (CameraPreview.hasCamera(1)) {
                    DecoderBroadcaster.currentDecoder = 1;
                } else {
                    Timber.e("CAMERA switching falied :: Only Back camera available!");
                }
            }
        }
    }
}

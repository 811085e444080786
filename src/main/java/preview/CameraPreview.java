package preview;

import android.content.Context;
import android.graphics.ImageFormat;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.WindowManager;

import com.elvalio.itelmobiledialer.video.utility.ColorFormatAndRotationHandler;

import app.camera2.PreviewFrameHandler;
import app.camera2.PreviewHost;
import app.video.DecoderBroadcaster;
import timber.log.Timber;

/**
 * The video call's own camera preview. It opens the camera chosen in
 * DecoderBroadcaster.currentDecoder when its surface appears, feeds YV12 frames of the given size
 * to the encoder, and releases the camera when the surface goes away.
 */
public class CameraPreview extends PreviewHost implements SurfaceHolder.Callback {
    /** One camera is open at a time; the switch button replaces it. */
    public static Camera camera;
    public final SurfaceHolder surfaceHolder;
    public final int width;
    public final int height;
    public boolean previewing;

    public CameraPreview(Context context, int width, int height) {
        super(context);
        this.width = width;
        this.height = height;
        surfaceHolder = getHolder();
        surfaceHolder.addCallback(this);
    }

    public static boolean hasCamera(int cameraId) {
        return cameraId >= 0 && cameraId < Camera.getNumberOfCameras();
    }

    /** Degrees to turn the preview so it stands upright for this camera and screen rotation. */
    public static int getDisplayOrientation(int cameraId, int rotation) {
        Camera.CameraInfo info = new Camera.CameraInfo();
        Camera.getCameraInfo(cameraId, info);
        int degrees = rotation * 90;
        if (info.facing == Camera.CameraInfo.CAMERA_FACING_FRONT) {
            return (360 - (info.orientation + degrees) % 360) % 360;
        }
        return (info.orientation - degrees + 360) % 360;
    }

    @Override
    public void surfaceCreated(SurfaceHolder holder) {
        int cameraId = DecoderBroadcaster.currentDecoder;
        if (!hasCamera(cameraId)) {
            Timber.e("No camera %d to preview", cameraId);
            return;
        }
        try {
            camera = Camera.open(cameraId);
            int rotation = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE)).getDefaultDisplay().getRotation();
            camera.setDisplayOrientation(getDisplayOrientation(cameraId, rotation));
            Camera.Parameters param = camera.getParameters();
            param.setPreviewSize(width, height);
            param.setPreviewFormat(ImageFormat.YV12);
            camera.setParameters(param);
            ColorFormatAndRotationHandler.width = width;
            ColorFormatAndRotationHandler.height = height;
            ColorFormatAndRotationHandler.colorFormat = ImageFormat.YV12;
            camera.setPreviewDisplay(holder);
            camera.setPreviewCallback(new PreviewFrameHandler(this));
            camera.startPreview();
            previewing = true;
        } catch (Exception e) {
            Timber.e(e, "Camera preview failed");
        }
    }

    @Override
    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
    }

    @Override
    public void surfaceDestroyed(SurfaceHolder holder) {
        if (camera != null) {
            camera.stopPreview();
            camera.setPreviewCallback(null);
            camera.release();
            camera = null;
        }
        previewing = false;
    }
}

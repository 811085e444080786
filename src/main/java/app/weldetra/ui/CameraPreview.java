/*
 * Shows a camera preview on a SurfaceView that registers itself as its holder's callback, starting
 * the preview when the surface is created and restarting it when the surface changes. The camera
 * field is shared by these callbacks and replaced through restartPreview or setCamera.
 */
package app.weldetra.ui;

import android.content.Context;
import android.hardware.Camera;
import android.view.SurfaceHolder;
import android.view.SurfaceView;

import java.io.IOException;

import timber.log.Timber;

public class CameraPreview extends SurfaceView implements SurfaceHolder.Callback {
    public SurfaceHolder holder;
    public Camera camera;

    public CameraPreview(Context context, Camera camera) {
        super(context);
        this.camera = camera;




        holder = getHolder();
        holder.addCallback(this);
        // Needed only on old Android versions; newer ones set the surface type automatically.
        holder.setType(SurfaceHolder.SURFACE_TYPE_PUSH_BUFFERS);
    }

    public void surfaceCreated(SurfaceHolder holder) {
        try {
            if (camera != null) {
                camera.setPreviewDisplay(holder);
                camera.startPreview();
            }
        } catch (IOException e) {
            Timber.d("Error setting camera preview: " + e.getMessage());
        }
    }

    public void surfaceChanged(SurfaceHolder holder, int format, int w, int h) {
        restartPreview(camera);
    }

    public void surfaceDestroyed(SurfaceHolder holder) {

    }

    public void restartPreview(Camera camera) {

        // With no surface yet the restart is skipped.
        if (holder.getSurface() == null) {
            return;
        }

        try {
            camera.stopPreview();
        } catch (Exception e) {
            // ignored: the preview may not be running
        }
        // The new camera is stored before binding, so later surface changes restart that camera.
        setCamera(camera);
        try {
            camera.setPreviewDisplay(holder);
            camera.startPreview();

        } catch (Exception e) {
            Timber.d("Error starting camera preview: " + e.getMessage());
        }

    }

    public void setCamera(Camera camera) {
        this.camera = camera;
    }
}

/*
 * Receives the outcome of a CameraX video recording and hands it back to the fullscreen capture
 * activity. Either outcome first calls onRecordingFinished and then delivers the activity's
 * videoFile path with a result code: 0 on error and -1 on success, the values of
 * Activity.RESULT_CANCELED and RESULT_OK. The activity's videoFile must be set before recording
 * ends.
 */
package app.camera2;

import kotlin.jvm.internal.Intrinsics;
import android.util.Log;

import androidx.camera.core.VideoCapture;

import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;

import java.io.File;

public final class CaptureResultListener implements VideoCapture.OnVideoSavedCallback {
    public final FullscreenCameraCaptureActivity activity;

    public CaptureResultListener(FullscreenCameraCaptureActivity activity) {
        this.activity = activity;
    }

    @Override // androidx.camera.core.VideoCapture.OnVideoSavedCallback
    public void onError(int errorCode, String message, Throwable cause) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(message, "message");
        Log.i("custom", "Video capture failed: " + message);
        this.activity.onRecordingFinished();
        FullscreenCameraCaptureActivity fullscreenCameraCaptureActivity = this.activity;
        File file = fullscreenCameraCaptureActivity.videoFile;
        // Throws NullPointerException if videoFile is still null, so no result is delivered in
        // that case.
        kotlin.jvm.internal.Intrinsics.checkNotNull(file);
        // The path is passed even on failure, paired with code 0.
        fullscreenCameraCaptureActivity.deliverResult(0, file.getAbsolutePath());
    }

    @Override // androidx.camera.core.VideoCapture.OnVideoSavedCallback
    public void onVideoSaved(VideoCapture.OutputFileResults outputFileResults) {
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(outputFileResults, "outputFileResults");

        this.activity.onRecordingFinished();
        FullscreenCameraCaptureActivity fullscreenCameraCaptureActivity = this.activity;
        File file = fullscreenCameraCaptureActivity.videoFile;
        kotlin.jvm.internal.Intrinsics.checkNotNull(file);
        // Code -1 (RESULT_OK) marks the file at this path as saved.
        fullscreenCameraCaptureActivity.deliverResult(-1, file.getAbsolutePath());
    }
}

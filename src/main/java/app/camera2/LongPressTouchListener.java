/*
 * Tells a tap from a long press on the capture button. Press-down schedules the long-press
 * runnable for one second later and sets the activity's isPressed flag. Release or cancel clears
 * the flag and drops the pending runnable. It then either stops an active recording or, when no
 * capture is underway, disables the button and takes a photo. The isPressed flag kept here is what
 * the countdown timer checks on every tick.
 */
package app.camera2;

import android.os.Handler;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;

import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;

import kotlin.jvm.internal.Intrinsics;

import timber.log.Timber;

public final class LongPressTouchListener implements View.OnTouchListener {

    public final Handler handler;
    public final Runnable longPressRunnable;
    public final FullscreenCameraCaptureActivity activity;

    public LongPressTouchListener(Handler handler, Runnable longPressRunnable, FullscreenCameraCaptureActivity fullscreenCameraCaptureActivity) {
        this.handler = handler;
        this.longPressRunnable = longPressRunnable;
        this.activity = fullscreenCameraCaptureActivity;
    }

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        Handler handler = this.handler;
        Runnable runnable = this.longPressRunnable;
        FullscreenCameraCaptureActivity fullscreenCameraCaptureActivity = this.activity;
        Timber.Forest timber = Timber.Forest;
        timber.d(Intrinsics.stringPlus("On Touch thread: ", Thread.currentThread().getName()));
        // Action 0 is MotionEvent.ACTION_DOWN, 3 is ACTION_CANCEL and 1 is ACTION_UP; cancel and
        // up are handled identically.
        if (motionEvent.getAction() == 0) {
            handler.postDelayed(runnable, 1000L);
            fullscreenCameraCaptureActivity.isPressed = true;
        }
        if (motionEvent.getAction() == 3) {
            timber.d("isRecording: %s", Boolean.valueOf(fullscreenCameraCaptureActivity.isRecording));
            fullscreenCameraCaptureActivity.isPressed = false;
            // Removing the runnable first means a release before 1000 ms never reaches it: lifting
            // at 600 ms with isRecording false takes a photo instead.
            handler.removeCallbacks(runnable);
            if (fullscreenCameraCaptureActivity.isRecording) {
                fullscreenCameraCaptureActivity.stopRecording();
            } else if (!fullscreenCameraCaptureActivity.isCapturing) {
                ImageView imageView = fullscreenCameraCaptureActivity.captureButton;
                if (imageView != null) {
                    imageView.setEnabled(false);
                }
                if (fullscreenCameraCaptureActivity.camera != null) {
                    fullscreenCameraCaptureActivity.takePhoto();
                }
            }
        }
        if (motionEvent.getAction() == 1) {
            timber.d(Intrinsics.stringPlus("isRecording: ", Boolean.valueOf(fullscreenCameraCaptureActivity.isRecording)));
            fullscreenCameraCaptureActivity.isPressed = false;
            handler.removeCallbacks(runnable);
            if (fullscreenCameraCaptureActivity.isRecording) {
                fullscreenCameraCaptureActivity.stopRecording();
            } else if (!fullscreenCameraCaptureActivity.isCapturing) {
                ImageView imageView2 = fullscreenCameraCaptureActivity.captureButton;
                if (imageView2 != null) {
                    imageView2.setEnabled(false);
                }
                if (fullscreenCameraCaptureActivity.camera != null) {
                    fullscreenCameraCaptureActivity.takePhoto();
                }
            }
        }
        // Returning true consumes the down event, which is what makes the view deliver the later
        // up or cancel to this listener.
        return true;
    }

}

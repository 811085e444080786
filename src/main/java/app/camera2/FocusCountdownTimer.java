/*
 * Drives the one-second countdown shown while the capture button is held for recording. Each tick
 * writes the remaining seconds to the activity's timer text and re-enables the capture button. It
 * stops recording once the activity's isPressed flag is false; while the button is still pressed
 * it bumps tickCount instead. On finish it ends any recording still running and restores the
 * camera-switch, gallery and capture controls.
 */
package app.camera2;

import android.annotation.SuppressLint;
import android.os.CountDownTimer;
import android.widget.ImageView;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;

import timber.log.Timber;

public final class FocusCountdownTimer extends CountDownTimer {

    public final FullscreenCameraCaptureActivity activity;
    public int secondsLeft;

    public FocusCountdownTimer(FullscreenCameraCaptureActivity fullscreenCameraCaptureActivity, long millisInFuture) {
        super(millisInFuture, 1000L);
        this.activity = fullscreenCameraCaptureActivity;
        // Integer division drops the remainder, so a maxDurationMillis of 25500 gives 25; the
        // count comes from the activity, not from millisInFuture.
        secondsLeft = fullscreenCameraCaptureActivity.maxDurationMillis / 1000;
    }

    @SuppressLint({"SetTextI18n"})
    @Override
    public void onFinish() {
        FullscreenCameraCaptureActivity fullscreenCameraCaptureActivity = activity;
        if (fullscreenCameraCaptureActivity.isRecording) {
            fullscreenCameraCaptureActivity.finishRecording();
        }
        ImageView imageView = activity.switchCameraButton;
        imageView.setEnabled(true);
        ImageView imageView3 = activity.galleryButton;
        imageView3.setClickable(true);
        ImageView imageView2 = activity.captureButton;
        if (imageView2 != null) {
            imageView2.setImageResource(R.drawable.tap_for_photo_normal);
        }
        TextView textView = activity.timerText;
        textView.setText("- 25 sec");
        Timber.Forest.d("Calling beta");
    }

    @Override
    public void onTick(long millisUntilFinished) {
        ImageView imageView = activity.captureButton;
        if (imageView != null) {
            imageView.setEnabled(true);
        }
        String sb = android.support.v4.media.d_2.c(android.support.v4.media.e_2.f("- "), secondsLeft, " sec");
        TextView textView = activity.timerText;
        textView.setText(sb);
        // Decremented after the label reads it, so the first tick shows the full count, e.g. 25,
        // and the next shows 24.
        secondsLeft--;
        FullscreenCameraCaptureActivity fullscreenCameraCaptureActivity = activity;
        if (!fullscreenCameraCaptureActivity.isPressed) {
            fullscreenCameraCaptureActivity.stopRecording();
        } else {
            fullscreenCameraCaptureActivity.tickCount++;
        }
    }

}

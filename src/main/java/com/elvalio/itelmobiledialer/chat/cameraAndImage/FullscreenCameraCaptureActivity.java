package com.elvalio.itelmobiledialer.chat.cameraAndImage;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.camera.core.VideoCapture;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.CameraSelector;
import androidx.camera.view.PreviewView;
import androidx.core.content.ContextCompat;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.AccountClickListener2;
import com.elvalio.itelmobiledialer.account.ActionClickListener2;
import com.elvalio.itelmobiledialer.account.MultiActionClickListener4;
import com.elvalio.itelmobiledialer.account.SecondaryActionClickListener;
import com.elvalio.itelmobiledialer.account.ViewActionClickListener2;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.google.common.util.concurrent.ListenableFuture;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;

import app.camera.CameraCallbackRunnable;
import app.camera2.CaptureResultListener;
import app.camera2.FocusCountdownTimer;
import app.camera2.TaskRunnable;
import app.chatwindow.MessageSender;
import timber.log.Timber;

/**
 * Full screen camera for chat: a tap takes a photo, holding the capture button records a video of
 * up to 25 seconds. The file path goes back as the result ("path" extra and the data Uri); when the
 * caller did not ask for a result, the file is sent to the open chat.
 */
public class FullscreenCameraCaptureActivity extends BaseActivity {
    public static final int REQUEST_CODE = 55;
    public static final String EXTRA_PATH = "path";

    public PreviewView previewView;
    public ImageView captureButton;
    public ImageView switchCameraButton;
    public ImageView galleryButton;
    public ImageView flashButton;
    public ImageView modeIcon;
    public ImageView focusRing;
    public TextView hintView;
    public TextView timerText;

    public androidx.camera.lifecycle.ProcessCameraProvider cameraProvider;
    public androidx.camera.core.Camera camera;
    // Back camera first; CameraSelector.b is the front one.
    public CameraSelector cameraSelector = CameraSelector.c;
    public ImageCapture imageCapture;
    public VideoCapture videoCapture;
    public File videoFile;

    public final int photoMode = 0;
    public final int videoMode = 1;
    public int currentMode = photoMode;
    public boolean isRecording;
    public boolean isPressed;
    public boolean isCapturing;
    public boolean flashOn;
    public int tickCount;
    public int maxDurationMillis = 25000;
    public FocusCountdownTimer countdownTimer;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_fullscreen_camera_capture);
        previewView = findViewById(R.id.previewView);
        captureButton = findViewById(R.id.captureButton);
        switchCameraButton = findViewById(R.id.switchCameraButton);
        galleryButton = findViewById(R.id.galleryButton);
        flashButton = findViewById(R.id.flashButton);
        modeIcon = findViewById(R.id.modeIcon);
        focusRing = findViewById(R.id.focusRing);
        hintView = findViewById(R.id.hintView);
        timerText = findViewById(R.id.timerText);

        findViewById(R.id.backButton).setOnClickListener(new AccountClickListener2(this, 1));
        findViewById(R.id.closeButton).setOnClickListener(new ViewActionClickListener2(this, 1));
        switchCameraButton.setOnClickListener(new ActionClickListener2(this, 1));
        modeIcon.setOnClickListener(new MultiActionClickListener4(this, 1));
        flashButton.setOnClickListener(new SecondaryActionClickListener(this, 2));

        // Holding the capture button for a second starts a video; a shorter touch takes a photo.
        Handler handler = new Handler(Looper.getMainLooper());
        Runnable longPressRunnable = this::startRecording;
        handler.post(new TaskRunnable(this, handler, longPressRunnable, 0));
        startCamera();
    }

    /** Binds preview, photo and video use cases once the camera provider is ready. */
    public void startCamera() {
        ListenableFuture<?> future = androidx.camera.lifecycle.ProcessCameraProvider.getInstance(this);
        future.addListener(new CameraCallbackRunnable(this, future, 3), ContextCompat.getMainExecutor(this));
    }

    public void capturePhoto() {
        takePhoto();
    }

    /** Saves the current preview frame as a JPEG and hands its path back. */
    public void takePhoto() {
        if (isCapturing || previewView == null) {
            return;
        }
        isCapturing = true;
        Bitmap bitmap = previewView.getBitmap();
        if (bitmap == null) {
            isCapturing = false;
            if (captureButton != null) {
                captureButton.setEnabled(true);
            }
            return;
        }
        File photoFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "IMG_" + System.currentTimeMillis() + ".jpg");
        try (FileOutputStream out = new FileOutputStream(photoFile)) {
            bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out);
        } catch (IOException e) {
            Timber.e(e, "Photo capture failed");
            isCapturing = false;
            deliverResult(RESULT_CANCELED, null);
            return;
        }
        isCapturing = false;
        deliverResult(RESULT_OK, photoFile.getAbsolutePath());
    }

    /** Starts a video while the capture button is held; the countdown ends it at the limit. */
    public void startRecording() {
        if (!isPressed || isRecording || videoCapture == null) {
            return;
        }
        isRecording = true;
        tickCount = 0;
        videoFile = new File(getExternalCacheDir() != null ? getExternalCacheDir() : getCacheDir(),
                "VID_" + System.currentTimeMillis() + ".mp4");
        switchCameraButton.setEnabled(false);
        galleryButton.setClickable(false);
        videoCapture.startRecording(new VideoCapture.OutputFileOptions.Builder(videoFile).build(),
                ContextCompat.getMainExecutor(this), new CaptureResultListener(this));
        countdownTimer = new FocusCountdownTimer(this, maxDurationMillis);
        countdownTimer.start();
    }

    public void stopRecording() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        finishRecording();
    }

    public void finishRecording() {
        if (isRecording && videoCapture != null) {
            videoCapture.stopRecording();
        }
    }

    /** Called by the save callback once the video file is written or failed. */
    public void onRecordingFinished() {
        isRecording = false;
        switchCameraButton.setEnabled(true);
        galleryButton.setClickable(true);
        if (captureButton != null) {
            captureButton.setEnabled(true);
            captureButton.setImageResource(R.drawable.tap_for_photo_normal);
        }
    }

    public void deliverResult(int resultCode, String path) {
        finishWithResult(resultCode, path);
    }

    public void finishWithResult(int resultCode, String path) {
        if (resultCode == RESULT_OK && path != null) {
            Intent data = new Intent();
            data.setData(Uri.fromFile(new File(path)));
            data.putExtra(EXTRA_PATH, path);
            setResult(resultCode, data);
            // Started from the chat window without a result: the capture is sent to that chat.
            if (getCallingActivity() == null) {
                MessageSender.getInstance().sendFile(path);
            }
        } else {
            setResult(RESULT_CANCELED);
        }
        finish();
    }

    @Override
    protected void onDestroy() {
        if (countdownTimer != null) {
            countdownTimer.cancel();
        }
        if (cameraProvider != null) {
            cameraProvider.b();
        }
        super.onDestroy();
    }
}

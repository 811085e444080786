/*
 * Runs one of five deferred actions chosen by kind, casting target and v2 to the types that action
 * expects. The actions are: passing a camera-unavailable event to a delegate, finishing an image
 * save by moving a temporary file, reporting a statement to a Room query callback, building and
 * binding camera use cases for a capture screen, or updating an SMS rate label. Whoever creates an
 * instance must pair kind with matching target and v2 types, or run() fails with
 * ClassCastException. The fields are final, so the instance can be handed to an executor or
 * handler and run later on that thread.
 */
package app.camera;

import android.net.Uri;
import android.view.ScaleGestureDetector;
import android.widget.FrameLayout;
import android.widget.ImageView;

import androidx.camera.core.ImageSaver;
import androidx.camera.core.VideoCapture;
import androidx.camera.core.Preview;
import androidx.camera.core.ImageCapture;
import androidx.camera.core.v0_2;
import androidx.camera.core.Logger;
import androidx.camera.view.PreviewView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.camera2.ZoomScaleListener;
import app.camera2.ZoomTouchListener;
import app.chat.window.ChatCallbackHandler;

import java.io.File;
import java.util.Collections;
import java.util.Objects;
import java.util.concurrent.Future;
import java.util.concurrent.RejectedExecutionException;

import timber.log.Timber;

public final class CameraCallbackRunnable implements Runnable {
    // Selects which action run() performs on the target.
    public final int kind;
    /**
     * Object the action works on; its type depends on kind, for example the availability callback
     * for kind 0 or the capture activity for kind 3.
     */
    public final Object target;
    /**
     * Argument for the action: a camera id for kind 0, the temporary file for kind 1, the SQL text
     * for kind 2, the camera provider future for kind 3, and the rate text otherwise.
     */
    public final Object v2;

    public CameraCallbackRunnable(Object obj, Object obj2, int i) {
        this.kind = i;
        this.target = obj;
        this.v2 = obj2;
    }

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                CameraManagerCompat.ExecutorAvailabilityCallback executorAvailabilityCallback = (CameraManagerCompat.ExecutorAvailabilityCallback) this.target;
                // This runs on the callback's executor, so the delegate receives the camera id on
                // that thread rather than on the platform's callback thread.
                executorAvailabilityCallback.delegate.onCameraUnavailable((String) this.v2);
                return;
            case 1: {
                ImageSaver imageSaver = (ImageSaver) this.target;
                File tempFile = (File) this.v2;
                Objects.requireNonNull(imageSaver);
                Objects.requireNonNull(tempFile);
                // These four start empty. Only an exception or a failed rename sets saveError, and
                // a null saveError selects the success path below.
                ImageSaver.SaveError saveError = null;
                String message = null;
                Exception exception = null;
                Uri uri = null;
                try {
                    Objects.requireNonNull(imageSaver.d);
                    Objects.requireNonNull(imageSaver.d);
                    File destination = imageSaver.d.a;
                    // With no destination file the block is skipped, saveError stays null and the
                    // success callback is posted with a null uri.
                    if (destination != null) {
                        // An existing file is deleted first so renameTo can take its place; the
                        // result of delete is not checked.
                        if (destination.exists()) {
                            destination.delete();
                        }
                        if (!tempFile.renameTo(destination)) {
                            saveError = ImageSaver.SaveError.FILE_IO_FAILED;
                            message = "Failed to rename file.";
                        }
                        // The uri is built even when the rename failed, but saveError then routes
                        // to the error path and the uri goes unused.
                        uri = Uri.fromFile(destination);
                    }
                } catch (IllegalArgumentException e) {
                    exception = e;
                    saveError = ImageSaver.SaveError.FILE_IO_FAILED;
                    message = "Failed to write destination file.";
                    uri = null;
                } finally {
                    // Runs on both paths: after a successful rename the temporary path no longer
                    // exists, otherwise the leftover temporary file is removed.
                    tempFile.delete();
                }
                if (saveError != null) {
                    imageSaver.b(saveError, message, exception);
                } else {
                    try {
                        // The success callback goes through the saver's executor; if that executor
                        // rejects it, the result is only logged and no callback is delivered.
                        imageSaver.e.execute(new v0_2(imageSaver, uri, 0));
                    } catch (RejectedExecutionException e) {
                        Logger.b("ImageSaver", "Application executor rejected executing OnImageSavedCallback.onImageSaved callback. Skipping.");
                    }
                }
                return;
            }
            case 2:
                // The served Room keeps its interceptor's callback private, so the callback itself
                // is the target: it hears of the statement, which has no arguments.
                androidx.room.RoomDatabase.QueryCallback queryCallback = (androidx.room.RoomDatabase.QueryCallback) this.target;
                queryCallback.onQuery((String) this.v2, Collections.emptyList());
                return;
            case 3:
                FullscreenCameraCaptureActivity fullscreenCameraCaptureActivity = (FullscreenCameraCaptureActivity) this.target;
                Future<?> cameraProviderFuture = (com.google.common.util.concurrent.ListenableFuture) this.v2;
                try {
                    // get() blocks until the provider future completes; any failure here or in the
                    // binding below is caught by the outer handler and only logged.
                    fullscreenCameraCaptureActivity.cameraProvider = (androidx.camera.lifecycle.ProcessCameraProvider) cameraProviderFuture.get();
                    Preview preview = new Preview.b_2().e();
                    PreviewView previewView = fullscreenCameraCaptureActivity.previewView;
                    Objects.requireNonNull(previewView);
                    preview.E(previewView.getSurfaceProvider());
                    fullscreenCameraCaptureActivity.imageCapture = new ImageCapture.g_2().e();
                    androidx.camera.core.impl.MutableOptionsBundle config = androidx.camera.core.impl.MutableOptionsBundle.z();
                    VideoCapture.c_2 videoBuilder = new VideoCapture.c_2(config);
                    if (config.e(androidx.camera.core.impl.ImageOutputConfig.e, null) != null
                            && config.e(androidx.camera.core.impl.ImageOutputConfig.g, null) != null) {
                        throw new IllegalArgumentException("Cannot use both setTargetResolution and setTargetAspectRatio on the same config.");
                    }
                    fullscreenCameraCaptureActivity.videoCapture = new VideoCapture(videoBuilder.c());
                    androidx.camera.core.CameraSelector cameraSelector = fullscreenCameraCaptureActivity.cameraSelector;
                    ImageView imageView = fullscreenCameraCaptureActivity.switchCameraButton;
                    Objects.requireNonNull(imageView);
                    androidx.camera.lifecycle.ProcessCameraProvider cameraProvider = fullscreenCameraCaptureActivity.cameraProvider;
                    Objects.requireNonNull(cameraProvider);
                    androidx.camera.core.CameraSelector defaultSelector = androidx.camera.core.CameraSelector.b;
                    // The switch-camera button becomes clickable only if the check of the default
                    // selector against the provider's data does not throw
                    // IllegalArgumentException.
                    boolean cameraAvailable = false;
                    try {
                        defaultSelector.d(cameraProvider.e.a.a());
                        cameraAvailable = true;
                    } catch (IllegalArgumentException ignored) {
                    }
                    imageView.setClickable(cameraAvailable);
                    // b() is called on the provider before the use cases are bound again; the
                    // activity fields are reread each time, and a null provider leaves camera
                    // null.
                    androidx.camera.lifecycle.ProcessCameraProvider providerToUnbind = fullscreenCameraCaptureActivity.cameraProvider;
                    if (providerToUnbind != null) {
                        providerToUnbind.b();
                    }
                    androidx.camera.lifecycle.ProcessCameraProvider providerToBind = fullscreenCameraCaptureActivity.cameraProvider;
                    fullscreenCameraCaptureActivity.camera = providerToBind == null ? null
                            : providerToBind.a(fullscreenCameraCaptureActivity, cameraSelector, preview, fullscreenCameraCaptureActivity.imageCapture, fullscreenCameraCaptureActivity.videoCapture);
                    // A null preview view gives the detector a null context; the touch listener is
                    // attached only when the view exists.
                    ScaleGestureDetector scaleGestureDetector = new ScaleGestureDetector(fullscreenCameraCaptureActivity.previewView == null ? null : fullscreenCameraCaptureActivity.previewView.getContext(), new ZoomScaleListener(fullscreenCameraCaptureActivity));
                    FrameLayout frameLayout = fullscreenCameraCaptureActivity.previewView;
                    if (frameLayout != null) {
                        frameLayout.setOnTouchListener(new ZoomTouchListener(scaleGestureDetector, fullscreenCameraCaptureActivity));
                    }
                } catch (Exception e) {
                    Timber.Forest.e("Use case binding failed: " + e, new Object[0]);
                }
                return;
            default:
                ChatCallbackHandler chatCallbackHandler = (ChatCallbackHandler) this.target;
                String rateText = (String) this.v2;
                Objects.requireNonNull(chatCallbackHandler);
                // Nothing changes unless the text contains "<br/>". Only the part before its first
                // occurrence is shown, e.g. "0.05<br/>per message" gives "0.05", formatted
                // together with the currency from PhoneNumberFormatter.
                if (rateText != null && rateText.contains("<br/>")) {
                    String substring = rateText.substring(0, rateText.indexOf("<br/>"));
                    ChatWindowActivity chatWindowActivity = chatCallbackHandler.activity;
                    chatWindowActivity.smsRateText.setText(String.format(chatWindowActivity.getString(R.string.sms_rate_), substring, PhoneNumberFormatter.getCurrency()));
                    return;
                }
                return;
        }
    }
}

/*
 * Guides the user through photographing an identity card with a live camera preview, then uploads
 * the photo and passes the fields the server reads from it to ProfileInfoUpdateWithNidActivity.
 * openCamera asks for two permissions in turn, opens the camera, adds a CameraPreview to the
 * layout and shows the capture button. takePicture sends the JPEG frame to the NidPictureCallback,
 * and processImage saves capturedBitmap as a JPEG and posts it. The camera is released in onPause
 * and reopened in onResume, but only once a preview exists.
 */
package com.elvalio.itelmobiledialer.bdWeldeTra;

import com.iftalab.runtimepermission.a.c_2;
import com.iftalab.runtimepermission.a.h_2;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.hardware.Camera;
import android.os.Bundle;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.app.AppCompatActivity;
import androidx.databinding.DataBindingUtil;

import com.cybtel.app.R;
import com.google.gson.JsonObject;
import com.koushikdutta.async.future.Future;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.builder.Builders;

import app.databinding.WizardBase;
import app.network.FullRequest;
import app.weldetra.ui.CameraPreview;
import app.weldetra.ui.NidPictureCallback;
import app.permissions.PermissionCallback;
import com.koushikdutta.ion.future.ResponseFuture;

import java.io.File;
import java.io.FileOutputStream;

import timber.log.Timber;

public class NIDImageTakerActivity extends AppCompatActivity {
    public WizardBase binding;
    /**
     * Null whenever no camera is held, both before openCamera succeeds and after each onPause;
     * onResume checks for null to decide whether to reopen.
     */
    public Camera camera;
    public CameraPreview cameraPreview;
    /**
     * The frame that processImage compresses and uploads; it must hold an image before
     * processImage is called.
     */
    public Bitmap capturedBitmap;
    /**
     * Receives the JPEG data from takePicture; a new one is created each time the camera is
     * opened.
     */
    public Camera.PictureCallback pictureCallback;

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_nid_image_taker);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Reopens only when a pause has released the camera and openCamera has already built the
        // preview, so the first resume after onCreate opens nothing.
        if (camera == null && cameraPreview != null) {
            Camera open = Camera.open();
            camera = open;
            pictureCallback = new NidPictureCallback(this);
            // Rotates the preview by 90 degrees so that a portrait screen shows the sensor image
            // upright.
            open.setDisplayOrientation(90);
            Camera.Parameters parameters = camera.getParameters();
            // The string is the platform's continuous-picture focus mode value; parameters only
            // take effect once they are written back with setParameters.
            parameters.setFocusMode("continuous-picture");
            camera.setParameters(parameters);
            cameraPreview.setCamera(camera);
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // Stops the preview before releasing the camera, then nulls the field so onResume sees the
        // camera as gone and opens a new one.
        if (camera != null) {
            camera.stopPreview();
            camera.release();
            camera = null;
        }
    }

    public void openCamera(View view) {
        // The two permission requests run one after the other, and the camera opens only if both
        // are granted. A rejection at either step does nothing, so the open-camera button stays on
        // screen.
        c_2.d(this).b(this, new PermissionCallback() {
            @Override
            public void onPermissionRejected() {
            }

            @Override
            public void onPermissionGranted() {
                h_2.d(NIDImageTakerActivity.this).b(NIDImageTakerActivity.this, new PermissionCallback() {
                    @Override
                    public void onPermissionRejected() {
                    }

                    @Override
                    public void onPermissionGranted() {
                        // Camera.open() with no argument opens the first back-facing camera.
                        NIDImageTakerActivity.this.camera = Camera.open();
                        Camera.Parameters parameters = NIDImageTakerActivity.this.camera.getParameters();
                        parameters.setFocusMode("continuous-picture");
                        NIDImageTakerActivity.this.camera.setDisplayOrientation(90);
                        NIDImageTakerActivity nIDImageTakerActivity = NIDImageTakerActivity.this;
                        nIDImageTakerActivity.cameraPreview = new CameraPreview(nIDImageTakerActivity, nIDImageTakerActivity.camera);
                        NIDImageTakerActivity.this.binding.cameraPreviewContainer.addView(NIDImageTakerActivity.this.cameraPreview);
                        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) NIDImageTakerActivity.this.cameraPreview.getLayoutParams();
                        NIDImageTakerActivity.this.cameraPreview.setLayoutParams(layoutParams);
                        NIDImageTakerActivity nIDImageTakerActivity2 = NIDImageTakerActivity.this;
                        nIDImageTakerActivity2.pictureCallback = new NidPictureCallback(nIDImageTakerActivity2);
                        // Focus settings are applied before startPreview, and by this point the
                        // preview view already holds the camera.
                        NIDImageTakerActivity.this.camera.setParameters(parameters);
                        NIDImageTakerActivity.this.camera.startPreview();
                        // Replaces the open-camera button with the preview and the capture button.
                        NIDImageTakerActivity.this.binding.openCameraButton.setVisibility(View.GONE);
                        NIDImageTakerActivity.this.binding.cameraPreviewContainer.setVisibility(View.VISIBLE);
                        NIDImageTakerActivity.this.binding.takePictureButton.setVisibility(View.VISIBLE);
                    }
                });
            }
        });
    }

    public void takePicture(View view) {
        // Only the JPEG callback is given; the shutter and raw callbacks are null. Needs a camera
        // set by openCamera or onResume, with the preview running.
        camera.takePicture((Camera.ShutterCallback) null, (Camera.PictureCallback) null, pictureCallback);
    }

    public void processImage(View view) {
        // Hides the retake and process buttons so that no second upload can start while this one
        // is running.
        this.binding.retakeButton.setVisibility(View.GONE);
        this.binding.processButton.setVisibility(View.GONE);
        this.binding.progressBar.setVisibility(View.VISIBLE);
        this.binding.statusText.setVisibility(View.VISIBLE);
        this.binding.statusText.setText("Please wait. We are processing this image");
        // Writes under a fixed name in the app's own external files directory, so each run
        // overwrites the previous image.
        File file = new File(getExternalFilesDir((String) null), "nid.jpg");
        try {
            // Try-with-resources closes the stream before the upload reads the file. JPEG quality
            // is 90 out of 100.
            try (FileOutputStream fileOutputStream = new FileOutputStream(file)) {
                this.capturedBitmap.compress(Bitmap.CompressFormat.JPEG, 90, fileOutputStream);
                fileOutputStream.flush();
            }
            // Upload the saved image; the server replies with the data read from the card
            Builders.Any.B requestBuilder = Ion.with(this).load("POST", "http://203.0.113.10:1624/api/v1/getDataFromNidImage");
            // Ion updates this progress bar as the upload proceeds.
            requestBuilder.progressBar(this.binding.progressBar);
            // A timeout of 3,600,000 ms is one hour. The file is sent as the multipart part
            // nid_image, and the reply is parsed as a JSON object.
            ResponseFuture pendingResponse = requestBuilder.setTimeout(3600000).setMultipartFile("nid_image", "image/jpeg", file).asJsonObject();
            ((Future) pendingResponse).setCallback(new FutureCallback<JsonObject>() {
                @Override
                public void onCompleted(Exception exception, JsonObject jsonObject) {
                    // On error, the status text and the retake button let the user start over; the
                    // process button stays hidden.
                    NIDImageTakerActivity.this.binding.progressBar.setVisibility(View.GONE);
                    if (exception != null) {
                        Timber.i("error response from server " + exception.toString());
                        NIDImageTakerActivity.this.binding.statusText.setText("Failed to process this image right now. Please try Again");
                        NIDImageTakerActivity.this.binding.retakeButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    Timber.i("response from server " + jsonObject.toString());
                    // A status of 400 in the JSON body means no card was found; the other fields
                    // are read only when the status is anything else.
                    if (jsonObject.get("status").getAsInt() == 400) {
                        NIDImageTakerActivity.this.binding.statusText.setText(R.string.no_nid_card_found);
                        NIDImageTakerActivity.this.binding.retakeButton.setVisibility(View.VISIBLE);
                        return;
                    }
                    Context context = NIDImageTakerActivity.this;
                    // Each field is read as a string and passed under the extra names that
                    // ProfileInfoUpdateWithNidActivity.onCreate reads, with file_id renamed to
                    // fileId.
                    String nid = jsonObject.get("nid").getAsString();
                    String dob = jsonObject.get("dob").getAsString();
                    String name = jsonObject.get("name").getAsString();
                    String fileId = jsonObject.get("file_id").getAsString();
                    int captureSide = ProfileInfoUpdateWithNidActivity.captureSide;
                    Intent intent = new Intent(context, ProfileInfoUpdateWithNidActivity.class);
                    intent.putExtra("nid", nid);
                    intent.putExtra("dob", dob);
                    intent.putExtra("fileId", fileId);
                    intent.putExtra("name", name);
                    // Clearing the task means back navigation from the next screen cannot return
                    // here, and finish also ends this activity.
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    context.startActivity(intent);
                    NIDImageTakerActivity.this.finish();
                }
            });
        } catch (Exception e) {
            // Reached when writing the file or building the request throws; the UI is reset to the
            // same failure state as a server error.
            e.printStackTrace();
            this.binding.progressBar.setVisibility(View.GONE);
            this.binding.statusText.setText("Failed to process this image right now. Please try Again");
            this.binding.retakeButton.setVisibility(View.VISIBLE);
        }
    }

    public void retakeImage(View view) {
        // Restores the capture layout and hides the result and progress views before the camera is
        // reattached to the preview.
        binding.cameraLayout.setVisibility(View.VISIBLE);
        binding.retakeButton.setVisibility(View.GONE);
        binding.processButton.setVisibility(View.GONE);
        binding.progressBar.setVisibility(View.GONE);
        binding.statusText.setVisibility(View.GONE);
        binding.capturedImage.setVisibility(View.GONE);
        cameraPreview.setCamera(camera);
    }
}

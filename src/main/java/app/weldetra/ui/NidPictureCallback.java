/*
 * Turns a captured camera frame into the ID photo shown on the capture screen: the image bytes are
 * decoded, rotated and stored on the activity, and the view switches from camera to review mode.
 */
package app.weldetra.ui;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Matrix;
import android.hardware.Camera;
import android.view.View;

import com.elvalio.itelmobiledialer.bdWeldeTra.NIDImageTakerActivity;

public class NidPictureCallback implements Camera.PictureCallback {
    public final NIDImageTakerActivity activity;

    public NidPictureCallback(NIDImageTakerActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPictureTaken(byte[] data, Camera camera) {

        Bitmap capturedBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);

        Matrix matrix = new Matrix();
        // A 90 degree rotation swaps width and height, e.g. a 1920 by 1080 frame becomes 1080 by
        // 1920; the final true enables filtering.
        matrix.postRotate(90);
        activity.capturedBitmap = Bitmap.createBitmap(capturedBitmap, 0, 0, capturedBitmap.getWidth(), capturedBitmap.getHeight(), matrix, true);


        activity.binding.capturedImage.setImageBitmap(activity.capturedBitmap);
        activity.binding.capturedImage.setVisibility(View.VISIBLE);
        activity.binding.cameraLayout.setVisibility(View.GONE);
        activity.binding.processButton.setVisibility(View.VISIBLE);
        activity.binding.retakeButton.setVisibility(View.VISIBLE);
    }
}

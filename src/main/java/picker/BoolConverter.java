package picker;

import android.widget.Toast;

import com.cybtel.app.R;

import app.permissions.PermissionCallback;

/**
 * Camera permission answer of ImagePicker's chooser: opens the camera once granted.
 */
public final class BoolConverter implements PermissionCallback {
    public final ImagePicker imagePicker;

    public BoolConverter(ImagePicker imagePicker) {
        this.imagePicker = imagePicker;
    }

    @Override
    public void onPermissionGranted() {
        imagePicker.openCamera();
    }

    @Override
    public void onPermissionRejected() {
        Toast.makeText(imagePicker.mainHandler, R.string.camera_permission_denied, Toast.LENGTH_SHORT).show();
        imagePicker.listener.onImagePickFailed(imagePicker.requestCode);
    }
}

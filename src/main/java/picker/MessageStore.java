package picker;

import android.widget.Toast;

import com.cybtel.app.R;

import app.permissions.PermissionCallback;

/**
 * Storage permission answer of ImagePicker's chooser: opens the gallery once granted.
 */
public final class MessageStore implements PermissionCallback {
    public final ImagePicker imagePicker;

    public MessageStore(ImagePicker imagePicker) {
        this.imagePicker = imagePicker;
    }

    @Override
    public void onPermissionGranted() {
        imagePicker.openGallery();
    }

    @Override
    public void onPermissionRejected() {
        Toast.makeText(imagePicker.mainHandler, R.string.storage_permission_denied, Toast.LENGTH_SHORT).show();
        imagePicker.listener.onImagePickFailed(imagePicker.requestCode);
    }
}

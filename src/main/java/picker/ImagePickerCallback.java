package picker;

import android.net.Uri;

/**
 * Receives what ImagePicker got: a local file uri and the request code the pick was started with.
 */
public interface ImagePickerCallback {
    void onImagePicked(Uri uri, int requestCode);

    /** The pick was cancelled or the picture could not be read. */
    default void onImagePickFailed(int requestCode) {
    }

    /** A step of the pick: STATUS_STARTED when the camera or gallery opens. */
    default void onPickerStatus(int status) {
    }
}

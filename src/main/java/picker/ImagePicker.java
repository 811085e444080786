package picker;

import com.iftalab.runtimepermission.a.c_2;
import com.iftalab.runtimepermission.a.h_2;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.provider.MediaStore;
import android.widget.Toast;

import androidx.core.content.FileProvider;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.image.ImagePickerType;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;

import app.dialogs.DialogClickHandler;
import app.media.images.ImageFiles;

import timber.log.Timber;

/**
 * Takes a picture from the camera or the gallery for an activity and hands it to a callback as a
 * local file uri (so callers can upload uri.getPath()). The activity forwards its
 * onActivityResult to handleActivityResult.
 */
public class ImagePicker {
    public static final int REQUEST_CAMERA = 7101;
    public static final int REQUEST_GALLERY = 7102;
    public static final int STATUS_STARTED = 1;

    /** The activity that starts the camera or gallery and gets their results. */
    public final Activity mainHandler;
    public final ImagePickerCallback callback;
    /** Who gets the current pick: the callback, or a listener given to pick. */
    public ImagePickerCallback listener;
    /** The caller's code for the current pick, handed back with the result. */
    public int requestCode;
    public File cameraFile;

    public ImagePicker(Activity activity, ImagePickerCallback callback) {
        this.mainHandler = activity;
        this.callback = callback;
        this.listener = callback;
    }

    public void pick(ImagePickerType type) {
        start(type, callback, 0);
    }

    public void pick(ImagePickerType type, int requestCode) {
        start(type, callback, requestCode);
    }

    public void pick(ImagePickerType type, ImagePickerCallback listener) {
        start(type, listener, 0);
    }

    public final void start(ImagePickerType type, ImagePickerCallback listener, int requestCode) {
        this.listener = listener == null ? callback : listener;
        this.requestCode = requestCode;
        switch (type) {
            case FROM_CAMERA:
                c_2.d(mainHandler).b(mainHandler, new BoolConverter(this));
                break;
            case FROM_GALLERY:
                h_2.d(mainHandler).b(mainHandler, new MessageStore(this));
                break;
            case ASK_USER:
            default:
                // Item 0 is the camera and item 1 the gallery (DialogClickHandler's default branch).
                String[] items = {mainHandler.getString(R.string.takeNewPhoto), mainHandler.getString(R.string.selectFromGallery)};
                new AlertDialog.Builder(mainHandler)
                        .setTitle(R.string.chooseMethod)
                        .setItems(items, new DialogClickHandler(this, 1))
                        .setNegativeButton(R.string.cancel, null)
                        .show();
                break;
        }
    }

    public final void openCamera() {
        try {
            File dir = ImageFiles.getTempDir();
            cameraFile = new File(dir, "picked_" + System.currentTimeMillis() + ".jpg");
            Uri output = FileProvider.getUriForFile(mainHandler, mainHandler.getPackageName() + ".provider", cameraFile);
            Intent intent = new Intent(MediaStore.ACTION_IMAGE_CAPTURE);
            intent.putExtra(MediaStore.EXTRA_OUTPUT, output);
            intent.addFlags(Intent.FLAG_GRANT_WRITE_URI_PERMISSION | Intent.FLAG_GRANT_READ_URI_PERMISSION);
            if (intent.resolveActivity(mainHandler.getPackageManager()) == null) {
                Toast.makeText(mainHandler, "No default camera found", Toast.LENGTH_SHORT).show();
                listener.onImagePickFailed(requestCode);
                return;
            }
            listener.onPickerStatus(STATUS_STARTED);
            mainHandler.startActivityForResult(intent, REQUEST_CAMERA);
        } catch (Exception e) {
            Timber.e(e, "camera could not start");
            listener.onImagePickFailed(requestCode);
        }
    }

    public final void openGallery() {
        Intent intent = new Intent(Intent.ACTION_GET_CONTENT);
        intent.setType("image/*");
        listener.onPickerStatus(STATUS_STARTED);
        mainHandler.startActivityForResult(Intent.createChooser(intent, "Select Picture"), REQUEST_GALLERY);
    }

    /**
     * Returns false for results that are not the picker's, so the activity can handle them.
     */
    public boolean handleActivityResult(int code, int resultCode, Intent data) {
        if (code != REQUEST_CAMERA && code != REQUEST_GALLERY) {
            return false;
        }
        if (resultCode != Activity.RESULT_OK) {
            listener.onImagePickFailed(requestCode);
            return true;
        }
        File picked = code == REQUEST_CAMERA ? cameraFile : copyToFile(data == null ? null : data.getData());
        if (picked == null || !picked.exists() || picked.length() == 0) {
            listener.onImagePickFailed(requestCode);
            return true;
        }
        listener.onImagePicked(Uri.fromFile(picked), requestCode);
        return true;
    }

    /** Gallery content may live in another app; a copy gives the caller a plain file. */
    public final File copyToFile(Uri content) {
        if (content == null) {
            return null;
        }
        File target = new File(ImageFiles.getTempDir(), "picked_" + System.currentTimeMillis() + ".jpg");
        try (InputStream in = mainHandler.getContentResolver().openInputStream(content);
             OutputStream out = new FileOutputStream(target)) {
            if (in == null) {
                return null;
            }
            byte[] buffer = new byte[8192];
            int read;
            while ((read = in.read(buffer)) > 0) {
                out.write(buffer, 0, read);
            }
            return target;
        } catch (Exception e) {
            Timber.e(e, "picked image could not be copied");
            return null;
        }
    }
}

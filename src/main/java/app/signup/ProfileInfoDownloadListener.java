/*
 * Receives the downloaded national ID image for the profile screen. Both outcomes dismiss the
 * progress dialog. An error is only logged, so nidImageUri and the image view stay as they were.
 * On success the file becomes nidImageUri, its path is saved to the session under
 * "nationalityidimage", and the image is decoded into the view.
 */
package app.signup;

import android.net.Uri;

import app.account2.UserSession;
import app.fileapi.callback.FileApiCallback;
import app.media.images.ImageFiles;

import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateActivity;

import java.io.File;

import timber.log.Timber;

public class ProfileInfoDownloadListener implements FileApiCallback {

    public final ProfileInfoUpdateActivity activity;

    public ProfileInfoDownloadListener(ProfileInfoUpdateActivity activity) {
        this.activity = activity;
    }


    @Override
    public void onError(FileApiError fileApiError) {
        activity.dismissProgressDialog();
        Timber.i("onDownloadError " + fileApiError.getLocalizedMessage());
    }

    @Override
    public void onProgress(int i) {
        Timber.i("onDownloadProgress >> "+i);
    }

    @Override
    public void onComplete(String filePath) {
        Timber.i("onDownloadFinished"+filePath);
        activity.dismissProgressDialog();
        activity.nidImageUri = Uri.fromFile(new File(filePath));
        UserSession.putString("nationalityidimage", activity.nidImageUri.getPath());
        // Decoding is sampled to the frame's current width and height, not the file's full size,
        // which keeps the bitmap no larger than the frame needs.
        activity.nidImageView.setImageBitmap(ImageFiles.decodeSampledBitmap(filePath, activity.nidImageFrame.getWidth(), activity.nidImageFrame.getHeight()));
    }
}

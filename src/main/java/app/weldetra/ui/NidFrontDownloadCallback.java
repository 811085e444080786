/*
 * Receives the download result for the front image of the national ID. Unlike the back-image
 * callback it leaves the progress dialog alone. Errors and progress are only logged, and
 * completion stores the file as frontImageUri, saves its path under nationalityidimage and shows
 * it in nidFrontImage.
 */
package app.weldetra.ui;

import android.net.Uri;

import app.account2.UserSession;
import app.fileapi.callback.FileApiCallback;

import com.cybtel.app.R;
import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.bdWeldeTra.ProfileInfoUpdateWithNidActivity;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;

import java.io.File;

import timber.log.Timber;

public class NidFrontDownloadCallback implements FileApiCallback {
    public final ProfileInfoUpdateWithNidActivity activity;

    public NidFrontDownloadCallback(ProfileInfoUpdateWithNidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FileApiError fileApiError) {
        Timber.i("onDownloadError " + fileApiError.getLocalizedMessage());
    }

    @Override
    public void onProgress(int progress) {
        Timber.i("onDownloadProgress >> " + progress);

    }

    @Override
    public void onComplete(String nidPicturePath) {
        Timber.i("downloadNidPicture onDownloadFinished file path -> " + nidPicturePath);
        // nidPicturePath must be non-null, since new File throws on null.
        activity.frontImageUri = Uri.fromFile(new File(nidPicturePath));
        Timber.i("********downloaded nidFrontImageUri " + activity.frontImageUri.toString());
        // Stores getPath(), the plain absolute path, rather than the URI string.
        UserSession.putString("nationalityidimage", activity.frontImageUri.getPath());


        ImageUtil.loadUriImage(activity, activity.frontImageUri, activity.binding.nidFrontImage, R.drawable.nid_front);


    }
}

/*
 * Receives the download result for the back image of the national ID on the profile screen. Both
 * error and completion first dismiss and clear the activity's progress dialog. Completion then
 * stores the file as backImageUri, saves its path in UserSession under nationalityidbackimage and
 * shows it in the form's nidBackImage view.
 */
package app.weldetra.ui;

import android.app.ProgressDialog;
import android.net.Uri;

import app.account2.UserSession;
import app.fileapi.callback.FileApiCallback;

import com.cybtel.app.R;
import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.bdWeldeTra.ProfileInfoUpdateWithNidActivity;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;

import java.io.File;

import timber.log.Timber;

public class NidBackDownloadCallback implements FileApiCallback {
    public final ProfileInfoUpdateWithNidActivity activity;

    public NidBackDownloadCallback(ProfileInfoUpdateWithNidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FileApiError fileApiError) {
        // Dismiss failures are only printed, so the rest of the callback still runs.
        try {
            ProgressDialog progressDialog = activity.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
                // Clearing the field keeps a later callback from dismissing the same dialog twice.
                activity.progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Timber.i("onDownloadError " + fileApiError.getLocalizedMessage());
    }

    @Override
    public void onProgress(int progress) {
        Timber.i("onDownloadProgress >> " + progress);
    }

    @Override
    public void onComplete(String nidPicturePath) {
        try {
            ProgressDialog progressDialog = activity.progressDialog;
            if (progressDialog != null) {
                progressDialog.dismiss();
                activity.progressDialog = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        Timber.i("downLoadNidBackPicture onDownloadFinished file path -> " + nidPicturePath);
        activity.backImageUri = Uri.fromFile(new File(nidPicturePath));
        Timber.i("********downloaded nidBackImageUri " + activity.backImageUri.toString());
        // getPath() of a file URI is the plain absolute path, so the session keeps a path, not a
        // URI string.
        UserSession.putString("nationalityidbackimage", activity.backImageUri.getPath());

        ImageUtil.loadUriImage(activity, activity.backImageUri, activity.binding.nidBackImage, R.drawable.nid_back);

    }
}

/*
 * Handles the result of uploading the back image of the national ID. On success it reads the name,
 * date of birth and ID number the activity holds, builds a form map from them and posts it to the
 * profile API, with a ProfileUpdateCallback that keeps the name for the reply. On failure it posts
 * a toast task to the main handler, shows the submit button again and hides the progress bar and
 * status text.
 */
package app.weldetra.ui;

import android.view.View;

import app.account.LoggingNonceCallback;
import app.account.ProfileApi;
import app.account2.UserSession;
import app.contactdb.MainHandler;
import app.upload.HttpClient;
import app.media.images.DownloadCallback;

import androidx.camera.camera2.internal.s2_2;

import com.elvalio.itelmobiledialer.bdWeldeTra.ProfileInfoUpdateWithNidActivity;

import java.util.HashMap;

import timber.log.Timber;

public class NidUploadCallback implements DownloadCallback {

    public final ProfileInfoUpdateWithNidActivity activity;


    public NidUploadCallback(ProfileInfoUpdateWithNidActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        Timber.i("uploadBackNID success");

        MainHandler.getInstance().mainHandler.post(new PostedAction(this, 0));

        // These are read from the activity when the callback fires, so they are whatever it holds
        // once the upload has finished.
        String fullName = activity.name;
        String dob = activity.dateOfBirth;
        String nidNumber = activity.nidNumber;

        // Send the profile details once the NID back image is uploaded
        Timber.i("uploadProfileInfo");
        ProfileUpdateCallback profileUpdateCallback = new ProfileUpdateCallback(activity, fullName);
        HashMap params = s2_2.d("updateData", "1");
        params.put("username", UserSession.getUsername());
        s2_2.e("", UserSession.getUsername(), params, "password", "nonce", "");
        // A null name, date of birth or ID is left out of the map rather than sent, while emailID
        // is always sent as an empty string.
        if (fullName != null) {
            params.put("name", fullName);
        }
        params.put("emailID", "");
        if (dob != null) {
            params.put("dateOfBirth", dob);
        }
        if (nidNumber != null) {
            params.put("nationalOrPassportID", nidNumber);
        }
        // The form map is handed to LoggingNonceCallback together with the response callback; the
        // post itself is given only the params from ProfileApi.buildAuthParams.
        HttpClient.getInstance().post(ProfileApi.apiUrl, ProfileApi.buildAuthParams(), new LoggingNonceCallback(params, profileUpdateCallback));
    }

    @Override
    public void onFailure(Exception e) {
        Timber.i("uploadProfilePicToServer failed for " + e.getLocalizedMessage());
        // UiActionTask action 0 shows the "NID Back upload failed" toast from the main handler,
        // while the three view changes below run on whatever thread calls onFailure.
        MainHandler.getInstance().mainHandler.post(new UiActionTask(this, 0));
        activity.binding.submitButton.setVisibility(View.VISIBLE);
        activity.binding.progressBar.setVisibility(View.GONE);
        activity.binding.statusText.setVisibility(View.GONE);
    }
}

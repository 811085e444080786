/*
 * Handles the national ID front image download, the middle step of the profile image chain. On
 * success it shows the image in the front view, sets nidFrontUploaded and stores the path under
 * "nationalityidimage". Whatever the outcome, it hides progress. If the activity then reports a
 * saved NID, it shows progress again and starts the back image download through
 * NidBackImageCallback.
 */
package app.signup;

import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import app.account.ProfileApi;
import app.account2.UserSession;
import app.fileapi.callback.FileApiCallback;
import app.viewids.ViewIds;

import com.cybtel.app.R;
import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateWithNIDActivity;

import java.io.File;

public final class NidFrontImageCallback implements FileApiCallback {

    public final ProfileInfoUpdateWithNIDActivity activity;

    public NidFrontImageCallback(ProfileInfoUpdateWithNIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FileApiError fileApiError) {
        activity.hideUploadProgress();
        // A failed front download does not stop the chain, because the back side is still fetched
        // when a saved NID exists.
        if (ProfileInfoUpdateWithNIDActivity.hasSavedNid(activity)) {
            activity.showUploadProgress();
            ProfileApi.downloadNidBackImage(activity, null, new NidBackImageCallback(activity));
        }
    }

    @Override
    public void onProgress(int i) {
        Log.i("ProfileInfoUpdate", "Profile Image Download Progress =" + i);
    }

    @Override
    public void onComplete(String filePath) {
        activity.hideUploadProgress();
        ImageUtil.loadFileImage(activity, filePath, (ImageView) activity.findViewById(ViewIds.ivNidFront), R.drawable.nid_front);
        Uri uri = Uri.fromFile(new File(filePath));
        if (uri != null) {
            activity.nidFrontUploaded = true;
            UserSession.putString("nationalityidimage", filePath);
        }
        // This runs only after the front image is shown and stored, so the two sides load one
        // after the other rather than at the same time.
        if (ProfileInfoUpdateWithNIDActivity.hasSavedNid(activity)) {
            activity.showUploadProgress();
            ProfileApi.downloadNidBackImage(activity, null, new NidBackImageCallback(activity));
        }
    }
}

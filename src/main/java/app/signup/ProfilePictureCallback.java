/*
 * Handles the profile picture download, the first step of the NID screen's image chain. On success
 * it shows the picture in the rounded profile view and sets profileUploaded; on error it leaves
 * both alone. Whatever the outcome, it hides progress. If the activity has a saved NID, it then
 * shows progress again and fetches the front NID image through NidFrontImageCallback, which goes
 * on to fetch the back side.
 */
package app.signup;

import android.util.Log;

import com.cybtel.app.R;
import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateWithNIDActivity;

import app.account.ProfileApi;
import app.fileapi.callback.FileApiCallback;
import app.viewids.ViewIds;

public final class ProfilePictureCallback implements FileApiCallback {

    public final ProfileInfoUpdateWithNIDActivity activity;

    public ProfilePictureCallback(ProfileInfoUpdateWithNIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FileApiError fileApiError) {
        activity.hideUploadProgress();
        // The NID images are still fetched after a failed profile picture, so one missing image
        // does not block the others.
        if (ProfileInfoUpdateWithNIDActivity.hasSavedNid(activity)) {
            activity.showUploadProgress();
            ProfileApi.downloadNidFrontImage(activity, null, new NidFrontImageCallback(activity));
        }
    }

    @Override
    public void onProgress(int i) {
        Log.i("ProfileInfoUpdate", "Profile Image Download Progress =" + i);
    }

    @Override
    public void onComplete(String filePath) {
        activity.hideUploadProgress();
        ImageUtil.loadFileImage(activity, filePath, (RoundedImageView) activity.findViewById(ViewIds.ivProfilePicture), R.drawable.person);
        activity.profileUploaded = true;
        if (ProfileInfoUpdateWithNIDActivity.hasSavedNid(activity)) {
            activity.showUploadProgress();
            ProfileApi.downloadNidFrontImage(activity, null, new NidFrontImageCallback(activity));
        }
    }
}

/*
 * Ends the profile image download chain by receiving the national ID back image for the NID
 * screen. On success it loads the file into the back-image view, sets nidBackUploaded and saves
 * the path in the session under "nationalityidimage" back key. On error it only hides progress and
 * leaves the view and flag unchanged. No further download follows.
 */
package app.signup;

import android.net.Uri;
import android.util.Log;
import android.widget.ImageView;

import app.account2.UserSession;
import app.fileapi.callback.FileApiCallback;
import app.viewids.ViewIds;

import com.cybtel.app.R;
import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateWithNIDActivity;

import java.io.File;

public final class NidBackImageCallback implements FileApiCallback {

    public final ProfileInfoUpdateWithNIDActivity activity;

    public NidBackImageCallback(ProfileInfoUpdateWithNIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FileApiError fileApiError) {
        activity.hideUploadProgress();
    }

    @Override
    public void onProgress(int i) {
        Log.i("ProfileInfoUpdate", "Profile Image Download Progress =" + i);
    }

    @Override
    public void onComplete(String filePath) {
        // Progress is hidden first in both outcomes, which balances the showUploadProgress call
        // made just before this download started.
        activity.hideUploadProgress();
        ImageUtil.loadFileImage(activity, filePath, (ImageView) activity.findViewById(ViewIds.ivNidBack), R.drawable.nid_back);
        Uri uri = Uri.fromFile(new File(filePath));
        if (uri != null) {
            activity.nidBackUploaded = true;
            UserSession.putString("nationalityidbackimage", filePath);
        }
    }
}

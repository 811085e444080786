/*
 * The clicked view is ignored: every click opens the crop-enabled picker with
 * ImagePickerType.ASK_USER and passes the activity's REQUEST_NID_FRONT code, so the result is
 * always tagged as the front side.
 */
package app.signup;

import android.view.View;

import com.elvalio.itelmobiledialer.image.ImagePickerType;
import com.elvalio.itelmobiledialer.signup.ProfileInfoUpdateWithNIDActivity;

/**
 * Handles click events for nid image,
 * opens the image picker
 */
public final class NidImagePickClickListener implements View.OnClickListener {

    public final ProfileInfoUpdateWithNIDActivity activity;

    public NidImagePickClickListener(ProfileInfoUpdateWithNIDActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(View view) {
        activity.getImagePickerWithCrop().pick(ImagePickerType.ASK_USER, activity.REQUEST_NID_FRONT);
    }
}

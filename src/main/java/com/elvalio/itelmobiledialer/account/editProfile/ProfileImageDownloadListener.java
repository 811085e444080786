/*
 * Receives the outcome of a profile picture download for the profile update screen. Both outcomes
 * hide the progress indicator and lower the activity's pictureRequestCode by 30, and a finished
 * download is decoded from its file path into the rounded profile image view.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import android.widget.ImageView;

import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;

import app.fileapi.callback.FileApiCallback;
import app.media.images.ImageFiles;

import timber.log.Timber;

public final class ProfileImageDownloadListener implements FileApiCallback {
    public final ProfileInfoUpdateActivityRussianChat activity;

    public ProfileImageDownloadListener(ProfileInfoUpdateActivityRussianChat activity) {
        this.activity = activity;
    }

    @Override
    public void onError(FileApiError fileApiError) {
        this.activity.hideProgress();
        Timber.Forest.i(fileApiError);
        ProfileInfoUpdateActivityRussianChat profileInfoUpdateActivityRussianChat = this.activity;
        // Same decrement as on success, so the counter moves alike either way; e.g. 60 becomes 30.
        profileInfoUpdateActivityRussianChat.pictureRequestCode -= 30;
    }

    @Override
    public void onProgress(int progress) {
        Timber.Forest.i("Profile Image Download Progress =%s", Integer.valueOf(progress));
    }

    @Override
    public void onComplete(String filePath) {
        this.activity.hideProgress();
        ProfileInfoUpdateActivityRussianChat profileInfoUpdateActivityRussianChat = this.activity;
        profileInfoUpdateActivityRussianChat.pictureRequestCode -= 30;
        RoundedImageView roundedImageView = this.activity.profileImageView;
        ImageView imageView = this.activity.profileImageView;
        int width = imageView.getWidth();
        ImageView imageView2 = this.activity.profileImageView;
        // The bitmap is sampled to the view's current on-screen width and height rather than the
        // file's full size.
        roundedImageView.setImageBitmap(ImageFiles.decodeSampledBitmap(filePath, width, imageView2.getHeight()));
    }
}

package com.elvalio.itelmobiledialer.signup;

import com.elvalio.api.fileApi.FileApiError;

import app.account.ProfileApi;
import app.fileapi.callback.FileApiCallback;
import app.media.images.ImageFiles;
import app.signup.ProfileInfoDownloadListener;

import timber.log.Timber;

/**
 * onComplete, or onError on the last attempt, takes 30 from the outer pendingProgress, and
 * whichever call makes isProgressComplete true starts the profile info download.
 */
public class ProfileImageLoadCallback implements FileApiCallback {

    private final ProfileInfoUpdateActivity outer;
    private final int attempt;

    public ProfileImageLoadCallback(ProfileInfoUpdateActivity outer, int attempt) {
        this.outer = outer;
        this.attempt = attempt;
    }

    @Override
    public void onError(FileApiError error) {
        outer.hideProgressDialog();
        Timber.i(error);
        if (this.attempt >= 2) {
            outer.pendingProgress -= 30;

            if (outer.isProgressComplete()) {
                ProfileApi.downloadNidFrontImage(outer, null, new ProfileInfoDownloadListener(outer));
            }
        }

        // Starting at attempt 0, retries carry 1 and then 2, and a callback at 2 stops, so there
        // are three downloads at most. Only the last failed attempt takes off 30.
        int nextAttempt = this.attempt;

        // retry the image download up to two more times
        if (nextAttempt < 2) {
            nextAttempt ++;
            outer.showProgressDialog();
            ProfileApi.downloadImage(outer, null, new ProfileImageLoadCallback(outer, nextAttempt));
        }
    }

    @Override
    public void onProgress(int progress) {
        Timber.i("Profile Image Download Progress =%s", progress);
    }

    @Override
    public void onComplete(String filePath) {
        outer.hideProgressDialog();
        outer.pendingProgress -= 30;
        
        // The target size is the view's size when the download finishes.
        outer.profileImage.setImageBitmap(ImageFiles.decodeSampledBitmap(filePath, outer.profileImage.getWidth(), outer.profileImage.getHeight()));

        if (outer.isProgressComplete()) {
            ProfileApi.downloadNidFrontImage(outer, null, new ProfileInfoDownloadListener(outer));
        }
    }
}

/*
 * Completes a profile picture upload for AlaapMyAccountActivity. Success closes the progress
 * dialog, refreshes the picture on screen, broadcasts the change locally to the dashboard, and
 * then sends the name, email and gender with uploadProfileInfo. Failure closes the progress dialog
 * and shows an error toast.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;

import broadcast.LocalBroadcast;
import app.media.images.DownloadCallback;
import app.media.images.ImageFiles;
import timber.log.Timber;

public class ProfilePicUploadCallback implements DownloadCallback {
    public final AlaapMyAccountActivity activity;

    public ProfilePicUploadCallback(AlaapMyAccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess() {
        AlaapMyAccountActivity.dismissProgress(activity);
        Timber.i("uploadProfilePicToServer success");
        Toast.makeText(activity, "Profile picture uploaded successfully", Toast.LENGTH_LONG).show();
        
        androidx.camera.core.impl.utils.k_2.e(activity.imageLoadTarget, ImageFiles.getProfileImageFile(null));

        // Tell the dashboard that the profile picture has changed
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dashboardintent");
        intent.putExtra("TYPE_SOMEONE_HAS_CHANGED_PROFILE_PICTURE", true);
        LocalBroadcast.getInstance(activity).sendBroadcast(intent);

        // The saved file is decoded again for the view. If decoding gives null, the old image and
        // the photo hint stay as they are.
        Bitmap bitmap = BitmapFactory.decodeFile(ImageFiles.getProfileImageFile(null).getAbsolutePath());
        Timber.i(ImageFiles.getProfileImageFile(null).getAbsolutePath());
        if (bitmap != null) {
            activity.profileImageView.setImageBitmap(bitmap);
            if (activity.findViewById(R.id.hintPhoto) != null) {
                activity.findViewById(R.id.hintPhoto).setVisibility(View.GONE);
            }
        }

        // The field text is read at this point, so edits made while the picture was uploading go
        // out with the profile info.
        activity.uploadProfileInfo(activity.fullNameField.getText().toString(), activity.emailField.getText().toString(), activity.gender);
    }

    @Override
    public void onFailure(Exception e) {
        AlaapMyAccountActivity.dismissProgress(activity);
        // The text comes from e.getLocalizedMessage, which may be null, and is only logged.
        Timber.i("uploadProfilePicToServer failed for " + e.getLocalizedMessage());
        Toast.makeText(activity, R.string.cannot_upload_profile_pic, Toast.LENGTH_LONG).show();
    }
}

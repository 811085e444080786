/*
 * Saves the profile from a dialog button. When the activity holds a selected image, it shows
 * progress and uploads that image's path, and a ProfilePicUploadCallback receives the result.
 * Otherwise it saves the name and designation fields with the current profile image right away.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;
import android.net.Uri;

import app.account.ProfileApi;

public class AlaapMyAccountSaveListener implements DialogInterface.OnClickListener {

    public final AlaapMyAccountActivity activity;
    public AlaapMyAccountSaveListener(AlaapMyAccountActivity activity){
        this.activity =activity;
    }
    @Override
    public void onClick(DialogInterface dialog, int which) {
        AlaapMyAccountActivity activity = this.activity;
        if(activity.selectedImageUri != null){
            activity.showProgressDialog();
            Uri imageUri = activity.selectedImageUri;
            ProfilePicUploadCallback callback = new ProfilePicUploadCallback(activity);
            ProfileApi.uploadImage(imageUri.getPath(), callback);
        }else {
            activity.updateProfile(activity.fullNameEditText.getText().toString(),
                    activity.designationEditText.getText().toString(),
                    activity.profileImage);
        }
        // The dialog is dismissed in both branches, straight after the upload starts, without
        // waiting for it to finish.
        dialog.dismiss();
    }
}

/*
 * Answers a gallery permission request for EditProfileHelper: a grant calls helper.openGallery()
 * and a refusal shows a toast with a string from helper.activity.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import app.permissions.PermissionCallback;

public class GalleryPermissionListener implements PermissionCallback {

    public final EditProfileHelper helper;

    public GalleryPermissionListener(EditProfileHelper editProfileHelper) {
        this.helper = editProfileHelper;
    }

    @Override
    public void onPermissionGranted() {
        // Unlike the camera listener, no further check runs before opening.
        helper.openGallery();
    }

    @Override
    public void onPermissionRejected() {
        ToastUtil.show(helper.activity.getString(R.string.cannotAccessGalleryWithoutPermission));
    }
}

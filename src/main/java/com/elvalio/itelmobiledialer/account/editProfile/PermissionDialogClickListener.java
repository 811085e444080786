package com.elvalio.itelmobiledialer.account.editProfile;

import android.content.DialogInterface;

import com.iftalab.runtimepermission.checker.CameraPermissionChecker;
import com.iftalab.runtimepermission.checker.PermissionChecker;

public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    public final EditProfileHelper helper;

    public PermissionDialogClickListener(EditProfileHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditProfileHelper helper = this.helper;
        // Index 0 is camera and 1 is gallery. Other indices do nothing. When permission is
        // missing, it is requested and the listener continues once it is answered.
        if (which == 0) {
            if (CameraPermissionChecker.of(helper.activity).isGranted()) {
                helper.openCamera();
            } else {
                CameraPermissionChecker.of(helper.activity).request(helper.activity, new CameraPermissionListener(helper));
            }
        } else if (which == 1) {
            if (PermissionChecker.of(helper.activity).isGranted()) {
                helper.openGallery();
            } else {
                PermissionChecker.of(helper.activity).request(helper.activity, new GalleryPermissionListener(helper));
            }
        }
    }
}

/*
 * Handles the photo source dialog. Row 0 leads to the camera and row 1 to the gallery: each opens
 * directly when the check on the helper's activity returns true; otherwise the activity and a
 * CameraPermissionListener or GalleryPermissionListener for the same helper are passed on. Any
 * other row does nothing.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import com.iftalab.runtimepermission.a.c_2;
import com.iftalab.runtimepermission.a.h_2;
import android.content.DialogInterface;


public final class PermissionDialogClickListener implements DialogInterface.OnClickListener {

    public final EditProfileHelper helper;

    public PermissionDialogClickListener(EditProfileHelper helper) {
        this.helper = helper;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        EditProfileHelper helper = this.helper;
        if (which == 0) {
            if (c_2.d(helper.activity).a()) {
                helper.openCamera();
            } else {
                c_2.d(helper.activity).b(helper.activity, new CameraPermissionListener(helper));
            }
        } else if (which == 1) {
            if (h_2.d(helper.activity).a()) {
                helper.openGallery();
            } else {
                h_2.d(helper.activity).b(helper.activity, new GalleryPermissionListener(helper));
            }
        }
    }
}

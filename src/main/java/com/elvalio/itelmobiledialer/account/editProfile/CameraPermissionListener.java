/*
 * Reacts to the answer to a camera permission request for EditProfileHelper: a grant goes through
 * a further check on h_2 before calling helper.openCamera(), and a refusal shows a toast.
 */
package com.elvalio.itelmobiledialer.account.editProfile;

import com.iftalab.runtimepermission.a.h_2;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import app.permissions.PermissionCallback;

public class CameraPermissionListener implements PermissionCallback {

    public final EditProfileHelper helper;

    public CameraPermissionListener(EditProfileHelper editProfileHelper) {
        this.helper = editProfileHelper;
    }

    @Override
    public void onPermissionGranted() {
        // When this call returns true, the camera opens at once. Otherwise a second callback is
        // handed to h_2; it opens the camera on a grant and shows the same toast as below on a
        // refusal.
        if (h_2.d(helper.activity).a()) {
            helper.openCamera();
        } else {
            h_2.d(helper.activity).b(helper.activity, new PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    helper.openCamera();
                }

                @Override
                public void onPermissionRejected() {
                    ToastUtil.show(helper.activity.getString(R.string.cannotOpenCameraWithoutPermission));
                }
            });
        }
    }

    @Override
    public void onPermissionRejected() {
        ToastUtil.show(helper.activity.getString(R.string.cannotOpenCameraWithoutPermission));
    }
}

/*
 * Chains two permission requests: when the first is granted, hands a
 * CameraLaunchPermissionListener to c_2.d(...).b(...) for the fragment's activity, so the camera
 * opens only after that second grant; either rejection does nothing.
 */
package app.camera2;

import com.iftalab.runtimepermission.a.c_2;
import app.permissions.PermissionCallback;


public class FragmentPermissionListener implements PermissionCallback {

    public final ConfideMessageFactory fragment;

    public FragmentPermissionListener(final ConfideMessageFactory fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        final ConfideMessageFactory fragment = this.fragment;
        c_2.d(fragment.getActivity())
                .b(fragment.getActivity(), new CameraLaunchPermissionListener(fragment));
    }

    @Override
    public void onPermissionRejected() {

    }
}

package app.camera2;

import app.permissions.PermissionCallback;

import com.iftalab.runtimepermission.core.PermissionChecker;

/**
 * Once granted, this requests a second set of permissions, and only their grant opens the camera.
 */
public class FragmentPermissionListener implements PermissionCallback {

    public final ConfideMessageFactory fragment;

    public FragmentPermissionListener(final ConfideMessageFactory fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        final ConfideMessageFactory fragment = this.fragment;
        PermissionChecker.getInstance(fragment.getActivity())
                .requestPermissions(fragment.getActivity(), new CameraLaunchPermissionListener(fragment));
    }

    /**
     * Rejection stops the chain and nothing is launched.
     */
    @Override
    public void onPermissionRejected() {

    }
}

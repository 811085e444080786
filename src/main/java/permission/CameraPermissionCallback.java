package permission;

import com.elvalio.itelmobiledialer.permissions.ShowingPermissionDetailsActivity;

import app.permissions.PermissionCallback;

/**
 * Camera request of the permission details page, asked once storage is held.
 */
public class CameraPermissionCallback implements PermissionCallback {
    public final ShowingPermissionDetailsActivity activity;

    public CameraPermissionCallback(ShowingPermissionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.onAllPermissionsGiven();
    }

    @Override
    public void onPermissionRejected() {
        activity.showClosedPermissionDialog();
    }
}

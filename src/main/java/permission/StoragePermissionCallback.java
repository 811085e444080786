package permission;

import com.elvalio.itelmobiledialer.permissions.ShowingPermissionDetailsActivity;

import app.permissions.PermissionCallback;

/**
 * Storage request of the permission details page.
 */
public class StoragePermissionCallback implements PermissionCallback {
    public final ShowingPermissionDetailsActivity activity;

    public StoragePermissionCallback(ShowingPermissionDetailsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.onStoragePermissionGiven();
    }

    @Override
    public void onPermissionRejected() {
        activity.showClosedPermissionDialog();
    }
}

/*
 * Permission callback whose grant broadcasts process_un_downlad_file_lack_of_storage_permission
 * set to true; a rejection does nothing and the holder passed in is not stored.
 */
package app.chat.bubble;

import app.dispatch.ActivityUtils;
import app.permissions.PermissionCallback;

public class RetryStoragePermissionCallback implements PermissionCallback {

    public RetryStoragePermissionCallback(ContactMessageViewHolder contactMessageViewHolder) {

    }

    @Override
    public void onPermissionGranted() {
        ActivityUtils.broadcastBooleanExtra("com.elvalio.itelmobiledialer.dialerguiintent",
                "process_un_downlad_file_lack_of_storage_permission", true);
    }

    @Override
    public void onPermissionRejected() {

    }
}

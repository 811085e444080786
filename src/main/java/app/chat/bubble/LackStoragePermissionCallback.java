/*
 * Permission callback that, on grant, broadcasts the boolean extra
 * process_un_downlad_file_lack_of_storage_permission as true; rejection does nothing and the
 * constructor argument is not kept.
 */
package app.chat.bubble;

import app.dispatch.ActivityUtils;
import app.permissions.PermissionCallback;

public class LackStoragePermissionCallback implements PermissionCallback {
    public LackStoragePermissionCallback(ContactMessageViewHolder contactMessageViewHolder) {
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

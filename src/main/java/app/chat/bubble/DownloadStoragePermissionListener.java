/*
 * Permission callback that, on grant, only broadcasts the flag asking for downloads held back by
 * missing storage permission to be processed. Rejection does nothing.
 */
package app.chat.bubble;

import app.dispatch.ActivityUtils;
import app.permissions.PermissionCallback;

public class DownloadStoragePermissionListener implements PermissionCallback {

    public DownloadStoragePermissionListener(AudioMessageViewHolder holder){

    }

    @Override
    public void onPermissionGranted() {
        ActivityUtils.broadcastBooleanExtra("com.elvalio.itelmobiledialer.dialerguiintent", "process_un_downlad_file_lack_of_storage_permission", true);
    }

    @Override
    public void onPermissionRejected() {

    }
}

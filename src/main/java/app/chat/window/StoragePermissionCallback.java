/*
 * On grant, broadcasts the same true flag the chat window uses for files held back for lack of
 * storage permission, then chains a further request through the runtime-permission helper on the
 * owner's activity.
 */
package app.chat.window;

import app.dispatch.ActivityUtils;
import app.permissions.PermissionCallback;

public class StoragePermissionCallback implements PermissionCallback {

    public final VoiceMessageAnimationCallback owner;

    public StoragePermissionCallback(VoiceMessageAnimationCallback owner) {
        this.owner = owner;
    }

    @Override
    public void onPermissionGranted() {
        ActivityUtils.broadcastBooleanExtra(
            "com.elvalio.itelmobiledialer.dialerguiintent",
            "process_un_downlad_file_lack_of_storage_permission",
            true
        );

        // Both callbacks of the chained request are empty, so its answer changes nothing here.
        com.iftalab.runtimepermission.a.f_2
            .d(owner.activity)
            .b(
                owner.activity,
                new PermissionCallback() {
                    @Override
                    public void onPermissionGranted() {
                    }

                    @Override
                    public void onPermissionRejected() {
                    }
                }
            );
    }

    @Override
    public void onPermissionRejected() {
    }
}

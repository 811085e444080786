/*
 * Opens location sharing once permission is granted. Depending on FlagConfig.enabled, it either
 * closes the attachment popup and starts LocationSendActivity, or shows a LocationFragment as a
 * bottom sheet. A rejection does nothing.
 */
package app.chat.window;

import android.content.Intent;

import app.chat.handlers.LocationFragment;
import app.permissions.PermissionCallback;
import app.settings.FlagConfig;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.ims.LocationSendActivity;

public class LocationPermissionListener implements PermissionCallback {

    public final ChatWindowActivity activity;

    public LocationPermissionListener(ChatWindowActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // Only the full-screen path closes the attachment popup first; the bottom-sheet path
        // leaves the popup as it is.
        if (FlagConfig.enabled) {
            activity.hideAttachmentPopup();
            activity.startActivity(new Intent(activity,
                    LocationSendActivity.class));
        } else {
            final LocationFragment locationBottomSheetFragment =
                    new LocationFragment(activity);
            activity.showBottomSheet(locationBottomSheetFragment);
        }
    }

    @Override
    public void onPermissionRejected() {

    }
}

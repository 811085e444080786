/*
 * Reacts to a granted permission by hiding the chat window's bottom panel, broadcasting a dialer
 * GUI intent with a flag extra set to true, and then opening the full-screen image gallery from
 * the held fragment; a rejection does nothing.
 */
package app.chat.handlers;

import android.content.Context;
import android.content.Intent;

import app.permissions.PermissionCallback;
import broadcast.DialerBroadcaster;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.FullScreenImageGalleryActivity;
import ui.bridge.UiHost;

public class ImageGalleryPermissionCallback implements PermissionCallback {

    /**
     * Supplies both the Context and the startActivity call, so it should still be attached to an
     * activity when the grant arrives.
     */
    public final ChatWindowFragment fragment;

    public ImageGalleryPermissionCallback(ChatWindowFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPermissionGranted() {
        UiHost.postEvent(ChatWindowEvent.HideBottomFragment);
        // Sent as an implicit action broadcast through DialerBroadcaster, before the gallery
        // launches.
        Intent dialerGuiIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        dialerGuiIntent.putExtra("process_un_downlad_file_lack_of_storage_permission", true);
        DialerBroadcaster.sendBroadcast(dialerGuiIntent);

        Context context = fragment.getActivity();
        Intent intent = new Intent(context, FullScreenImageGalleryActivity.class);
        fragment.startActivity(intent);
    }

    @Override
    public void onPermissionRejected() {

    }
}

/*
 * Handles the result of a storage permission request for a contact message. On grant it broadcasts
 * the dialer GUI intent with the flag for processing files left undownloaded for lack of storage
 * permission, and posts GrantedStoragePermission. Status 4137 then only shows a wait toast. Any
 * other status passes a second callback to d_2.d(activity).b, whose grant posts
 * ContactShowingCheckingPermission. Both rejection handlers do nothing.
 */
package app.chat.bubble;

import com.iftalab.runtimepermission.a.d_2;
import android.app.Activity;
import android.content.Intent;

import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import broadcast.DialerBroadcaster;
import app.chat.model.ChatMessage;
import app.permissions.PermissionCallback;
import ui.bridge.UiHost;

public class StoragePermissionCallback implements PermissionCallback {

    public final ContactMessageViewHolder holder;
    public final ChatMessage message;
    public final Activity activity;

    public StoragePermissionCallback(ContactMessageViewHolder holder, ChatMessage message, Activity activity) {
        this.holder = holder;
        this.message = message;
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        // The broadcast and the event are sent before the status check, so they happen for every
        // status.
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("process_un_downlad_file_lack_of_storage_permission", true);
        DialerBroadcaster.send(intent);
        UiHost.postEvent(ChatWindowEvent.GrantedStoragePermission);
        // the attachment is still being downloaded
        if(message.status == 4137){
            ToastUtil.show(f1_2.h(R.string.please_wait_attachment_is_downloading));
        }else {
            d_2.d(activity).b(activity, new PermissionCallback() {
                @Override
                public void onPermissionGranted() {
                    UiHost.postEvent(ChatWindowEvent.ContactShowingCheckingPermission);
                }

                @Override
                public void onPermissionRejected() {

                }
            });
        }
    }

    @Override
    public void onPermissionRejected() {

    }
}

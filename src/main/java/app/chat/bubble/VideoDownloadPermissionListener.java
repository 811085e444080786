/*
 * Permission callback created when a video bubble is tapped. On grant, while status is 4137, it
 * shows the please-wait toast. Otherwise it sends a seen receipt and passes message.duration to
 * CallLauncher.openVideo. After either branch it broadcasts the resume-downloads flag and posts
 * GrantedStoragePermission; rejection does nothing.
 */
package app.chat.bubble;

import android.content.Intent;

import androidx.paging.f1_2;

import broadcast.DialerBroadcaster;
import app.chat.model.CallLauncher;
import app.chat.model.ChatMessage;
import app.components.ChatNotifier;
import ui.bridge.UiHost;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.bridge.ChatWindowEvent;
import com.elvalio.itelmobiledialer.util.ToastUtil;

public class VideoDownloadPermissionListener implements app.permissions.PermissionCallback {

    public final MediaPreviewViewHolder viewHolder;
    public final ChatMessage message;

    public VideoDownloadPermissionListener(MediaPreviewViewHolder viewHolder, ChatMessage message){
        this.viewHolder= viewHolder;
        this.message = message;
    }

    @Override
    public void onPermissionGranted() {
        // 4137: the attachment is still being downloaded
        if (message.status == 4137) {
            ToastUtil.show(f1_2.h(R.string.please_wait_attachment_is_downloading));
        } else {
            ChatNotifier.getInstance().sendSeenReceipt(message);
            // openVideo receives only the duration field, not the message.
            CallLauncher.openVideo(message.duration);
        }
        // resume the downloads held back for lack of storage permission
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        // Sent after both branches, so pending downloads resume even when this video is not
        // opened.
        intent.putExtra("process_un_downlad_file_lack_of_storage_permission", true);
        DialerBroadcaster.send(intent);
        UiHost.postEvent(ChatWindowEvent.GrantedStoragePermission);
    }

    /**
     * On rejection there is no toast or retry, so the tap has no effect.
     */
    @Override
    public void onPermissionRejected() {

    }
}

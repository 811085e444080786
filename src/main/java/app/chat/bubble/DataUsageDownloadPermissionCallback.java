/*
 * Permission callback that, once granted, broadcasts a forced single-file load request for one
 * chat message; rejection does nothing.
 */
package app.chat.bubble;

import android.content.Intent;

import com.elvalio.itelmobiledialer.account.extras.DataUsageRestrictedFileLoadType;

import app.chat.model.ChatMessage;
import app.permissions.PermissionCallback;
import broadcast.DialerBroadcaster;

public class DataUsageDownloadPermissionCallback implements PermissionCallback {

    public final ChatMessage message;

    public DataUsageDownloadPermissionCallback(final DownloadAnywayViewHolder holder, final ChatMessage chatMessage) {
        this.message = chatMessage;
    }

    @Override
    public void onPermissionGranted() {

        final Intent intent = new Intent();
        intent.setAction("com.elvalio.itelmobiledialer.datausageintent");
        intent.putExtra("loading_type", DataUsageRestrictedFileLoadType.LOAD_SINGLE_FORCED);
        // The message id is read when permission is granted, not when the callback is built, so
        // the broadcast carries the id the message object holds at that moment.
        intent.putExtra("caller_id", this.message.messageId);
        DialerBroadcaster.send(intent);
    }

    @Override
    public void onPermissionRejected() {

    }
}

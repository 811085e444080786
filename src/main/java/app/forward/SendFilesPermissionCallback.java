/*
 * Once storage permission is granted, sends each shared file path to each selected forward target.
 * For each pair it builds a MessageEntry holding the path, queues it for background work, and
 * broadcasts a "fileupload" MessageBag locally under the dialer GUI intent action. Group targets
 * are sent without a network check. A contact target with no network gets a no-internet dialog
 * instead and is skipped.
 */
package app.forward;

import android.content.Intent;
import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.e2_2;
import androidx.databinding.k_2;

import com.elvalio.itelmobiledialer.chat.forward.ShareFromExternalAppActivity;
import com.elvalio.itelmobiledialer.apprtc.DispatchRunnable2;
import com.elvalio.itelmobiledialer.dialogues.DialogActivity;
import com.elvalio.itelmobiledialer.service.dialerService.MessageBag;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import broadcast.LocalBroadcast;
import app.message.MessageEntry;
import app.permissions.PermissionCallback;
import app.settings.AccountConfig;

import timber.log.Timber;

public class SendFilesPermissionCallback implements PermissionCallback {
    public final ShareFromExternalAppActivity activity;

    public SendFilesPermissionCallback(ShareFromExternalAppActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onPermissionGranted() {
        activity.markStoragePermissionRequired();

        // Files form the outer loop and targets the inner one, so two files and three targets give
        // six sends, grouped by file.
        for (String path : activity.sharedFilePaths) {
            for (ForwardItem item : SelectionManager.INSTANCE.selectedItems) {
                String groupId = item.groupId;
                if (groupId != null) {
                    // Group target: store the message and hand the upload to the dialer
                    MessageEntry entry = new MessageEntry();
                    entry.content = k_2.c("senderSendFILESender:{{{", path, ":::::", "", "}}}");
                    // Group entries carry an empty number, because groupId identifies the
                    // conversation.
                    entry.number = "";
                    entry.time = System.currentTimeMillis();
                    entry.type = 0;
                    entry.status = 0;
                    entry.deliveryStatus = -1;
                    // callerId joins the current millisecond time, the number and
                    // PhoneNumberFormatter.randomString(). The same value becomes the broadcast's
                    // threadId, which links the stored entry to the upload.
                    entry.callerId = System.currentTimeMillis() + entry.number + PhoneNumberFormatter.randomString();
                    entry.filePath = path;
                    entry.groupId = groupId;
                    // isEncrypted and the bag's count both come from
                    // AccountConfig.messageFlagEnabled, as 1 or 0.
                    entry.isEncrypted = AccountConfig.messageFlagEnabled ? 1 : 0;
                    n1_2.runOnCachedPool(new e2_2(entry, 8));
                    String messageId = entry.callerId;
                    int flag = AccountConfig.messageFlagEnabled ? 1 : 0;
                    Timber.d("File TransfersendIntentMessageFileUploadToDialer");
                    Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                    MessageBag.MessageBagBuilder builder = MessageBag.builder();
                    builder.groupId = groupId;
                    builder.subject = path;
                    builder.threadId = messageId;
                    builder.body = "";
                    builder.count = flag;
                    builder.outgoing = true;
                    intent.putExtra("fileupload", builder.build());
                    LocalBroadcast.getInstance(activity).sendBroadcast(intent);
                    // Skips the contact path below for group targets.
                    continue;
                }
                String peerId = item.phoneNumber;
                // The network check applies only to contacts. It starts a separate NEW_TASK dialog
                // for each offline file and contact pair, so two files to one contact open it
                // twice.
                if (!PhoneNumberFormatter.isNetworkAvailable(activity)) {
                    Intent intent = new Intent();
                    intent.setClass(activity, DialogActivity.class);
                    intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    intent.putExtra("KEY_DIALOG_TYPE", DialogActivity.DialogType.NO_INTERNET);
                    activity.startActivity(intent);
                    continue;
                }
                MessageEntry entry = new MessageEntry();
                entry.content = k_2.c("senderSendFILESender:{{{", path, ":::::", "", "}}}");
                entry.number = peerId;
                entry.time = System.currentTimeMillis();
                entry.type = 0;
                entry.status = 0;
                entry.deliveryStatus = -1;
                entry.callerId = System.currentTimeMillis() + entry.number + PhoneNumberFormatter.randomString();
                entry.filePath = path;
                // Contact entries use an empty groupId rather than null.
                entry.groupId = "";
                entry.isEncrypted = AccountConfig.messageFlagEnabled ? 1 : 0;
                n1_2.runOnCachedPool(new DispatchRunnable2(entry, 6));
                if (TextUtils.isEmpty("")) {
                    // Contact uploads carry the peer number as senderName and no groupId, unlike
                    // group uploads.
                    String messageId = entry.callerId;
                    Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                    MessageBag.MessageBagBuilder builder = MessageBag.builder();
                    builder.groupId = "";
                    builder.senderName = peerId;
                    builder.outgoing = !TextUtils.isEmpty("");
                    builder.subject = path;
                    builder.count = AccountConfig.messageFlagEnabled ? 1 : 0;
                    builder.threadId = messageId;
                    intent.putExtra("fileupload", builder.build());
                    LocalBroadcast.getInstance(activity).sendBroadcast(intent);
                    continue;
                }
                String messageId = entry.callerId;
                Timber.d("File TransfersendIntentMessageFileUploadToDialer");
                Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                MessageBag.MessageBagBuilder builder = MessageBag.builder();
                builder.groupId = "";
                builder.senderName = peerId;
                builder.outgoing = !TextUtils.isEmpty("");
                builder.subject = path;
                builder.body = "";
                builder.count = AccountConfig.messageFlagEnabled ? 1 : 0;
                builder.threadId = messageId;
                intent.putExtra("fileupload", builder.build());
                LocalBroadcast.getInstance(activity).sendBroadcast(intent);
            }
        }
    }

    @Override
    public void onPermissionRejected() {

    }
}

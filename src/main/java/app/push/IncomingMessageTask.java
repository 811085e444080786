package app.push;

import android.content.Intent;
import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;
import androidx.lifecycle.n0_2;

import com.cybtel.app.R;
import com.koushikdutta.async.f0_2;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.did.forwardDID.BadgeCountRunnable;
import com.elvalio.itelmobiledialer.e2eencryption.End2EndEncryption;
import com.elvalio.itelmobiledialer.util.FileNameSanitizer;

import app.database.dao.GroupDaoImpl;

import app.groupcreate.GroupLookup;

import app.account2.UserSession;

import app.dialer.tasks.MessageSender;
import app.dialer.tasks.PendingMessage;

import app.media.images.ImageFiles;

import app.media.types.MimeTypes;

import app.message.MessageEntry;

import app.notification.MessageNotification;

import keepalive.ThreadRegistry;

import java.io.File;
import java.util.Objects;

/**
 * Handles a chat push. It resolves the group, decrypts end-to-end content when keys are available,
 * hands off the entry, and shows a notification with a readable preview.
 */
public final class IncomingMessageTask implements Runnable {
    public final PushReceiver receiver;
    public final String message;
    public final String data;
    public final String fromNumber;

    @Override
    public final void run() {
        PushReceiver receiver = this.receiver;
        String message = this.message;
        String data = this.data;
        String fromNumber = this.fromNumber;
        Objects.requireNonNull(receiver);
        // Splits data on the literal "{{}}", so "abc{{}}grpID=42{{}}e2e=1" gives ["abc",
        // "grpID=42", "e2e=1"]. The first part becomes the caller id.
        String[] groupInfo = data.split("\\{\\{\\}\\}");
        String callerId = groupInfo[0];
        MessageEntry message2 = new MessageEntry();
        message2.number = fromNumber;
        // An "e2e=1" anywhere in data marks the message as encrypted.
        int encrypted = data.contains("e2e=1") ? 1 : 0;
        message2.isEncrypted = encrypted;
        String groupId = "";
        if (data.contains("grpID=") && groupInfo.length > 0) {
            for (String str3 : groupInfo) {
                if (str3.contains("grpID=")) {
                    // Drops the 6-character "grpID=" prefix, which assumes the part starts with
                    // it. If several parts match, the last one wins.
                    groupId = str3.substring(6);
                }
            }
        }
        // An unknown group is created locally. A group info query is broadcast only when a
        // non-empty user name and password are stored.
        if (!TextUtils.isEmpty(groupId) && GroupLookup.findGroup(groupId) == null) {
            n1_2.runOnCachedPool(new GroupInfoSyncTask(data, groupId, encrypted != 0));
            boolean hasCredentials;
            if (UserSession.isLoggedIn()) {
                String userName = UserSession.getUserName();
                String password = UserSession.getPassword();
                hasCredentials = userName.length() != 0 && password.length() != 0;
            } else {
                hasCredentials = false;
            }
            if (hasCredentials) {
                Intent i = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                i.putExtra("QUERY_GROUP_INFO", groupId);
                i.putExtra("e2e", encrypted);
                androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(receiver.context).sendBroadcast(i);
            }
        }
        // Without both key values, the ciphertext is kept as content and marked not decrypted, and
        // the preview becomes a generic prompt.
        if (encrypted != 0 && message != null) {
            if (!TextUtils.isEmpty(groupId)) {
                // Empty key or seed strings count as absent.
                Group entry = ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(groupId);
                String groupKey = null;
                String authSeed = null;
                if (entry != null) {
                    // result unused
                    entry.buddyPublicKey.equals("");
                    groupKey = entry.groupPrivateKey.equals("") ? null : entry.groupPrivateKey;
                    if (!entry.buddySeed.equals("")) {
                        authSeed = entry.buddySeed;
                    }
                }
                if (groupKey == null || authSeed == null) {
                    message2.content = message;
                    message2.isDecrypted = 0;
                    message = "You have received a message. Please tap to check.";
                } else {
                    byte[] decryptedBytes = End2EndEncryption.decrypt(message.getBytes(), groupKey, authSeed);
                    message = new String(decryptedBytes);
                    message2.content = message;
                    message2.isDecrypted = 1;
                }
            } else if (ThreadRegistry.primaryAddress == null || ThreadRegistry.fallbackAddress == null) {
                message2.content = message;
                message2.isDecrypted = 0;
                message = "You have received a message. Please tap to check.";
            } else {
                byte[] decryptedBytes2 = End2EndEncryption.decrypt(message.getBytes(), ThreadRegistry.primaryAddress, ThreadRegistry.fallbackAddress);
                message = new String(decryptedBytes2);
                message2.content = message;
                message2.isDecrypted = 1;
            }
        }
        message2.groupId = groupId;
        message2.callerId = callerId;
        // Defaults to 200. File messages switch to 404 below and record the expected local path.
        message2.deliveryStatus = 200;
        message2.time = System.currentTimeMillis();
        message2.type = 1;
        message2.status = (short) (f0_2.e(message2.number, message2.groupId, message2.isEncrypted) ? 0 : 1);
        String content = message2.content;
        // File content maps to a lowercased file name under the received directory.
        if (content != null && content.startsWith("sendFILE:{{{") && message2.content.contains(":::::")) {
            String baseName = FileNameSanitizer.extractFileName(message2.content);
            File file = new File(ImageFiles.getReceivedDir(), baseName.toLowerCase());
            message2.deliveryStatus = 404;
            message2.filePath = file.getAbsolutePath();
        }
        // Later changes to message only affect the notification preview, not this entry.
        n1_2.runOnCachedPool(new androidx.camera.camera2.internal.l_2(message2, 8));
        if (message != null) {
            // Maps structured payloads to localized preview text. The n0_2.i test comes before the
            // "location:{{" prefix test, so it takes precedence.
            if ((message.startsWith("sticker:{{") && message.endsWith("}}")) || (message.startsWith("static_sticker:{{") && message.endsWith("}}"))) {
                message = receiver.context.getString(R.string.you_have_received_a_sticker_tap_to_see_it);
            } else if (message.startsWith("animated_gif:{{") && message.endsWith("}}")) {
                message = receiver.context.getString(R.string.you_have_received_a_gif_tap_to_see_it);
            } else if (n0_2.i(message)) {
                message = receiver.context.getString(R.string.youHaveReceivedLocationRequest);
            } else if (message.startsWith("location:{{") && message.endsWith("}}")) {
                message = receiver.context.getString(R.string.you_have_received_location_tap_to_see_it);
            } else if (message.startsWith("sendFILE:{{{")) {
                // Zipped plain-text file messages return here, so no notification or badge update
                // follows. The entry was already handed off above.
                if (message.contains("{{text/plain}},zipped{{true}}")) {
                    return;
                }
                MimeType parseMessageType = MimeTypes.parseMessageType(message);
                message = receiver.context.getString(R.string.you_have_received_file_tap_to_see_it);
                // A null or unlisted MIME type keeps the generic file text.
                if (parseMessageType != null) {
                    if (parseMessageType == MimeType.Audio) {
                        message = receiver.context.getString(R.string.you_have_received_an_audio_file);
                    }
                    if (parseMessageType == MimeType.Video) {
                        message = receiver.context.getString(R.string.you_have_received_a_video_file);
                    }
                    if (parseMessageType == MimeType.Image) {
                        message = receiver.context.getString(R.string.you_have_received_an_image_file);
                    }
                }
            } else if (message.startsWith("contact:{{")) {
                message = receiver.context.getString(R.string.contactInfoReceived);
            } else if (message.contains("_:::*:::_")) {
                // Cuts at the first "_:::*:::_" marker and appends an apostrophe, so
                // "hi_:::*:::_x" becomes "hi'".
                message = message.substring(0, message.indexOf("_:::*:::_")) + "'";
            }
        }
        // The shared pending list is cleared right after showing, so it does not carry into the
        // next chat notification.
        MessageSender.getInstance().pendingMessages.add(new PendingMessage(message, null, null, "", false));
        MessageNotification.Builder builder = MessageNotification.builder();
        builder.context = receiver.context;
        builder.number = fromNumber;
        builder.messages = MessageSender.getInstance().pendingMessages;
        builder.groupId = groupId;
        builder.build().show();
        MessageSender.getInstance().pendingMessages.clear();
        n1_2.runOnCachedPool(BadgeCountRunnable.badgeUpdateTask);
    }

    public IncomingMessageTask(PushReceiver receiver, String message, String data, String fromNumber) {
        this.receiver = receiver;
        this.message = message;
        this.data = data;
        this.fromNumber = fromNumber;
    }
}

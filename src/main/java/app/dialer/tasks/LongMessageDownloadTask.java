/*
 * Finishes a long message whose text sits in a zip file: it looks up the message, reads the entry,
 * deletes the file and delivers the text through the SIP bridge connection. When the id carries a
 * marker suffix, the stored database row is first moved under the base id.
 */
package app.dialer.tasks;

import android.text.TextUtils;

import app.chat3.MessageProcessor;
import app.message.MessageEntry;
import app.utils.ListUtils;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.io.File;
import java.util.ArrayList;

import timber.log.Timber;

public final class LongMessageDownloadTask implements Runnable {
    public final String messageId;
    public final boolean isGroup;

    public LongMessageDownloadTask(String messageId, boolean isGroup) {
        this.messageId = messageId;
        this.isGroup = isGroup;
    }

    @Override
    public final void run() {
        String messageId = this.messageId;
        boolean isGroup = this.isGroup;
        // Only the part before the first "::longMessage" is kept, so "abc::longMessage" gives
        // "abc", and an id without that marker is used whole.
        String callerId = messageId.split("::longMessage")[0];
        Timber.w("callerid %s, isGroup %s", callerId, isGroup);
        if (callerId.contains("::longMessage")) {
            callerId = callerId.split("::longMessage")[0];
        }
        MessageEntry message = SIPProvider.bridge.connection.findMessage(callerId);
        Timber.w("message:  %s", message);
        // Nothing happens unless a message is found and it has a file path to read.
        if (message == null || TextUtils.isEmpty(message.filePath)) return;
        String text = MessageProcessor.readZipEntry(message.filePath);
        Timber.w("message content:  %s", text);
        // The file is deleted and the text delivered only when the zip entry yields non-empty
        // text. Otherwise the file is left in place.
        if (!TextUtils.isEmpty(text)) {
            File file = new File(message.filePath);
            Timber.w("trying to delete after successful download:  " + file.getAbsolutePath() + " " + file.delete());
            // Rows stored under the base id are deleted, the row stored under the full id is
            // re-inserted with the base id, and the full-id rows are then deleted, so delivery
            // uses the base id.
            if (callerId.contains("aYWtSeBeHtToNsIhT")) {
                String baseCallerId = callerId.split("aYWtSeBeHtToNsIhT")[0];
                ArrayList<String> oldIds = ListUtils.toList(baseCallerId);
                AppDatabase.getInstance().getMessageDao().deleteMessagesByCallers(oldIds);
                Message oldMessage = AppDatabase.getInstance().getMessageDao().getMessageByCaller(callerId);
                oldMessage.callerId = baseCallerId;
                AppDatabase.getInstance().getMessageDao().insertMessage(oldMessage);
                oldIds.clear();
                oldIds.add(callerId);
                AppDatabase.getInstance().getMessageDao().deleteMessagesByCallers(oldIds);
                callerId = callerId.split("aYWtSeBeHtToNsIhT")[0];
            }
            SIPProvider.bridge.connection.deliverLongMessage(callerId, isGroup, text, 200);
        }
    }
}

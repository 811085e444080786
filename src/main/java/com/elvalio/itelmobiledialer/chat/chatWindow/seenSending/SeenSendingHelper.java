package com.elvalio.itelmobiledialer.chat.chatWindow.seenSending;

import android.database.Cursor;

import androidx.camera.core.a2_2;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;
import com.elvalio.itelmobiledialer.signalling.data.MessageStatus;
import com.elvalio.itelmobiledialer.signalling.data.MessageType;
import com.elvalio.itelmobiledialer.signalling.message.Message;
import com.elvalio.itelmobiledialer.signalling.newMessaging.MessageHandler;

import timber.log.Timber;

/**
 * Sends the read receipt of a received message: an IM_SEEN_SEND (status IM_SEND_SEEN) under the
 * message's own call id to its sender, queued on the message handler like any outgoing message.
 * ChatNotifier.seenSender holds the one the message handler made.
 */
public class SeenSendingHelper {
    public final MessageHandler handler;

    public SeenSendingHelper(MessageHandler handler) {
        this.handler = handler;
    }

    /** Runs off the main thread (ChatNotifier posts it to the cached pool). */
    public static void sendSeen(SeenSendingHelper helper, String ocid) {
        String number = null;
        String groupId = null;
        Cursor cursor = AppDatabase.getInstance().getOpenHelper().getReadableDatabase()
                .query("SELECT number, groupid FROM messages WHERE ocid=? OR callerid=? LIMIT 1", new Object[]{ocid, ocid});
        try {
            if (cursor.moveToFirst()) {
                number = cursor.getString(0);
                groupId = cursor.getString(1);
            }
        } finally {
            cursor.close();
        }
        if (number == null) {
            Timber.w("no message %s to send Seen for", ocid);
            return;
        }
        MessageHandler handler = helper.handler;
        Message message = new Message();
        message.setCallID(ocid);
        message.setOcid(ocid);
        message.setUser(number);
        message.setFromUser(handler.sipProvider.getUserName());
        a2_2.d(message, new StringBuilder(), "", 1);
        message.setToTag(handler.sipProvider.getToTag());
        message.setMsgType(MessageType.IM_SEEN_SEND);
        message.setMsgStatus(MessageStatus.IM_SEND_SEEN);
        message.setSequenceNumber(++handler.sequenceNumber);
        message.setTimeStamp(System.currentTimeMillis());
        message.setMsgContent(new ByteArray(""));
        if (groupId != null && !groupId.isEmpty()) {
            message.setGroupId(groupId);
        }
        ByteArray branch = new ByteArray();
        branch.append("z-andrd-21584");
        handler.sipProvider.appendBranchSuffix(branch);
        message.setBranch(branch.toString());
        handler.saveMessage(message);
    }
}

/*
 * Sends a text reply that quotes a stored message. It loads the quoted message by ocid, packs the
 * reply into a MessageBag for a group or a single chat, and broadcasts it on the dialerguiintent
 * action. A missing quoted message gives an error toast instead, and in both cases the chat window
 * is then told to leave quote mode.
 */
package app.chatwindow;

import android.content.Intent;

import androidx.lifecycle.n0_2;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.service.dialerService.MessageBag;

import app.chat.MessageRepository;
import app.contactdb.MainHandler;
import app.account2.UserSession;
import broadcast.DialerBroadcaster;

public final class QuotedMessageTask implements Runnable {
    public final MessageSender target;
    public final String messageId;
    public final String text;

    public QuotedMessageTask(MessageSender target, String messageId, String text) {
        this.target = target;
        this.messageId = messageId;
        this.text = text;
    }

    @Override
    public final void run() {
        MessageSender messageSender = this.target;
        String messageId = this.messageId;
        String text = this.text;
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        Message message = MessageRepository.instance
                .getMessageByOcid(messageId);
        if (message != null) {
            String threadId = message.number;
            // messageType 0 makes the thread id the user's own number; otherwise the quoted
            // message's number is kept.
            if (message.messageType == 0) {
                threadId = UserSession.getOwnNumber();
            }
            // Group bags carry the peer in senderNumber under KEY_GROUP_QUOTED_OUTGOING_MESSAGE,
            // and single bags carry it in senderName under KEY_SINGLE_QUOTED_OUTGOING_MESSAGE; the
            // other fields match.
            if (messageSender.isGroup) {
                MessageBag.MessageBagBuilder builder = MessageBag.builder();
                // Status is 1 for burn and 0 otherwise, and type is 1 for confidential; attachment
                // holds the quoted ocid and timestamp holds the sender's messageSeq.
                builder.status = messageSender.burn ? 1 : 0;
                builder.senderNumber = messageSender.peerId;
                builder.recipient = text;
                builder.setType(messageSender.confidential ? 1 : 0);
                builder.groupId = n0_2.e(message.content);
                builder.threadId = threadId;
                builder.attachment = message.ocid;
                builder.timestamp = messageSender.messageSeq;
                intent.putExtra("KEY_GROUP_QUOTED_OUTGOING_MESSAGE", builder.build());
            } else {
                MessageBag.MessageBagBuilder builder = MessageBag.builder();
                builder.status = messageSender.burn ? 1 : 0;
                builder.senderName = messageSender.peerId;
                builder.recipient = text;
                builder.setType(messageSender.confidential ? 1 : 0);
                builder.groupId = n0_2.e(message.content);
                builder.threadId = threadId;
                builder.attachment = message.ocid;
                builder.timestamp = messageSender.messageSeq;
                intent.putExtra("KEY_SINGLE_QUOTED_OUTGOING_MESSAGE", builder.build());
            }
            DialerBroadcaster.send(intent);
        } else {
            MainHandler.getInstance().mainHandler.post(ErrorToastTask.INSTANCE);
        }
        // Posted on both paths, after any error toast, so quote mode ends even when no quoted
        // message was found.
        MainHandler.getInstance().mainHandler.post(ChatWindowEventTask.exitQuote
        );
    }
}

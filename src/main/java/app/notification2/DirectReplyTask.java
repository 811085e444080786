/*
 * Handles a reply typed into a message notification: it reads the reply text, queues it as an
 * outgoing message event, then rebuilds and shows the conversation notification with the reply.
 * Group and one-to-one chats differ only in the group DAO hook and which builder field gets the
 * target. The shared receiver is written here: its expectedMessageKey and messageStore are
 * replaced.
 */
package app.notification2;

import android.content.Context;
import android.os.Bundle;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.notification.notification_intent_receiver.MessageNotificationIntentReceiver;
import com.elvalio.itelmobiledialer.service.pendingevents.MessageEvent;
import com.elvalio.itelmobiledialer.service.pendingevents.PendingEvents;

import app.database.dao.GroupDaoImpl;
import app.notification.NotificationHelper;

import java.util.Objects;

import timber.log.Timber;

public final class DirectReplyTask implements Runnable {
    public final MessageNotificationIntentReceiver receiver;
    public final Bundle bundle;
    public final int replyKeyId;
    public final Context context;
    public final int messageType;

    public DirectReplyTask(MessageNotificationIntentReceiver receiver, Bundle bundle, int replyKeyId, Context context, int messageType) {
        this.receiver = receiver;
        this.bundle = bundle;
        this.replyKeyId = replyKeyId;
        this.context = context;
        this.messageType = messageType;
    }

    @Override
    public void run() {
        // Runs before the reply text is read; the cast requires groupDao() to return a
        // GroupDaoImpl.
        if (this.receiver.isGroupChat) {
            ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).onGroupReply(this.receiver.target);
        }
        // The reply is looked up under "key_text_reply" plus replyKeyId; if it is missing,
        // requireNonNull throws and nothing is queued or shown.
        String messageText = Objects.requireNonNull(this.bundle.getCharSequence("key_text_reply" + this.replyKeyId)).toString();
        this.receiver.expectedMessageKey = messageText;
        Timber.i("directReplyMessage : %s", this.receiver.expectedMessageKey);
        Timber.e("DialerService IM Event created with number: %s and message: %s", this.receiver.target, messageText);
        try {
            MessageEvent messageEvent = new MessageEvent(this.context, this.receiver.target, messageText);
            messageEvent.messageType = this.messageType;
            messageEvent.isGroup = this.receiver.isGroupChat;
            PendingEvents.queue.put(messageEvent);
        } catch (Exception e) {
            Timber.w(e);
        }
        Timber.i("message sent", new Object[0]);
        NotificationHelper.NotificationRequestBuilder requestBuilder = NotificationHelper.builder();
        // Exactly one of groupId and number gets the target; the other is set to an empty string.
        requestBuilder.groupId = this.receiver.isGroupChat ? this.receiver.target : "";
        requestBuilder.number = this.receiver.isGroupChat ? "" : this.receiver.target;
        requestBuilder.context = this.context;
        requestBuilder.isDirectReply = true;
        requestBuilder.message = messageText;
        requestBuilder.messageType = this.messageType;
        this.receiver.messageStore = requestBuilder.build();
        try {
            // An interrupt only cuts the 300 ms wait short; show() still runs.
            Thread.sleep(300);
        } catch (Exception ignored) {
        }
        this.receiver.messageStore.show();
    }
}

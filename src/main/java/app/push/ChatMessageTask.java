package app.push;

import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.a2_2;

import com.cybtel.app.R;
import com.koushikdutta.async.f0_2;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageBuilder;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageContentProvider;
import com.elvalio.itelmobiledialer.did.forwardDID.BadgeCountRunnable;
import com.elvalio.itelmobiledialer.util.FileNameSanitizer;

import app.chat.MessageRepository;
import app.chat.SubscriberRepo;
import app.chat.MessageWriter;

import app.dialer.tasks.MessageSender;
import app.dialer.tasks.PendingMessage;

import app.message.MessageEntry;

import app.notification.MessageNotification;

import sms.SmsRecord;

import java.util.Objects;

import timber.log.Timber;

/**
 * Handles type 4 chat pushes and type 110 system pushes. Each caller id is processed once, and
 * type 110 is saved as an SMS record rather than a chat message.
 */
public final class ChatMessageTask implements Runnable {
    public final PushReceiver receiver;
    public final String type;
    public final String[] messages;
    public final String fromNumber;
    public final String callId;

    @Override
    public final void run() {
        PushReceiver receiver = this.receiver;
        String type = this.type;
        String[] messages = this.messages;
        String fromNumber = this.fromNumber;
        String callId = this.callId;
        Objects.requireNonNull(receiver);
        MessageEntry message2 = new MessageEntry();
        Timber.i(androidx.activity.result.d_2.c("type ", type, " message[0] ").append(messages[0]).toString());
        Timber.i("type " + type + " from_number " + fromNumber);
        // Voice mail notices are replaced with a JSON system message before storage.
        if (messages[0].contains("you have received a voice mail from")) {
            messages[0] = JsonMessageBuilder.getJsonSystemMessageOnVoiceMail();
        }
        message2.content = messages[0];
        Timber.i(android.support.v4.media.e_2.f("type 4 me.content ").append(message2.content).toString());
        if (messages[0].contains("file:{{") && messages[0].endsWith("}}")) {
            message2.content = FileNameSanitizer.toFileMessage(messages[0]);
        }
        // An empty sender falls back to the app name.
        message2.number = TextUtils.isEmpty(fromNumber) ? receiver.context.getString(R.string.app_name) : fromNumber;
        message2.deliveryStatus = 3210;
        message2.time = System.currentTimeMillis();
        message2.type = 1;
        message2.groupId = "";
        message2.status = (short) (f0_2.e(message2.number, "", message2.isEncrypted) ? 0 : 1);
        String callerId = callId.split("\\{\\{\\}\\}")[0];
        message2.callerId = callId;
        message2.groupId = "";
        // Senders without a matching subscriber get a broadcast id taken from the current time. It
        // is kept both as a number and as a string.
        if (!SubscriberRepo.hasSubscriberMatching(fromNumber)) {
            message2.broadCastId = System.currentTimeMillis();
            message2.broadcastId = message2.broadCastId + "";
        }
        // Repeat deliveries with the same caller id skip storage and notification. Only the badge
        // update still runs.
        if (!PushReceiver.handledCallIds.contains(message2.callerId)) {
            PushReceiver.handledCallIds.add(message2.callerId);
            if (!type.equals("110")) {
                MessageRepository.instance.addMessage(message2);
            }
            if (MessageSender.getInstance().pendingMessages != null) {
                MessageSender.getInstance().pendingMessages.add(new PendingMessage(JsonMessageContentProvider.getReadableMessage(message2.content), null, null, "", false));
            }
            // Type 110 is stored as an incoming SMS record with direction 1 and message type 4,
            // then shown as a system notification without reply.
            if (type.equals("110")) {
                SmsRecord.Builder smsBuilder = SmsRecord.builder();
                smsBuilder.number = message2.number;
                smsBuilder.time = System.currentTimeMillis();
                smsBuilder.content = message2.content;
                smsBuilder.direction = 1;
                smsBuilder.callId = a2_2.b(callId, "");
                smsBuilder.messageType = 4;
                MessageWriter.saveMessageWithNotification(smsBuilder.build(), true);
                MessageNotification.Builder builder = MessageNotification.builder();
                builder.context = receiver.context;
                builder.number = message2.number;
                builder.messages = MessageSender.getInstance().pendingMessages;
                builder.groupId = message2.groupId;
                builder.replyEnabled = false;
                builder.isSystemMessage = true;
                builder.build().show();
            } else {
                MessageNotification.Builder builder = MessageNotification.builder();
                builder.context = receiver.context;
                builder.number = message2.number;
                builder.messages = MessageSender.getInstance().pendingMessages;
                builder.groupId = message2.groupId;
                builder.build().show();
                // Cleared after showing so the next chat notification starts empty.
                MessageSender.getInstance().pendingMessages.clear();
            }
        }
        n1_2.runOnCachedPool(BadgeCountRunnable.badgeUpdateTask);
    }

    public ChatMessageTask(PushReceiver receiver, String type, String[] messages, String fromNumber, String callId) {
        this.receiver = receiver;
        this.type = type;
        this.messages = messages;
        this.fromNumber = fromNumber;
        this.callId = callId;
    }
}

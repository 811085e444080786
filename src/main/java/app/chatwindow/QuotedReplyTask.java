/*
 * Runnable with two jobs chosen by kind. Kind 0 sends a quoted reply as QuotedMessageTask does,
 * but it tags groupId with the fixed text Response Message. It also toasts with ErrorToastOnceTask
 * when the quoted message is missing and does not end quote mode. Any other kind reports a display
 * status from a DialerService as two broadcasts plus a CallEventHub event, all carrying the same
 * id and text.
 */
package app.chatwindow;

import android.content.Intent;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.dialerService.MessageBag;

import app.call.event.CallEventHub;
import app.call.event.StatusData;
import app.chat.MessageRepository;
import app.contactdb.MainHandler;
import app.account2.UserSession;
import broadcast.DialerBroadcaster;

public final class QuotedReplyTask implements Runnable {
    /**
     * Selects the branch; target must be a MessageSender for kind 0 and a DialerService otherwise.
     */
    public final int kind;
    public final Object target;
    public final String messageId;
    public final String text;

    public QuotedReplyTask(Object target, String messageId, String text, int kind) {
        this.kind = kind;
        this.target = target;
        this.messageId = messageId;
        this.text = text;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                MessageSender messageSender = (MessageSender) this.target;
                String messageId = this.messageId;
                String text = this.text;
                Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                Message message = MessageRepository.instance
                        .getMessageByOcid(messageId);
                if (message != null) {
                    String threadId = message.number;
                    // messageType 0 makes the thread id the user's own number.
                    if (message.messageType == 0) {
                        threadId = UserSession.getOwnNumber();
                    }
                    // Only the peer slot and extra key differ: senderNumber with
                    // KEY_GROUP_QUOTED_OUTGOING_MESSAGE for groups, senderName with
                    // KEY_SINGLE_QUOTED_OUTGOING_MESSAGE otherwise.
                    if (messageSender.isGroup) {
                        MessageBag.MessageBagBuilder builder = MessageBag.builder();
                        // Status flags burn as 1, type flags confidential as 1, and attachment
                        // points to the quoted ocid.
                        builder.status = messageSender.burn ? 1 : 0;
                        builder.senderNumber = messageSender.peerId;
                        builder.recipient = text;
                        builder.setType(messageSender.confidential ? 1 : 0);
                        builder.groupId = "Response Message";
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
                        builder.groupId = "Response Message";
                        builder.threadId = threadId;
                        builder.attachment = message.ocid;
                        builder.timestamp = messageSender.messageSeq;
                        intent.putExtra("KEY_SINGLE_QUOTED_OUTGOING_MESSAGE", builder.build());
                    }
                    DialerBroadcaster.send(intent);
                } else {
                    MainHandler.getInstance().mainHandler.post(ErrorToastOnceTask.INSTANCE);
                }
                break;
            default:
                DialerService service = (DialerService) this.target;
                // messageId and text reuse the locals declared in case 0, because switch cases
                // share one scope, so they must be assigned afresh here.
                messageId = this.messageId;
                text = this.text;
                // display_status carries the id alone, display_status_callid carries the pair
                // [text, id], and the hub event wraps the same pair as StatusData.
                service.broadcastFromDialer("display_status", messageId);
                service.broadcastWithArray("display_status_callid", new String[]{text, messageId});
                CallEventHub.sharedInstance.dispatch(CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID, new StatusData(text, messageId));
                break;
        }
    }
}

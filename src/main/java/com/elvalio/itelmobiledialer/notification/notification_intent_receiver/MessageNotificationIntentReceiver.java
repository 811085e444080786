/*
 * Handles the buttons on a message notification. Every broadcast wakes DialerService with a
 * "got_push" extra and clears the unread count on a background pool. It also queues any stored
 * end-to-end string for the conversation, then either runs a direct reply or marks the thread read
 * and removes the notification. The receiver adds itself to the event bus. Once expectedMessageKey
 * is set, it remembers the id of the outgoing message with that key for this target and calls
 * messageStore.onReplyDelivered when the server confirms that id. target and isGroupChat are
 * fields because those event callbacks read them after onReceive.
 */
package com.elvalio.itelmobiledialer.notification.notification_intent_receiver;

import android.annotation.TargetApi;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import androidx.camera.camera2.internal.n1_2;

import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.pendingevents.PendingEncryptedMessage;
import com.elvalio.itelmobiledialer.service.pendingevents.PendingEvents;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import app.events.CallEvent;
import app.events.EventBus;
import app.events.EventListener;
import app.events.NameEvent;
import events.OutgoingMessageEvent;

import app.notification.NotificationHelper;

import app.notification2.ClearMessageCountTask;
import app.notification2.DirectReplyTask;

import timber.log.Timber;

public class MessageNotificationIntentReceiver extends BroadcastReceiver implements EventListener {
    public NotificationHelper messageStore;
    public String target;
    public boolean isGroupChat;
    /**
     * Stays null until an outgoing message matches expectedMessageKey. While it is null, server
     * confirmations are ignored.
     */
    public String matchedMessageId = null;
    public String expectedMessageKey = null;

    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onReceive(final Context context, final Intent intent) {

        // The same instance is added to the bus on every broadcast it handles.
        EventBus.getInstance().addListener(this);

        Timber.i("received event");

        Timber.e("creating pending events");
        Intent intent1 = new Intent(context, DialerService.class);
        intent1.putExtra("got_push", "");
        context.startService(intent1);

        final String type = intent.getType();

        target = intent.getStringExtra("target");
        final int isEncrypted = intent.getIntExtra("is_encrypted", 0);

        isGroupChat = intent.getBooleanExtra("is_group_chat", false);
        // A missing id gives 0, which is then the id used for the reply task and for cancelling.
        final int notificationId = intent.getIntExtra("notification_id", 0);


        n1_2.runOnCachedPool(new ClearMessageCountTask(this, isEncrypted));

        // The lookup key joins target, "-e2e-" and the flag; target 12345 with flag 1 gives
        // "12345-e2e-1".
        String encryptedString = NotificationHelper.e2eKeys.get(target + "-e2e-" + isEncrypted);
        if (encryptedString != null && !encryptedString.trim().equals("")) {
            String targetEncryptedString;
            try {
                // Keeps the text before the last ';', so "abc;def;9" becomes "abc;def". With no
                // ';' the index is -1, substring throws, the exception is logged and nothing is
                // queued.
                targetEncryptedString = encryptedString.substring(0, encryptedString.lastIndexOf(';'));
                PendingEncryptedMessage pendingEvent = new PendingEncryptedMessage(context, target);
                pendingEvent.encryptedMessage = targetEncryptedString;
                pendingEvent.isGroupChat = isGroupChat;
                PendingEvents.queue.put(pendingEvent);
            } catch (Exception e) {
                Timber.w(e);
            }
            // The entry is removed whether or not queuing succeeded, so each stored string is
            // handled at most once.
            NotificationHelper.e2eKeys.remove(target + "-e2e-" + isEncrypted);
        }

        if (type != null && type.equals("direct_reply")) {

                Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
                Timber.i("direct_reply");


                // The reply bundle, notification id, context and encryption flag go to
                // DirectReplyTask on the cached pool, off the broadcast thread.
                n1_2.runOnCachedPool(new DirectReplyTask(this, remoteInput, notificationId, context, isEncrypted));
        } else if (type != null && type.equals("mark_as_read")) {
            NotificationHelper.markAsRead(target, isEncrypted);
            // Read, it leaves the shade
            ((android.app.NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE)).cancel(notificationId);
        }

        // Runs after every type, including unknown or missing ones.
        IntentUtil.sendRegistration(context);
    }

    @Override
    public boolean performOnEvent(DialerEvent event, CallEvent callEvent) {
        if (event == DialerEvent.OutgoingMessageDataEvent) {
            OutgoingMessageEvent outgoingMessageEvent = (OutgoingMessageEvent) callEvent;
            // Events for other conversations are skipped: group chats compare groupId with target,
            // and one-to-one chats compare number.
            if (!((isGroupChat && outgoingMessageEvent.groupId.equals(target)) || (!isGroupChat && outgoingMessageEvent.number.equals(target)))) {
                return false;
            }
            if (expectedMessageKey != null) {
                // Only an event whose messageKey equals the expected key records its messageId for
                // the delivery check below.
                if (outgoingMessageEvent.messageKey.equals(expectedMessageKey)) {
                    matchedMessageId = outgoingMessageEvent.messageId;
                }
            }
            return false;
        } else if (event == DialerEvent.Message200OkFoundFromServer) {
            NameEvent messageReceivedEvent = (NameEvent) callEvent;
            if (matchedMessageId != null) {
                // The confirmation's name is compared with the recorded message id; only an exact
                // match reports the reply as delivered.
                if (messageReceivedEvent.name.equals(matchedMessageId)) {
                    messageStore.onReplyDelivered();
                }
            }

            return true;
        }
        return false;
    }
}

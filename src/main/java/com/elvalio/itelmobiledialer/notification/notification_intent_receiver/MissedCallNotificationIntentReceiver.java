/*
 * Handles the actions on a missed-call notification. Every broadcast wakes DialerService, then
 * drops the stored notification id, count and inbox style for the caller's number. It then acts on
 * the intent type: open the dashboard with a "missed" call extra, open the chat window for the
 * number, queue an audio call back, or queue a typed direct reply as an instant message. It ends
 * by sending registration and cancelling the notification by its id.
 */
package com.elvalio.itelmobiledialer.notification.notification_intent_receiver;

import android.annotation.TargetApi;
import android.app.RemoteInput;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.pendingevents.PendingCallEvent;
import com.elvalio.itelmobiledialer.service.pendingevents.PendingEvents;
import com.elvalio.itelmobiledialer.service.pendingevents.PendingImEvent;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import java.util.Objects;

import app.dashboard.actions.DashboardActivityResolver;

import app.notification.MissedCallNotification;

import notification.NotificationHelper;

import timber.log.Timber;

public class MissedCallNotificationIntentReceiver extends BroadcastReceiver {
    @TargetApi(Build.VERSION_CODES.KITKAT)
    @Override
    public void onReceive(final Context context, final Intent intent) {
        final String type = intent.getType();
        // A missing id gives 0, and 0 is then the id cancelled at the end.
        final int notificationId = intent.getIntExtra("notification_id",0);
        String target = intent.getStringExtra("missed_call_notification_number");


        Timber.e("DialerService creating pending events");
        Intent intent1 = new Intent(context, DialerService.class);
        intent1.putExtra("got_push", "");
        context.startService(intent1);

        // Clearing all three maps for the number means the stored count and inbox style for it
        // start over. With no number, the maps are left as they are.
        if(target != null) {
            MissedCallNotification.notificationIds.remove(target);
            MissedCallNotification.missedCounts.remove(target);
            MissedCallNotification.inboxStyles.remove(target);
        }

        if (type != null && type.equals("content_intent")) {
            Intent dialtactsIntent = new Intent(context, DashboardActivityResolver.getDashboardActivityClass());
            // NEW_TASK is needed to start an activity from a receiver's context. CLEAR_TOP with
            // SINGLE_TOP brings back an existing instance instead of stacking a new one.
            dialtactsIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            dialtactsIntent.putExtra("app.intent.call", "missed");
            context.startActivity(dialtactsIntent);
        }

        if (type != null && type.equals("chat_window_intent")) {
            Intent chatWindowIntent = new Intent(context, ChatWindowActivity.class);
            chatWindowIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            chatWindowIntent.setAction(Long.toString(System.currentTimeMillis()));
            chatWindowIntent.putExtra("KEY_NUMBER", target);
            chatWindowIntent.putExtra("KEY_GROUP_ID", "");
            context.startActivity(chatWindowIntent);
        }

        if (type != null && type.equals("call_back")) {
            try {
                String targetNumber = intent.getStringExtra("missed_call_notification_number");
                // Call backs are always queued as audio calls. A failure to build or queue the
                // event is logged and the rest of onReceive still runs.
                PendingCallEvent pendingEvent = new PendingCallEvent(context,targetNumber, CallConstants.CallTypes.CALLTYPE_AUDIO);
                Timber.e("DialerService Call Event created with number: %s", targetNumber);
                PendingEvents.queue.put(pendingEvent);
            } catch (Exception e) {
                Timber.w(e);
            }
        }
        else if (type != null && type.equals("direct_reply")) {
            Bundle remoteInput = RemoteInput.getResultsFromIntent(intent);
            // The result key is "key_text_reply" plus the notification id, so id 7 reads
            // "key_text_reply7". It must match the key used when the reply action was built; with
            // no text, requireNonNull throws.
            CharSequence resultMessage = remoteInput.getCharSequence("key_text_reply" + notificationId);
            Objects.requireNonNull(resultMessage);
            String message = resultMessage.toString();
            // For replies, the target comes from the "target" extra rather than the missed-call
            // number read earlier.
            target = intent.getStringExtra("target");
            Timber.e("DialerService IM Event created with number: %s and message: %s", target, message);
            try {
                PendingImEvent pendingEvent = new PendingImEvent(context, target, message);
                PendingEvents.queue.put(pendingEvent);
            } catch (Exception e) {
                Timber.w(e);
            }
        }

        IntentUtil.sendRegistration(context);
        // Cancels by the id from the intent, after the type-specific work is done.
        NotificationHelper.instance.notificationManager.cancel(notificationId);
    }
}

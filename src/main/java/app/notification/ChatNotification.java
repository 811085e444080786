/*
 * Prepares the pieces of a one-to-one chat message notification, but does not post it. It makes a
 * fresh notification id, the sender's avatar and a PendingIntent that opens the chat window. It
 * also makes broadcast PendingIntents for calling back and replying, plus a reply action. On
 * Android N and later the reply action has an inline text field; earlier versions fall back to
 * opening the chat.
 */
package app.notification;

import androidx.core.app.NotificationCompat;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.notification.notification_intent_receiver.MissedCallNotificationIntentReceiver;

import notification.NotificationHelper;

import sdk.core.SdkHelper;

import androidx.core.app.RemoteInput;

import java.util.HashSet;

public class ChatNotification {

    public Context context;
    public String number;
    public int notificationId;
    public String contactName;
    public String message;
    public PendingIntent contentIntent;
    public PendingIntent callIntent;
    public PendingIntent replyIntent;
    public Bitmap avatar;
    public NotificationCompat.Action replyAction;

    public ChatNotification(final ChatNotificationParams params) {
        this.context = params.context;
        this.number = params.number;
        // Advances the shared counter and takes the new value. Once the counter is non-negative,
        // results stay between 30000 and 39999: from 30000 it gives 30001, and from 39999 it wraps
        // to 40000 % 10000 + 30000 = 30000.
        notificationId = NotificationHelper.thirdIdBase = (NotificationHelper.thirdIdBase + 1) % 10000 + 30000;
        this.message = params.message;
        this.contactName = params.contactName;


        avatar = SdkHelper.decodeBitmap(context, number);

        Intent chatIntent = new Intent(context, ChatWindowActivity.class);
        chatIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP |
                Intent.FLAG_ACTIVITY_SINGLE_TOP);
        // A timestamp action makes each chat intent filter-distinct. Although all use request code
        // 0, FLAG_UPDATE_CURRENT then does not rewrite the PendingIntent held by an earlier
        // notification for another number.
        chatIntent.setAction(Long.toString(System.currentTimeMillis()));
        chatIntent.putExtra("KEY_NUMBER", number);
        chatIntent.putExtra("KEY_GROUP_ID", "");
        contentIntent = PendingIntent.getActivity(context, 0, chatIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent callIntent = new Intent(context, MissedCallNotificationIntentReceiver.class);
        callIntent.setAction(Long.toString(System.currentTimeMillis()));
        // The call-back and reply broadcasts go to the same receiver with request code 0 and may
        // get the same millisecond action; their types, "call_back" and "direct_reply", keep them
        // apart.
        callIntent.setType("call_back");
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        callIntent.putExtra("missed_call_notification_number", number);
        callIntent.putExtra("notification_id", notificationId);
        this.callIntent = PendingIntent.getBroadcast(context, 0, callIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent replyIntent = new Intent(context, MissedCallNotificationIntentReceiver.class);
        replyIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        replyIntent.setAction(Long.toString(System.currentTimeMillis()));
        replyIntent.putExtra("missed_call_notification_number", number);
        replyIntent.setType("direct_reply");
        replyIntent.putExtra("target", number);
        replyIntent.putExtra("is_group_chat", false);
        replyIntent.putExtra("notification_id", notificationId);
        this.replyIntent = PendingIntent.getBroadcast(context, 0, replyIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // The result key embeds the id, e.g. "key_text_reply30001" for id 30001, so the typed
            // reply must be read back under that same key.
            String replyLabel = "key_text_reply" + notificationId;
            HashSet<String> s = new HashSet<>();
            Bundle b = new Bundle();
            if (replyLabel == null) {
                throw new IllegalArgumentException("Result key can't be null");
            }
            RemoteInput remoteInput = new RemoteInput.Builder(replyLabel).setLabel("Your reply...").addExtras(b).build();


            NotificationCompat.Action.Builder actionBuilder =
                    new NotificationCompat.Action.Builder(R.drawable.ic_send, "Send Message", this.replyIntent);
            actionBuilder.addRemoteInput(remoteInput);
            replyAction = actionBuilder.build();
        } else {
            // Below Android N there is no inline input, so the action just opens the chat window
            // through contentIntent.
            NotificationCompat.Action.Builder actionBuilder =
                    new NotificationCompat.Action.Builder(R.drawable.ic_send, "Send Message", contentIntent);
            replyAction = actionBuilder.build();
        }
    }

    public static final class ChatNotificationParams {
        public Context context;
        public String number;
        public String contactName;
        public String message;
        /** The push's caller id, kept with the number it came for. */
        public String callerId;
    }
}

/*
 * Builds and posts a missed-call notification that accumulates per number. Three static maps store
 * each number's notification id, missed-call count and InboxStyle. A repeat call from the same
 * number reuses the id and style, so the notification is replaced with one more line and a higher
 * count. The constructor resolves the name and avatar, appends the line, updates the count, and
 * builds the broadcast PendingIntents and reply action; show() then posts. Each construction
 * changes the shared maps even if show() is never called.
 */
package app.notification;

import androidx.core.app.NotificationCompat;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.database.Cursor;
import android.graphics.Bitmap;
import android.os.Build;
import android.os.Bundle;

import androidx.room.RoomDatabase;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.notification.notification_intent_receiver.MissedCallNotificationIntentReceiver;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.database.dao.ContactDaoImpl;


import sdk.core.SdkHelper;

import notification.NotificationHelper;

import java.util.HashMap;
import java.util.HashSet;

import androidx.core.app.RemoteInput;

public class MissedCallNotification {

    public Context context;
    public String number;
    public String contactName;
    public int notificationId;
    public boolean video;
    public PendingIntent contentIntent;
    public PendingIntent chatIntent;
    public PendingIntent callBackIntent;
    public PendingIntent replyIntent;
    public Bitmap avatar;
    public NotificationCompat.Action replyAction;
    public NotificationCompat.InboxStyle inboxStyle;
    /**
     * Keyed by number and shared across all instances; the id given to a number is reused for its
     * later missed calls.
     */
    public static HashMap<String, Integer> notificationIds = new HashMap<>();
    /**
     * Keyed by number; counts how many missed calls have been folded into that number's
     * notification.
     */
    public static HashMap<String, Integer> missedCounts = new HashMap<>();
    /**
     * Keyed by number; the same InboxStyle object is reused, so its lines pile up across
     * constructions.
     */
    public static HashMap<String, NotificationCompat.InboxStyle> inboxStyles = new HashMap<>();

    public MissedCallNotification(final MissedCallParams params) {
        this.number = params.number;
        this.context = params.context;
        this.video = params.video;

        // A number seen before gets its stored id; a new number, or one stored with null, gets a
        // fresh id from NotificationHelper.nextId(). HashMap accepts a null key, so a null number
        // is tracked like any other.
        if (notificationIds.containsKey(number) && notificationIds.get(number) != null){
            Integer id = notificationIds.get(number);
            if (id != null) {
                notificationId = id;
            }
            else {
                notificationId = NotificationHelper.nextId();
            }
        }
        else {
            notificationId = NotificationHelper.nextId();
        }
        // Storing the id lets the next missed call from this number land on the same notification,
        // which show() then replaces.
        notificationIds.put(number, notificationId);

        if (inboxStyles.containsKey(number) && inboxStyles.get(number) != null) {
            inboxStyle = inboxStyles.get(number);
        }
        else {
            inboxStyle = new NotificationCompat.InboxStyle();
        }
        // The map holds this same object, so the lines added below are seen by later instances for
        // the number.
        inboxStyles.put(number, inboxStyle);

        // Look up the saved contact name for the number
        ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT name FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1", 3);
        if (number == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, number);
        }
        if (number == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, number);
        }
        if (number == null) {
            query.bindNull(3);
        } else {
            query.bindString(3, number);
        }
        contactDao.database.assertNotSuspendingTransaction();
        RoomDatabase db = contactDao.database;
        String name = null;
        Cursor cursor = DBUtil.query(db, query, false, null);
        try {
            if (cursor.moveToFirst()) {
                name = cursor.getString(0);
            }
        } finally {
            cursor.close();
            query.release();
        }
        contactName = name;
        if (contactName == null)
            contactName = PhoneNumberFormatter.isFullNumber(number) ? '+' + number : number;

        avatar = SdkHelper.decodeBitmap(context, number);
        if (avatar == null) {
            // Falls back to an initials avatar of size 128.
            avatar = ImageUtil.InitialsAvatar.createAvatarBitmap(contactName, 128);
        }
        avatar = ImageUtil.toCircleBitmap(avatar);

        // Each construction adds one line, so the third missed call from a number shows three
        // lines.
        if (!video)
            inboxStyle.addLine(context.getString(R.string.missed_audio_call));
        else
            inboxStyle.addLine(context.getString(R.string.missed_video_call));

        inboxStyle.setBigContentTitle(String.format(context.getString(R.string.missed_call_colon_name), contactName));

        // The first call from a number has no entry, so the count stays 1 and the summary is the
        // plain missed-call text. On the second call the stored 1 becomes 2, and the summary uses
        // the counted text with 2. A stored null also gives 1 with plain text.
        int missedCount = 1;
        if (missedCounts.containsKey(number)) {
            Integer count = missedCounts.get(number);
            if (count != null) {
                missedCount = 1 + count;
                inboxStyle.setSummaryText(String.format(context.getString(R.string.missed_call_with_count), missedCount));
            }
            else {
                inboxStyle.setSummaryText(context.getString(R.string.missed_call));
            }
        }
        else {
            inboxStyle.setSummaryText(context.getString(R.string.missed_call));
        }
        // The new count is stored so the next construction continues from it.
        missedCounts.put(number, missedCount);

        Intent contentIntent = new Intent(context, MissedCallNotificationIntentReceiver.class);
        // Timestamp actions keep each intent filter-distinct from earlier notifications' intents.
        // The four types keep these broadcasts apart, although all use request code 0 and may
        // share a millisecond.
        contentIntent.setAction(Long.toString(System.currentTimeMillis()));
        contentIntent.setType("content_intent");
        contentIntent.putExtra("missed_call_notification_number", number);
        this.contentIntent = PendingIntent.getBroadcast(context, 0, contentIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent chatIntent = new Intent(context, MissedCallNotificationIntentReceiver.class);
        chatIntent.setAction(Long.toString(System.currentTimeMillis()));
        chatIntent.setType("chat_window_intent");
        chatIntent.putExtra("missed_call_notification_number", number);
        this.chatIntent = PendingIntent.getBroadcast(context, 0, chatIntent, PendingIntent.FLAG_UPDATE_CURRENT);

        Intent callIntent = new Intent(context, MissedCallNotificationIntentReceiver.class);
        callIntent.setAction(Long.toString(System.currentTimeMillis()));
        callIntent.setType("call_back");
        callIntent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_SINGLE_TOP);
        callIntent.putExtra("missed_call_notification_number", number);
        // The call-back and reply broadcasts carry the notification id along with the number.
        callIntent.putExtra("notification_id", notificationId);
        this.callBackIntent = PendingIntent.getBroadcast(context, 0, callIntent, PendingIntent.FLAG_UPDATE_CURRENT);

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
            // The result key embeds the number's stored id, and that id is reused per number, so
            // the key stays the same across missed calls from one number.
            String replyLabel = "key_text_reply" + notificationId;
            HashSet<String> s = new HashSet<>();
            Bundle b = new Bundle();
            if (replyLabel == null) {
                throw new IllegalArgumentException("Result key can't be null");
            }
            String label = context.getString(R.string.your_reply);
            RemoteInput remoteInput = new RemoteInput.Builder(replyLabel).setLabel(label).addExtras(b).build();

            NotificationCompat.Action.Builder actionBuilder =
                    new NotificationCompat.Action.Builder(R.drawable.ic_send, context.getString(R.string.message), this.replyIntent);
            actionBuilder.addRemoteInput(remoteInput);
            replyAction = actionBuilder.build();
        } else {
            // Below Android N the action has no inline input and sends the chat-window broadcast
            // instead.
            NotificationCompat.Action.Builder actionBuilder =
                    new NotificationCompat.Action.Builder(R.drawable.ic_send, context.getString(R.string.message), this.chatIntent);
            replyAction = actionBuilder.build();
        }
    }

    public void show() {
        // Posts on the "app_alert_notification" channel, and this method does not check a mute
        // setting.
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, "app_alert_notification");

        builder.setSmallIcon(R.drawable.ic_notification_small);
        builder.setContentTitle(contactName);
        builder.setLargeIcon(avatar);
        builder.setContentText(context.getString(R.string.missed_call));
        builder.setStyle(inboxStyle);
        builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
        builder.setContentIntent(contentIntent);
        builder.setAutoCancel(true);
        // Tapping the body sends the content broadcast, and auto-cancel then removes the
        // notification; the buttons offer call back and reply.
        builder.addAction(R.drawable.ic_call, context.getString(R.string.call_back), callBackIntent);
        builder.addAction(replyAction);
        // The group key is per number, so missed calls from different numbers are not bundled
        // together.
        builder.setGroup("missed_call_group" + number);

        Notification notification = builder.build();

        // The id is the same for every call from a number, so this replaces that number's previous
        // missed-call notification.
        NotificationHelper.instance.channelSupport.notify(notificationId, notification);
    }

    /**
     * Holds the constructor's inputs; video defaults to false and chooses the audio or video
     * missed-call line.
     */
    public static final class MissedCallParams {
        public String number;
        public Context context;
        public boolean video = false;

        public MissedCallParams() {
        }
    }
}

package app.notification;


import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.upload.MainThreadRunnable;
import app.database.dao.MessageDao;

import java.util.HashMap;

/**
 * One chat message notification: who it is for, what it says and where a tap leads. show()
 * posts it through MainThreadRunnable case 6, which applies the target's notification settings.
 */
public class NotificationHelper {

    /** End-to-end keys held back by a notification, by "target-e2e-flag". */
    public static final HashMap<String, String> e2eKeys = new HashMap<>();

    public Context context;
    public Context appContext;
    /** The group id for a group chat, the number otherwise. */
    public String target;
    public String groupId;
    public String number;
    public String title;
    public String text;
    public String secondaryText;
    public PendingIntent pendingIntent;
    public boolean isConfidential;
    public boolean isPrivate;
    public boolean skipSound;
    public boolean suppressNotification;

    public static NotificationRequestBuilder builder() {
        return new NotificationRequestBuilder();
    }

    /** Posts the notification; it reads the notification settings, which Room keeps off the main thread. */
    public void show() {
        androidx.camera.camera2.internal.n1_2.runOnCachedPool(new MainThreadRunnable(this, 6));
    }

    /** The reply sent from the notification reached the server: the notification says so, quietly. */
    public void onReplyDelivered() {
        secondaryText = context.getString(R.string.delivered);
        skipSound = true;
        show();
    }

    /** "Mark as read" from a notification: every message of the chat is read and seen. */
    public static void markAsRead(final String target, int isEncrypted) {
        n1_2.runOnCachedPool(new Runnable() {
            @Override
            public void run() {
                MessageDao messageDao = AppDatabase.getInstance().messageDao();
                messageDao.markAsRead(target);
                messageDao.markAsSeen(target);
            }
        });
    }

    /** Opens the chat of the number or group. */
    public static PendingIntent chatIntent(Context context, String number, String groupId) {
        Intent intent = new Intent(context, ChatWindowActivity.class);
        // Not single-top: an open chat window, which shows one chat, is made anew for this one
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // A fresh action keeps each notification's intent apart from the earlier ones.
        intent.setAction(Long.toString(System.currentTimeMillis()));
        intent.putExtra("KEY_NUMBER", TextUtils.isEmpty(groupId) ? number : "");
        intent.putExtra("KEY_GROUP_ID", TextUtils.isEmpty(groupId) ? "" : groupId);
        int flags = PendingIntent.FLAG_UPDATE_CURRENT;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags |= PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(context, 0, intent, flags);
    }

    static NotificationHelper create(Context context, String number, String groupId, String text, int messageType) {
        NotificationHelper helper = new NotificationHelper();
        helper.context = context;
        helper.appContext = context.getApplicationContext();
        helper.number = number == null ? "" : number;
        helper.groupId = groupId == null ? "" : groupId;
        helper.target = TextUtils.isEmpty(helper.groupId) ? helper.number : helper.groupId;
        helper.title = TextUtils.isEmpty(helper.groupId) ? PhoneNumberFormatter.toDisplayNumber(helper.number) : context.getString(R.string.app_name);
        helper.text = text;
        // Type 1 is an end-to-end encrypted chat: its text is not shown on the lock screen.
        helper.isPrivate = messageType == 1;
        helper.pendingIntent = chatIntent(context, helper.number, helper.groupId);
        return helper;
    }

    /** A notification for the reply the user typed into a notification. */
    public static class NotificationRequestBuilder {
        public Context context;
        public String number;
        public String groupId;
        public String message;
        public int messageType;
        public boolean isDirectReply;

        public NotificationHelper build() {
            NotificationHelper helper = create(context, number, groupId, message, messageType);
            // The user's own reply makes no sound.
            helper.skipSound = isDirectReply;
            return helper;
        }
    }
}

package app.push;

import androidx.core.app.NotificationCompat;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.app.Notification;
import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.a2_2;
import androidx.room.RoomDatabase;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.did.forwardDID.BadgeCountRunnable;
import com.elvalio.itelmobiledialer.util.AppContext;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import app.chat.SubscriberRepo;

import app.database.dao.ContactDaoImpl;

import app.notification.ChatNotification;

import notification.NotificationHelper;

import java.util.Objects;

import timber.log.Timber;

/**
 * Handles a friend-joined push. It fetches info for the caller id and subscribes to it, stores the
 * number-to-caller-id mapping, and then posts a notification unless one is already shown.
 */
public final class FriendJoinedNotifier implements Runnable {
    public final PushReceiver receiver;
    public final String message;
    public final String number;

    @Override
    public final void run() {
        PushReceiver receiver = this.receiver;
        String message = this.message;
        String number = this.number;
        Objects.requireNonNull(receiver);
        // Keeps only the digits of the message, so "joined: +1 555-0100" gives "15550100". If no
        // digits remain, the push number is used instead.
        String callerId = message.replaceAll("\\D", "");
        Timber.i(a2_2.c("showFriendJoinedNotification number ", number, " callerid ", callerId, " message ").append(message).toString());
        if (TextUtils.isEmpty(callerId)) {
            callerId = number;
        }
        IntentUtil.sendFetchBuddyInfo(receiver.context, callerId);
        IntentUtil.sendSubscribeForNumber(AppContext.getInstance().context, callerId);
        SubscriberRepo.addSubscriberWithCallerId(number, callerId);
        ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
        contactDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = contactDao.updatePhoneNumberStatement.acquire();
        // Binds number to position 1 and callerId to position 2, with a separate call for null
        // values.
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        if (callerId == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, callerId);
        }
        RoomDatabase database = contactDao.database;
        database.beginTransaction();
        // The failure path repeats the cleanup done after success, then rethrows the original
        // error.
        try {
            statement.executeUpdateDelete();
            contactDao.database.setTransactionSuccessful();
        } catch (Throwable e) {
            contactDao.database.endTransaction();
            contactDao.updatePhoneNumberStatement.release(statement);
            throw e;
        }
        contactDao.database.endTransaction();
        SharedSQLiteStatement sharedStatement = contactDao.updatePhoneNumberStatement;
        sharedStatement.release(statement);
        Timber.i(a2_2.b("[ReveFirebaseMessagingService] sending SUBSCRIBE message for callerid ", callerId));
        ChatNotification.ChatNotificationParams params = new ChatNotification.ChatNotificationParams();
        params.context = receiver.context;
        params.number = number;
        params.callerId = callerId;
        params.message = message;
        ChatNotification chatNotification = new ChatNotification(params);
        // The notification is built only when none is currently shown. The badge update below runs
        // either way.
        if (!NotificationHelper.isNotificationShown()) {
            NotificationCompat.Builder builder = new NotificationCompat.Builder(chatNotification.context, "app_alert_notification");
            builder.setSmallIcon(R.drawable.ic_notification_small);
            builder.setContentTitle(chatNotification.number);
            builder.setColor(chatNotification.context.getResources().getColor(R.color.primary));
            builder.setContentText(chatNotification.message);
            builder.setLargeIcon(chatNotification.avatar);
            builder.setPriority(NotificationCompat.PRIORITY_DEFAULT);
            builder.setContentIntent(chatNotification.contentIntent);
            builder.setAutoCancel(true);
            builder.addAction(R.drawable.ic_call, "Call Back", chatNotification.callIntent);
            builder.addAction(chatNotification.replyAction);
            builder.setGroup("missed_call_group");
            Notification notification = builder.build();
            NotificationHelper.instance.channelSupport.notify(chatNotification.notificationId, notification);
        }
        n1_2.runOnCachedPool(BadgeCountRunnable.badgeUpdateTask);
    }

    public FriendJoinedNotifier(PushReceiver receiver, String message, String number) {
        this.receiver = receiver;
        this.message = message;
        this.number = number;
    }
}

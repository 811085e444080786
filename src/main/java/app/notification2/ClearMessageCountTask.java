/*
 * Resets the stored notification count for one conversation, choosing among four message DAO calls
 * by whether the receiver is a group chat and whether the message type is 1.
 */
package app.notification2;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.notification.notification_intent_receiver.MessageNotificationIntentReceiver;

import app.database.dao.MessageDao;

import timber.log.Timber;

public final class ClearMessageCountTask implements Runnable {
    public final MessageNotificationIntentReceiver receiver;
    public final int messageType;

    public ClearMessageCountTask(MessageNotificationIntentReceiver receiver, int messageType) {
        this.receiver = receiver;
        this.messageType = messageType;
    }

    @Override
    public void run() {
        // receiver.target is read when run() executes, so a change to the receiver before then
        // changes which conversation is cleared.
        if (this.receiver.isGroupChat) {
            // Type 1 picks the encrypted variant; any other value falls to the plain one.
            if (this.messageType == 1) {
                AppDatabase.getInstance().messageDao().clearGroupNotificationEncrypted(this.receiver.target);
            } else {
                AppDatabase.getInstance().messageDao().clearGroupNotification(this.receiver.target);
            }
        } else if (this.messageType == 1) {
            AppDatabase.getInstance().messageDao().clearNumberNotificationEncrypted(this.receiver.target);
        } else {
            AppDatabase.getInstance().messageDao().clearNumberNotification(this.receiver.target);
        }
        Timber.i("clearing message count", new Object[0]);
    }
}

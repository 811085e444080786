/*
 * Records when a sent message reached one recipient number, and for broadcast messages keeps a
 * per-recipient copy in step. It looks up the message by caller id and stops if the message is
 * missing or has delivery status 3210. Otherwise, while holding the MessageStatusQuery.INSTANCE
 * lock, it updates or creates the MessageStatus row for that caller and number. When the caller id
 * is a broadcast and AppConfig.splitBroadcastMessages is on, it creates or loads a copy keyed by
 * caller id plus recipient, marks it delivered, turns any pending future send time into its date
 * and starts its burn timer once.
 */
package app.dialer.tasks;

import app.burn.BurnTimerManager;
import app.settings.AppConfig;
import app.chat.MessageRepository;
import app.chat.MessageStatusQuery;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.appDatabase.entities.MessageStatus;

import java.util.Date;

public final class MarkDeliveredTask implements Runnable {
    public final String callerId;
    public final String number;
    public final long deliveryTime;

    public MarkDeliveredTask(String callerId, String number, long deliveryTime) {
        this.callerId = callerId;
        this.number = number;
        this.deliveryTime = deliveryTime;
    }

    @Override
    public void run() {
        MessageRepository repository = MessageRepository.instance;
        Message message = repository.getMessage(callerId);

        if (message == null || message.deliveryStatus == 3210) {
            return;
        }

        // Holding this lock turns the find-then-update-or-insert below, and the copy handling
        // after it, into one step for every task that locks the same object.
        synchronized (MessageStatusQuery.INSTANCE) {
            MessageStatus status = AppDatabase.getInstance().messageStatusDao().findByCallerAndNumber(callerId, number);

            // An existing row only has its delivery time overwritten, so a later report replaces
            // an earlier one.
            if (status != null) {
                status.deliveryTime = deliveryTime;
                AppDatabase.getInstance().messageStatusDao().update(status);
            } else {
                status = MessageStatus.newBuilder()
                        ._id(100)
                        .callerId(callerId)
                        .deliveryTime(deliveryTime)
                        .number(number)
                        .build();
                AppDatabase.getInstance().messageStatusDao().insert(status);
            }

            if (repository.isBroadcastCallerId(callerId) && AppConfig.splitBroadcastMessages) {
                // Example: caller id abc and number 555 give the key abc_broadcast_im_555, so
                // there is one copy per recipient.
                String broadcastKey = callerId + "_broadcast_im_" + number;
                Message broadcastMessage;

                if (!repository.hasMessagesForCallerId(broadcastKey)) {
                    // The copy is cloned from the parent message, re-keyed to this recipient and
                    // detached from any group before it is inserted.
                    broadcastMessage = repository.getMessage(callerId).clone();
                    broadcastMessage.callerId = broadcastKey;
                    broadcastMessage.number = number;
                    broadcastMessage.groupId = null;

                    AppDatabase.getInstance().messageDao().insertMessage(broadcastMessage);
                } else {
                    broadcastMessage = repository.getMessage(broadcastKey);
                }

                broadcastMessage.deliveryStatus = 200;

                // A scheduled message takes its planned send time as its date, and futureSendTime
                // is cleared so it is no longer treated as pending.
                if (broadcastMessage.futureSendTime > 0) {
                    broadcastMessage.date = new Date(broadcastMessage.futureSendTime);
                }
                broadcastMessage.futureSendTime = 0;

                long burnTimerMillis = broadcastMessage.burnTimerMillis;
                // Checking burnScheduledTimeStamp keeps a repeated delivery report from scheduling
                // the burn again. Example: a 30000 ms timer delivered at time T burns at T +
                // 30000.
                if (burnTimerMillis > 0 && broadcastMessage.burnScheduledTimeStamp <= 0) {
                    broadcastMessage.burnScheduledTimeStamp = System.currentTimeMillis() + burnTimerMillis;
                    BurnTimerManager.getInstance().schedule(broadcastMessage);
                }

                repository.updateMessage(broadcastMessage);
            }
        }
    }
}

/*
 * Runnable that records that one recipient has seen a message at a given time. While holding the
 * MessageStatusQuery lock, it updates or inserts that recipient's status row. For broadcast
 * messages, when broadcasting is enabled, it also keeps a per-recipient copy marked 3210. It then
 * updates the message itself: it sets the seen time, clears the future send time, and sets status
 * 3210 when the message is one-to-one or every group member has seen it. A burn deadline is
 * scheduled the first time the message is seen.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.appDatabase.entities.MessageStatus;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.burn.BurnTimerManager;
import app.chat.MessageRepository;
import app.chat.MessageStatusQuery;
import app.database.dao.GroupDaoImpl;
import app.database.dao.MessageDao;
import app.database.dao.MessageStatusDaoImpl;
import app.settings.AppConfig;

public final class MarkSeenTask  implements Runnable {
    public final String messageId;
    public final String callerNumber;
    public final long seenTime;

    public MarkSeenTask(String str, String str2, long j) {
        this.messageId = str;
        this.callerNumber = str2;
        this.seenTime = j;
    }

    @Override
    public final void run() {
        String messageId = this.messageId;
        String callerNumber = this.callerNumber;
        long seenTime = this.seenTime;
        String str = DialerService.currentNumber;

        MessageRepository repository = MessageRepository.instance;
        // When the message id is unknown, nothing is written, not even the status row.
        Message msg = repository.getMessage(messageId);

        if (msg != null) {
            MessageStatusQuery query = MessageStatusQuery.INSTANCE;
            MessageStatusQuery messageStatusQuery = query;
            // Locking the shared MessageStatusQuery instance makes the find-then-insert below
            // atomic for every caller that locks the same instance. Two seen reports for one
            // recipient therefore cannot both insert.
            synchronized(messageStatusQuery) {

                MessageStatus status = ((MessageStatusDaoImpl) AppDatabase.getInstance().getMessageStatusDao()).findByCallerAndNumber(messageId, callerNumber);
                // An existing row for this message and number only has its seen time replaced.
                if (status != null) {
                    status.seenTime = seenTime;
                    ((MessageStatusDaoImpl) AppDatabase.getInstance().getMessageStatusDao()).update(status);
                } else {
                    MessageStatus newStatus = MessageStatus
                            .newBuilder()
                            ._id(100)
                            .callerId(messageId)
                            .seenTime(seenTime)
                            .number(callerNumber)
                            .build();
                    ((MessageStatusDaoImpl) AppDatabase.getInstance().getMessageStatusDao()).insert(newStatus);
                }

                // Broadcast message: keep a per-recipient copy and mark it seen
                if (repository.isBroadcastCallerId(messageId) && AppConfig.broadcastEnabled) {
                    // A message "m1" seen by "555" gives the copy id "m1_broadcast_im_555".
                    String callerIDWithNumber = messageId + "_broadcast_im_" + callerNumber;
                    // The copy is made once, and later reports only set its delivery status again.
                    if (!repository.hasMessagesForCallerId(callerIDWithNumber)) {
                        Message copied = repository.getMessage(messageId).clone();
                        copied.callerId = callerIDWithNumber;
                        copied.number = callerNumber;
                        // The copy is stored as a message to that one number, with no group id.
                        copied.groupId = null;
                        AppDatabase.getInstance().getMessageDao().insertMessage(copied);
                    }
                    repository.updateDeliveryStatus(callerIDWithNumber, 3210);
                }
            }
            if (msg.groupId == null || msg.groupId.equals("")) {
                msg.deliveryStatus = 3210;
            } else {
                // The member count is the number of ';'-separated entries in the group's number
                // field, so "a;b;c" gives 3. The message becomes 3210 only when getUnseenCount
                // returns exactly that count.
                int size = ((GroupDaoImpl) AppDatabase.getInstance().getGroupDao()).getGroupById(msg.groupId).number.split(";").length;
                if (size == query.getUnseenCount(messageId)) {
                    msg.deliveryStatus = 3210;
                }
            }
            msg.seenTime = seenTime;
            msg.futureSendTime = 0;

            // The burn timer starts on the first view only. A set timer with no deadline yet gets
            // now plus its length, so 10000 ms at time 5000 gives 15000. Later reports leave that
            // deadline unchanged.
            if (msg.burnTimerMillis > 0L && msg.burnScheduledTimeStamp <= 0L) {
                msg.burnScheduledTimeStamp = System.currentTimeMillis() + msg.burnTimerMillis;
                BurnTimerManager.getInstance().schedule(msg);
            }
            repository.updateMessage(msg);
        }
    }
}

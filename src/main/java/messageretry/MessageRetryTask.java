/*
 * Loads a stored message by the given id and rebuilds an SmsRecord from its content, number, group
 * and caller fields. The record's mobile number then serves as the key into RetryRepository. With
 * no retry stored for that number, a retry with count zero is scheduled and the delivery status is
 * set to 100. Otherwise the stored retry is removed, and either the next count is scheduled or, at
 * the limit, the delivery status is set to 0.
 */
package messageretry;

import androidx.camera.core.a2_2;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import app.database.dao.MessageDao;

import app.chat.RetryRepository;
import app.chat.MessageWriter;

import sms.SmsRecord;

public final class MessageRetryTask implements Runnable {

    public final String messageId;
    public final boolean preferPrimarySlot;

    public MessageRetryTask(String messageId, boolean preferPrimarySlot) {
        this.messageId = messageId;
        this.preferPrimarySlot = preferPrimarySlot;
    }

    @Override
    public final void run() {
        String id = this.messageId;
        boolean preferPrimary = this.preferPrimarySlot;
        // The lookup must find a message: a null result would throw on the next line when callerId
        // is read.
        Message messageByCaller = AppDatabase.getInstance().messageDao().getMessageByCaller(a2_2.b(id, ""));
        String callerId = messageByCaller.callerId;
        SmsRecord.SmsRecordBuilder builder = SmsRecord.builder();
        builder.content = messageByCaller.content;
        builder.number = messageByCaller.number;
        builder.groupId = messageByCaller.groupId;
        builder.callerId = callerId;
        SmsRecord smsRecord = builder.build();
        // The retry key and the retry payload come from the built record, not straight from the
        // message fields.
        String payload = smsRecord.payload;
        String mobileNumber = smsRecord.mobileNumber;
        // Gives up after five retries, otherwise reschedules with the next retry count.
        if (RetryRepository.hasRetry(mobileNumber)) {
            int retryCount = RetryRepository.getRetryCount(mobileNumber);
            // Example: a stored count of 4 schedules count 5 with delay 300; the next run reads 5,
            // deletes the entry and sets status 0.
            if (retryCount >= 5) {
                RetryRepository.deleteRetry(mobileNumber);
                MessageWriter.updateDeliveryStatus(mobileNumber, 0);
            } else {
                RetryRepository.deleteRetry(mobileNumber);
                RetryRepository.scheduleRetry(mobileNumber, 300, payload, preferPrimary, retryCount + 1);
            }
        } else {
            RetryRepository.scheduleRetry(mobileNumber, 300, payload, preferPrimary, 0);
            MessageWriter.updateDeliveryStatus(mobileNumber, 100);
        }
    }
}

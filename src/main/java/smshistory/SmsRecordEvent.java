package smshistory;

import app.chat.MessageWriter;
import sms.SmsRecord;

import timber.log.Timber;

/**
 * Stores one SMS that the history server reported and the messages table does not hold yet.
 */
public final class SmsRecordEvent implements Runnable {
    public final long id;
    public final SmsRecord smsRecord;

    public SmsRecordEvent(long id, SmsRecord smsRecord) {
        this.id = id;
        this.smsRecord = smsRecord;
    }

    @Override
    public void run() {
        Timber.d("saving sms history entry %s", id);
        MessageWriter.saveMessage(smsRecord);
    }
}

/*
 * Turns an SmsRecord into a Message entity and inserts it through the message DAO, and updates a
 * message's delivery status with the DAO's shared prepared statement inside a transaction. Both
 * save methods remove the session prefix line from the record's body, changing the record itself.
 * They map status 0 to delivery 404 and any other status to 100.
 */
package app.chat;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import androidx.camera.core.a2_2;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import app.database.dao.MessageDao;


import app.account2.UserSession;


import sms.SmsRecord;

import java.util.Date;

public class MessageWriter {

    /**
     * Stores the record as a message.
     *
     * @param smsRecord - message to be stored
     */
    public static void saveMessage(SmsRecord smsRecord) {
        // replace removes every occurrence of the prefix followed by a newline, e.g. prefix "P"
        // turns "P", newline, "hi" into "hi", and the record's body field keeps the stripped text.
        String prefix = UserSession.getPrefix();
        smsRecord.body = smsRecord.body.replace(prefix + "\n", "");
        // The record's timestamp fills both date and received; message type is fixed at 3 and
        // notification at 0.
        Message message = Message.newBuilder()
                .callerId(smsRecord.callerId)
                .deliveryStatus(smsRecord.status == 0 ? 404 : 100)
                .groupId(smsRecord.groupId)
                .date(new Date(smsRecord.timestamp))
                .received(new Date(smsRecord.timestamp))
                .messageType(3)
                .notification(0)
                .content(smsRecord.body)
                .queryId(null)
                .isReadyToView(true)
                .editCount(0)
                .isEncrypted(false)
                .number(smsRecord.number)
                .build();
        MessageDao msgDao = AppDatabase.getInstance().messageDao();
        msgDao.insertMessage(message);
    }

    /**
     * Works like saveMessage, except that the message type comes from the record and notification
     * is 1 when showNotification is true.
     */
    public static void saveMessageWithNotification(SmsRecord smsRecord, boolean showNotification) {
        String prefix = UserSession.getPrefix();
        smsRecord.body = smsRecord.body.replace(prefix + "\n", "");
        Message message = Message.newBuilder()
                .callerId(smsRecord.callerId)
                .deliveryStatus(smsRecord.status == 0 ? 404 : 100)
                .groupId(smsRecord.groupId)
                .date(new Date(smsRecord.timestamp))
                .received(new Date(smsRecord.timestamp))
                .messageType(smsRecord.messageType)
                .notification(showNotification ? 1 : 0)
                .content(smsRecord.body)
                .queryId(null)
                .isReadyToView(true)
                .editCount(0)
                .isEncrypted(false)
                .number(smsRecord.number)
                .build();
        MessageDao msgDao = AppDatabase.getInstance().messageDao();
        msgDao.insertMessage(message);
    }

    public static void updateDeliveryStatus(String id, int deliveryStatus) {
        String cMsgId = a2_2.b(id, "");
        // Incoming code 100 maps to 100, 1 to 200 and 0 to 404; any other value falls back to the
        // initial 100.
        int msgStatus = 100;
        if (deliveryStatus == 100) {
            msgStatus = 100;
        } else if (deliveryStatus == 1) {
            msgStatus = 200;
        } else if (deliveryStatus == 0) {
            msgStatus = 404;
        }
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        messageDao.__db.assertNotSuspendingTransaction();
        // Placeholder 1 takes the mapped status and placeholder 2 the id derived from the
        // argument; the pooled statement is released in finally after the transaction ends.
        final SupportSQLiteStatement _stmt = messageDao.__preparedStmtOfSetDeliveryByCallerId.acquire();
        _stmt.bindLong(1, msgStatus);
        if (cMsgId == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, cMsgId);
        }
        messageDao.__db.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            messageDao.__db.setTransactionSuccessful();
        } finally {
            messageDao.__db.endTransaction();
            SharedSQLiteStatement pool = messageDao.__preparedStmtOfSetDeliveryByCallerId;
            pool.release(_stmt);
        }
    }
}

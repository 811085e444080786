/*
 * Copies each field of a signalling MessageRecord into an app MessageRecord builder, builds the
 * record and inserts it through the third DAO of the SDK database singleton.
 */
package app.messaging2;

import android.text.TextUtils;

import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;


import java.util.Date;

import app.messagedata.MessageRecord;

/**
 * Stores one received message (or message part) in the multi-part table, from the form
 * MessageHandler.toPushPayload and ZenraTixResponseHandler.toMessageRecord give it.
 */
public class TopUpSaver {
    /**
     * Null or empty from, to and text become empty strings, since TextUtils.isEmpty treats null as
     * empty; the other fields are copied unchanged into builder fields of different names.
     */
    public static void saveTopUp(com.elvalio.itelmobiledialer.signalling.newMessaging.MessageRecord message) {
        MessageRecord.Builder recordBuilder = new MessageRecord.Builder();
        recordBuilder.callerId = message.messageId;
        recordBuilder.callerIdLocal = message.callId;
        recordBuilder.number = !TextUtils.isEmpty(message.from) ? message.from : "";
        recordBuilder.date = new Date(message.timeStamp);
        recordBuilder.groupId = !TextUtils.isEmpty(message.to) ? message.to : "";
        recordBuilder.multipartNumber = message.statusCode;
        recordBuilder.messageContent = !TextUtils.isEmpty(message.text) ? message.text : "";
        recordBuilder.totalParts = message.partIndex;
        // Both flags are true only for the exact value 1; any other value gives false.
        recordBuilder.isOutgoing = message.sent == 1;
        recordBuilder.isDecrypted = message.editCount == 1;
        recordBuilder.fromTag = message.extra;
        MessageRecord record = new MessageRecord(recordBuilder);

        SDKDatabase.getInstance().getThirdDao().insert(record);
    }
}

package app.messaging2;

import android.text.TextUtils;

import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;
import com.elvalio.itelmobiledialer.signalling.newMessaging.SignalMessage;

import java.util.Date;

import app.messages.MessageRecord;

public class TopUpSaver {
    public static void saveTopUp(SignalMessage message) {
        MessageRecord.Builder recordBuilder = new MessageRecord.Builder();
        recordBuilder.messageId = message.messageId;
        recordBuilder.callId = message.callId;
        recordBuilder.from = !TextUtils.isEmpty(message.from) ? message.from : "";
        recordBuilder.timeStamp = new Date(message.timeStamp);
        recordBuilder.to = !TextUtils.isEmpty(message.to) ? message.to : "";
        recordBuilder.statusCode = message.statusCode;
        recordBuilder.text = !TextUtils.isEmpty(message.text) ? message.text : "";
        recordBuilder.partIndex = message.partIndex;
        recordBuilder.sent = message.sent == 1;
        recordBuilder.edited = message.editCount == 1;
        recordBuilder.extra = message.extra;
        MessageRecord record = new MessageRecord(recordBuilder);

        SDKDatabase.getInstance().getThirdDao().insert(record);
    }
}

package app.database.dao;

import android.database.Cursor;

import androidx.camera.core.d_2;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.converters.TimestampConverter;
import app.media.types.MimeTypes;

/**
 * Loads every matching row into Message objects at once, using the same column mapping as
 * MessageDataSource.
 */
public class MessageListCallable implements Callable {
    public final i2.s_2 query;
    public final MessageDao database;

    public MessageListCallable(MessageDao database, i2.s_2 query) {
        this.database = database;
        this.query = query;
    }


    @Override
    public List<Message> call() {
        // Opened before try and closed in finally, even if a column lookup or a row read throws.
        Cursor cursor = l2.c_2.b(database.database, query, false, null);
        try {
            // Column positions are found by name once, before the loop.
            final int idColumnIndex = l2.b_2.a(cursor, "_id");
            final int groupIdColumnIndex = l2.b_2.a(cursor, "groupid");
            final int filePathColumnIndex = l2.b_2.a(cursor, "filepath");
            final int messageTypeColumnIndex = l2.b_2.a(cursor, "messagetype");
            final int deliveryStatusColumnIndex = l2.b_2.a(cursor, "deliverystatus");
            final int notificationColumnIndex = l2.b_2.a(cursor, "notification");
            final int receivedColumnIndex = l2.b_2.a(cursor, "received");
            final int editCountColumnIndex = l2.b_2.a(cursor, "editcount");
            final int futureSendTimeColumnIndex = l2.b_2.a(cursor, "futuresendtime");
            final int sendOriginalTimeStampColumnIndex = l2.b_2.a(cursor, "send_original_timestamp");
            final int seenTimeColumnIndex = l2.b_2.a(cursor, "seentime");
            final int queryIdColumnIndex = l2.b_2.a(cursor, "query_id");
            final int mimeTypeColumnIndex = l2.b_2.a(cursor, "mime_type");
            final int isDecryptedColumnIndex = l2.b_2.a(cursor, "is_decrypted");
            final int isEncryptedColumnIndex = l2.b_2.a(cursor, "is_encrypted");
            final int ocidColumnIndex = l2.b_2.a(cursor, "ocid");
            final int qcidColumnIndex = l2.b_2.a(cursor, "qcid");
            final int quotePreviewContentColumnIndex = l2.b_2.a(cursor, "quote_preview_content");
            final int quoteFromUserColumnIndex = l2.b_2.a(cursor, "quote_from_user");
            final int quoteFilePathColumnIndex = l2.b_2.a(cursor, "quote_file_path");

            final int isEmoOnlyColumnIndex = l2.b_2.a(cursor, "is_emo_only");
            final int longMessageColumnIndex = l2.b_2.a(cursor, "long_message");
            final int isReadyToViewColumnIndex = l2.b_2.a(cursor, "is_im_ready_for_view");
            final int burnTimerMillisColumnIndex = l2.b_2.a(cursor, "burn_timer_millis");
            // Two underscores in this name. It must match the query's column exactly.
            final int burnScheduledTimeStampColumnIndex = l2.b_2.a(cursor, "burn__scheduled_timestamp");
            final int callerIdColumnIndex = l2.b_2.a(cursor, "callerid");
            final int numberColumnIndex = l2.b_2.a(cursor, "number");
            final int dateColumnIndex = l2.b_2.a(cursor, "date");
            final int contentColumnIndex = l2.b_2.a(cursor, "messagecontent");
            final int displayTimeColumnIndex = l2.b_2.a(cursor, "display_time");
            final int linkPreviewInfoColumnIndex = l2.b_2.a(cursor, "link_preview_info");
            final int testColumnIndex = l2.b_2.a(cursor, "test");
            final int isConfinedColumnIndex = l2.b_2.a(cursor, "is_confined");
            final int isImportantMessageColumnIndex = l2.b_2.a(cursor, "importance_status");
            final int broadCastMessageIdColumnIndex = l2.b_2.a(cursor, "broadcast_message_id");
            final int isBroadcastMessageColumnIndex = l2.b_2.a(cursor, "is_broadcast_message");


            // Capacity matches the row count. No rows yields an empty list.
            final ArrayList<Message> messages = new ArrayList<Message>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Message _item;
                _item = new Message();
                _item._id = cursor.getInt(idColumnIndex);
                _item.groupId = cursor.getString(groupIdColumnIndex);
                _item.filePath = cursor.getString(filePathColumnIndex);
                _item.messageType = cursor.getInt(messageTypeColumnIndex);
                _item.deliveryStatus = cursor.getInt(deliveryStatusColumnIndex);
                _item.notification = cursor.getInt(notificationColumnIndex);

                // The isNull check keeps a NULL as null for TimestampConverter instead of reading
                // it with getLong.
                _item.received = TimestampConverter.toDate(cursor.isNull(receivedColumnIndex) ? null : cursor.getLong(receivedColumnIndex));

                _item.editCount = cursor.getInt(editCountColumnIndex);
                // futuresendtime, seentime and the burn columns are read without a null check, so
                // a NULL is not told apart from a value.
                _item.futureSendTime = cursor.getLong(futureSendTimeColumnIndex);
                _item.sendOriginalTimeStamp = cursor.getInt(sendOriginalTimeStampColumnIndex);
                _item.seenTime = cursor.getLong(seenTimeColumnIndex);
                _item.queryId = cursor.getString(queryIdColumnIndex);


                // The column holds a name, which MimeTypes.fromName maps to the field's type.
                _item.mimeType = MimeTypes.fromName(cursor.getString(mimeTypeColumnIndex));


                _item.isDecrypted = d_2.Q(cursor.getInt(isDecryptedColumnIndex));


                _item.isEncrypted = d_2.Q(cursor.getInt(isEncryptedColumnIndex));


                _item.ocid = cursor.getString(ocidColumnIndex);


                _item.qcid = cursor.getString(qcidColumnIndex);


                _item.quotePreviewContent = cursor.getString(quotePreviewContentColumnIndex);


                _item.quoteFromUser = cursor.getString(quoteFromUserColumnIndex);


                _item.quoteFilePath = cursor.getString(quoteFilePathColumnIndex);


                _item.isEmoOnly = d_2.Q(cursor.getInt(isEmoOnlyColumnIndex));


                _item.longMessage = cursor.getString(longMessageColumnIndex);


                _item.isReadyToView = d_2.Q(cursor.getInt(isReadyToViewColumnIndex));


                _item.burnTimerMillis = cursor.getLong(burnTimerMillisColumnIndex);


                _item.burnScheduledTimeStamp = cursor.getLong(burnScheduledTimeStampColumnIndex);


                _item.callerId = cursor.getString(callerIdColumnIndex);


                _item.number = cursor.getString(numberColumnIndex);

                _item.date = TimestampConverter.toDate(cursor.isNull(dateColumnIndex) ? null : cursor.getLong(dateColumnIndex));

                _item.content = cursor.getString(contentColumnIndex);

                _item.displayTime = TimestampConverter.toDate(cursor.isNull(displayTimeColumnIndex) ? null : cursor.getLong(displayTimeColumnIndex));

                _item.linkPreviewInfo = cursor.getString(linkPreviewInfoColumnIndex);


                _item.test = cursor.getInt(testColumnIndex);


                _item.isConfined = d_2.Q(cursor.getInt(isConfinedColumnIndex));


                // importance_status fills isImportantMessage, so the names differ.
                _item.isImportantMessage = d_2.Q(cursor.getInt(isImportantMessageColumnIndex));


                _item.broadCastMessageId = cursor.getString(broadCastMessageIdColumnIndex);


                // getShort matches the short field.
                _item.isBroadcastMessage = cursor.getShort(isBroadcastMessageColumnIndex);


                messages.add(_item);
            }
            return messages;
        } finally {
            cursor.close();
        }
    }


    @Override
    public void finalize() {
        query.release();
    }
}

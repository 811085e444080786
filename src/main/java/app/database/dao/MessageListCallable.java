/*
 * Runs a Room message query once per call and returns every matching row as a Message. It maps
 * columns the same way MessageDataSource does, but over the full result instead of one page. The
 * cursor is opened and closed inside call, so the list is complete on return, and the query object
 * is released only when the callable is finalized.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.camera.core.d_2;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import app.db.converters.TimestampConverter;
import app.media.types.MimeTypes;

public class MessageListCallable implements Callable {
    public final RoomSQLiteQuery query;
    public final MessageDao database;

    public MessageListCallable(MessageDao database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }


    @Override
    public List<Message> call() {
        // DBUtil.query runs the query on the DAO's database; if it throws, no cursor exists and
        // the try block is never entered.
        Cursor cursor = DBUtil.query(database.database, query, false, null);
        try {
            // Every index is resolved by exact column name before the first row is read. If one
            // column is missing, for instance a query that omits burn__scheduled_timestamp,
            // getColumnIndexOrThrow throws and the finally block still closes the cursor.
            final int idColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            final int groupIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
            final int filePathColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
            final int messageTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messagetype");
            final int deliveryStatusColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliverystatus");
            final int notificationColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notification");
            final int receivedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "received");
            final int editCountColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editcount");
            final int futureSendTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "futuresendtime");
            final int sendOriginalTimeStampColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "send_original_timestamp");
            final int seenTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seentime");
            final int queryIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "query_id");
            final int mimeTypeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            final int isDecryptedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_decrypted");
            final int isEncryptedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_encrypted");
            final int ocidColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ocid");
            final int qcidColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qcid");
            final int quotePreviewContentColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote_preview_content");
            final int quoteFromUserColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote_from_user");
            final int quoteFilePathColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote_file_path");

            final int isEmoOnlyColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_emo_only");
            final int longMessageColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "long_message");
            final int isReadyToViewColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_im_ready_for_view");
            final int burnTimerMillisColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "burn_timer_millis");
            final int burnScheduledTimeStampColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "burn__scheduled_timestamp");
            final int callerIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callerid");
            final int numberColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            final int dateColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            final int contentColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messagecontent");
            final int displayTimeColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_time");
            final int linkPreviewInfoColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link_preview_info");
            final int testColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "test");
            final int isConfinedColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_confined");
            final int isImportantMessageColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "importance_status");
            final int broadCastMessageIdColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "broadcast_message_id");
            final int isBroadcastMessageColumnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_broadcast_message");


            // The list is presized to the total row count, so a query with no matches returns an
            // empty list, not null.
            final ArrayList<Message> messages = new ArrayList<Message>(cursor.getCount());
            while (cursor.moveToNext()) {
                final Message _item;
                _item = new Message();
                // Fields are filled from the same columns as in MessageDataSource.convertRows, so
                // a column change has to be made in both mappers.
                _item._id = cursor.getInt(idColumnIndex);
                _item.groupId = cursor.getString(groupIdColumnIndex);
                _item.filePath = cursor.getString(filePathColumnIndex);
                _item.messageType = cursor.getInt(messageTypeColumnIndex);
                _item.deliveryStatus = cursor.getInt(deliveryStatusColumnIndex);
                _item.notification = cursor.getInt(notificationColumnIndex);

                // A NULL received value reaches TimestampConverter.toDate as a null Long, while a
                // stored 5000 is passed as 5000L.
                _item.received = TimestampConverter.toDate(cursor.isNull(receivedColumnIndex) ? null : cursor.getLong(receivedColumnIndex));

                _item.editCount = cursor.getInt(editCountColumnIndex);
                // futuresendtime and seentime are read with getLong and no NULL check.
                _item.futureSendTime = cursor.getLong(futureSendTimeColumnIndex);
                _item.sendOriginalTimeStamp = cursor.getInt(sendOriginalTimeStampColumnIndex);
                _item.seenTime = cursor.getLong(seenTimeColumnIndex);
                _item.queryId = cursor.getString(queryIdColumnIndex);


                // mimeType stores what MimeTypes.fromName returns for the column's text, not the
                // text itself.
                _item.mimeType = MimeTypes.fromName(cursor.getString(mimeTypeColumnIndex));


                // is_decrypted's int goes through d_2.Q. The same route serves is_encrypted,
                // is_emo_only, is_im_ready_for_view (into isReadyToView), is_confined and
                // importance_status.
                _item.isDecrypted = d_2.Q(cursor.getInt(isDecryptedColumnIndex));


                _item.isEncrypted = d_2.Q(cursor.getInt(isEncryptedColumnIndex));


                // ocid, qcid and the three quote columns are copied from getString without
                // conversion.
                _item.ocid = cursor.getString(ocidColumnIndex);


                _item.qcid = cursor.getString(qcidColumnIndex);


                _item.quotePreviewContent = cursor.getString(quotePreviewContentColumnIndex);


                _item.quoteFromUser = cursor.getString(quoteFromUserColumnIndex);


                _item.quoteFilePath = cursor.getString(quoteFilePathColumnIndex);


                _item.isEmoOnly = d_2.Q(cursor.getInt(isEmoOnlyColumnIndex));


                _item.longMessage = cursor.getString(longMessageColumnIndex);


                _item.isReadyToView = d_2.Q(cursor.getInt(isReadyToViewColumnIndex));


                // The burn timer and burn schedule values are longs read without a NULL check.
                _item.burnTimerMillis = cursor.getLong(burnTimerMillisColumnIndex);


                _item.burnScheduledTimeStamp = cursor.getLong(burnScheduledTimeStampColumnIndex);


                _item.callerId = cursor.getString(callerIdColumnIndex);


                _item.number = cursor.getString(numberColumnIndex);

                // date and display_time use the same null-aware path as received.
                _item.date = TimestampConverter.toDate(cursor.isNull(dateColumnIndex) ? null : cursor.getLong(dateColumnIndex));

                // messagecontent fills content, while long_message, read earlier, stays in its own
                // field.
                _item.content = cursor.getString(contentColumnIndex);

                _item.displayTime = TimestampConverter.toDate(cursor.isNull(displayTimeColumnIndex) ? null : cursor.getLong(displayTimeColumnIndex));

                _item.linkPreviewInfo = cursor.getString(linkPreviewInfoColumnIndex);


                // test is kept as a raw int and is not passed through d_2.Q.
                _item.test = cursor.getInt(testColumnIndex);


                _item.isConfined = d_2.Q(cursor.getInt(isConfinedColumnIndex));


                // importance_status fills isImportantMessage.
                _item.isImportantMessage = d_2.Q(cursor.getInt(isImportantMessageColumnIndex));


                _item.broadCastMessageId = cursor.getString(broadCastMessageIdColumnIndex);


                // is_broadcast_message is read with getShort and kept as a short, unlike the flags
                // mapped through d_2.Q.
                _item.isBroadcastMessage = cursor.getShort(isBroadcastMessageColumnIndex);


                // A row is added only after every field is set, so an exception mid-row leaves no
                // partial Message behind.
                messages.add(_item);
            }
            return messages;
        } finally {
            // Runs on both normal return and exception, so no path leaves the cursor open; the
            // query itself stays usable for another call.
            cursor.close();
        }
    }


    @Override
    public void finalize() {
        query.release();
    }
}

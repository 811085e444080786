/*
 * Maps each page of message rows read by Room's limit/offset paging into Message objects. The
 * paging base class runs the constructor's query, passes each page cursor to convertRows and gets
 * back a list in cursor order. Each row is copied field by field: timestamp columns go through
 * TimestampConverter.toDate, the mime type name goes through MimeTypes.fromName, and int flag
 * columns pass through Q.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.db.converters.TimestampConverter;
import app.media.types.MimeTypes;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.util.ArrayList;
import java.util.List;

public class MessageListQuery5 extends LimitOffsetDataSource<Message> {

    public MessageListQuery5(MessageDataSourceFactory7 messageDataSourceFactory7, RoomDatabase roomDatabase, RoomSQLiteQuery sqlQuery, boolean inTransaction, String... tables) {
        super(roomDatabase, sqlQuery, inTransaction, tables);
    }

    @Override
    public List<Message> convertRows(Cursor cursor) {
        // Declared once outside the loop, but both branches below assign it for every row, so no
        // row can see an earlier row's date.
        Long dateMillis;
        // All thirty-six column indexes are looked up once per page. Each lookup throws if the
        // query's result lacks that name, so the query has to return every one of these columns
        // under exactly these spellings.
        int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
        int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
        int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "messagetype");
        int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "deliverystatus");
        int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "notification");
        int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "received");
        int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "editcount");
        int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "futuresendtime");
        int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "send_original_timestamp");
        int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "seentime");
        int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "query_id");
        int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
        int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "is_decrypted");
        int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "is_encrypted");
        int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "ocid");
        int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "qcid");
        int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "quote_preview_content");
        int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "quote_from_user");
        int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "quote_file_path");
        int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "is_emo_only");
        int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "long_message");
        int columnIndexOrThrow23 = CursorUtil.getColumnIndexOrThrow(cursor, "is_im_ready_for_view");
        int columnIndexOrThrow24 = CursorUtil.getColumnIndexOrThrow(cursor, "burn_timer_millis");
        int columnIndexOrThrow25 = CursorUtil.getColumnIndexOrThrow(cursor, "burn__scheduled_timestamp");
        int columnIndexOrThrow26 = CursorUtil.getColumnIndexOrThrow(cursor, "callerid");
        int columnIndexOrThrow27 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        int columnIndexOrThrow28 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        int columnIndexOrThrow29 = CursorUtil.getColumnIndexOrThrow(cursor, "messagecontent");
        int columnIndexOrThrow30 = CursorUtil.getColumnIndexOrThrow(cursor, "display_time");
        int columnIndexOrThrow31 = CursorUtil.getColumnIndexOrThrow(cursor, "link_preview_info");
        int columnIndexOrThrow32 = CursorUtil.getColumnIndexOrThrow(cursor, "test");
        int columnIndexOrThrow33 = CursorUtil.getColumnIndexOrThrow(cursor, "is_confined");
        int columnIndexOrThrow34 = CursorUtil.getColumnIndexOrThrow(cursor, "importance_status");
        int columnIndexOrThrow35 = CursorUtil.getColumnIndexOrThrow(cursor, "broadcast_message_id");
        int columnIndexOrThrow36 = CursorUtil.getColumnIndexOrThrow(cursor, "is_broadcast_message");
        // Sized to the page's row count. The cursor is read forward and left open, so its lifetime
        // stays with the caller.
        ArrayList<Message> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            Message message = new Message();
            message._id = cursor.getInt(columnIndexOrThrow);
            message.groupId = cursor.getString(columnIndexOrThrow2);
            message.filePath = cursor.getString(columnIndexOrThrow3);
            message.messageType = cursor.getInt(columnIndexOrThrow4);
            message.deliveryStatus = cursor.getInt(columnIndexOrThrow5);
            message.notification = cursor.getInt(columnIndexOrThrow6);
            // Timestamp columns are checked with isNull before getLong, so a NULL becomes a null
            // Long rather than a number. received does this inline; date and display_time use the
            // variables below.
            message.received = TimestampConverter.toDate(cursor.isNull(columnIndexOrThrow7) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow7)));
            message.editCount = cursor.getInt(columnIndexOrThrow8);
            // futuresendtime, seentime and the burn columns are read with getLong and have no
            // isNull check, unlike the three date columns.
            message.futureSendTime = cursor.getLong(columnIndexOrThrow9);
            message.sendOriginalTimeStamp = cursor.getInt(columnIndexOrThrow10);
            message.seenTime = cursor.getLong(columnIndexOrThrow11);
            message.queryId = cursor.getString(columnIndexOrThrow12);
            // The mime type is stored as a name string and is turned back into a value through
            // MimeTypes.fromName.
            message.mimeType = MimeTypes.fromName(cursor.getString(columnIndexOrThrow13));
            message.isDecrypted = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow14));
            message.isEncrypted = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow15));
            message.ocid = cursor.getString(columnIndexOrThrow16);
            message.qcid = cursor.getString(columnIndexOrThrow17);
            message.quotePreviewContent = cursor.getString(columnIndexOrThrow18);
            message.quoteFromUser = cursor.getString(columnIndexOrThrow19);
            message.quoteFilePath = cursor.getString(columnIndexOrThrow20);
            message.isEmoOnly = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow21));
            message.longMessage = cursor.getString(columnIndexOrThrow22);
            message.isReadyToView = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow23));
            message.burnTimerMillis = cursor.getLong(columnIndexOrThrow24);
            message.burnScheduledTimeStamp = cursor.getLong(columnIndexOrThrow25);
            message.callerId = cursor.getString(columnIndexOrThrow26);
            message.number = cursor.getString(columnIndexOrThrow27);
            // Reset to null for each row, because it is only assigned when display_time is not
            // NULL. If it were declared outside the loop, one row's time would carry over into the
            // next row whose display_time is NULL.
            Long displayTimeMillis = null;
            if (cursor.isNull(columnIndexOrThrow28)) {
                dateMillis = null;
            } else {
                dateMillis = cursor.getLong(columnIndexOrThrow28);
            }
            message.date = TimestampConverter.toDate(dateMillis);
            message.content = cursor.getString(columnIndexOrThrow29);
            if (!cursor.isNull(columnIndexOrThrow30)) {
                displayTimeMillis = cursor.getLong(columnIndexOrThrow30);
            }
            message.displayTime = TimestampConverter.toDate(displayTimeMillis);
            message.linkPreviewInfo = cursor.getString(columnIndexOrThrow31);
            message.test = cursor.getInt(columnIndexOrThrow32);
            // is_confined and importance_status both pass through Q, the same as the other int
            // flag columns.
            message.isConfined = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow33));
            message.isImportantMessage = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow34));
            message.broadCastMessageId = cursor.getString(columnIndexOrThrow35);
            // is_broadcast_message is read as a short and stored as it is, without passing through
            // Q.
            message.isBroadcastMessage = cursor.getShort(columnIndexOrThrow36);
            arrayList.add(message);
        }
        // Rows appear in the order the query returned them, one Message per cursor row.
        return arrayList;
    }
}

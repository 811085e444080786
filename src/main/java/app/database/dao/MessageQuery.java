/*
 * Copies each page of message rows into Message objects for Room's limit/offset paging. The base
 * class runs the stored query with a LIMIT and OFFSET per page and calls convertRows with that
 * page's cursor; the tables passed to the constructor decide when the source is invalidated.
 * Thirty-six column positions are resolved by name once per page. Each row then becomes a new
 * Message, with some columns turned into Date values through TimestampConverter, others kept as
 * raw longs, integer flags passed through d_2.Q and the mime type name mapped through
 * MimeTypes.fromName.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.camera.core.d_2;
import androidx.room.RoomDatabase;

import app.db.converters.TimestampConverter;
import app.media.types.MimeTypes;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.util.ArrayList;
import java.util.List;


public class MessageQuery extends LimitOffsetDataSource<Message> {
    public MessageQuery(MessageDataSourceFactory4 factory, RoomDatabase roomDatabase, RoomSQLiteQuery sqlStatement, boolean z, String... strArr) {
        // The boolean is the base class's in-transaction flag and the strings are the observed
        // table names.
        super(roomDatabase, sqlStatement, z, strArr);
    }

    @Override // LimitOffsetDataSource
    public List<Message> convertRows(Cursor cursor) {
        // Hold the nullable date and display_time values; both are reassigned on every row before
        // use, so no value carries over between rows.
        Long valueOf;
        Long valueOf2;
        // A query that omits any of the thirty-six columns makes these lookups throw before any
        // row is converted.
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
        // Capacity matches the page's row count; an empty page returns an empty list.
        ArrayList arrayList = new ArrayList(cursor.getCount());
        while (cursor.moveToNext()) {
            Message item = new Message();
            item._id = cursor.getInt(columnIndexOrThrow);
            item.groupId = cursor.getString(columnIndexOrThrow2);
            item.filePath = cursor.getString(columnIndexOrThrow3);
            item.messageType = cursor.getInt(columnIndexOrThrow4);
            item.deliveryStatus = cursor.getInt(columnIndexOrThrow5);
            item.notification = cursor.getInt(columnIndexOrThrow6);
            // A NULL received value reaches TimestampConverter.toDate as null, while a stored 0
            // reaches it as Long 0.
            item.received = TimestampConverter.toDate(cursor.isNull(columnIndexOrThrow7) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow7)));
            item.editCount = cursor.getInt(columnIndexOrThrow8);
            // The future send time and seen time stay raw longs, unlike received, date and
            // display_time, which become Date values.
            item.futureSendTime = cursor.getLong(columnIndexOrThrow9);
            item.sendOriginalTimeStamp = cursor.getInt(columnIndexOrThrow10);
            item.seenTime = cursor.getLong(columnIndexOrThrow11);
            item.queryId = cursor.getString(columnIndexOrThrow12);
            // The stored mime type text is mapped to a MimeTypes value rather than kept as a
            // string.
            item.mimeType = MimeTypes.fromName(cursor.getString(columnIndexOrThrow13));
            item.isDecrypted = d_2.Q(cursor.getInt(columnIndexOrThrow14));
            item.isEncrypted = d_2.Q(cursor.getInt(columnIndexOrThrow15));
            item.ocid = cursor.getString(columnIndexOrThrow16);
            item.qcid = cursor.getString(columnIndexOrThrow17);
            item.quotePreviewContent = cursor.getString(columnIndexOrThrow18);
            item.quoteFromUser = cursor.getString(columnIndexOrThrow19);
            item.quoteFilePath = cursor.getString(columnIndexOrThrow20);
            item.isEmoOnly = d_2.Q(cursor.getInt(columnIndexOrThrow21));
            item.longMessage = cursor.getString(columnIndexOrThrow22);
            item.isReadyToView = d_2.Q(cursor.getInt(columnIndexOrThrow23));
            // Both burn fields are raw longs read directly, with no NULL check.
            item.burnTimerMillis = cursor.getLong(columnIndexOrThrow24);
            item.burnScheduledTimeStamp = cursor.getLong(columnIndexOrThrow25);
            item.callerId = cursor.getString(columnIndexOrThrow26);
            item.number = cursor.getString(columnIndexOrThrow27);
            // Same NULL-to-null step as for received, written out with if/else, so a NULL date
            // stays distinct from a stored 0.
            if (cursor.isNull(columnIndexOrThrow28)) {
                valueOf = null;
            } else {
                valueOf = Long.valueOf(cursor.getLong(columnIndexOrThrow28));
            }
            item.date = TimestampConverter.toDate(valueOf);
            item.content = cursor.getString(columnIndexOrThrow29);
            // display_time gets the same NULL handling before it is converted into displayTime.
            if (cursor.isNull(columnIndexOrThrow30)) {
                valueOf2 = null;
            } else {
                valueOf2 = Long.valueOf(cursor.getLong(columnIndexOrThrow30));
            }
            item.displayTime = TimestampConverter.toDate(valueOf2);
            item.linkPreviewInfo = cursor.getString(columnIndexOrThrow31);
            item.test = cursor.getInt(columnIndexOrThrow32);
            item.isConfined = d_2.Q(cursor.getInt(columnIndexOrThrow33));
            item.isImportantMessage = d_2.Q(cursor.getInt(columnIndexOrThrow34));
            item.broadCastMessageId = cursor.getString(columnIndexOrThrow35);
            // The broadcast flag is kept as a short straight from the column rather than passed
            // through d_2.Q.
            item.isBroadcastMessage = cursor.getShort(columnIndexOrThrow36);
            arrayList.add(item);
        }
        return arrayList;
    }
}

package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.db.converters.TimestampConverter;
import app.media.types.MimeTypes;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns rows of the message list query into Message objects. Only the mapping from cursor to
 * entity lives here.
 */
public class MessageListQuery5 extends k2.b_2<Message> {

    public MessageListQuery5(MessageDataSourceFactory7 messageDataSourceFactory7, RoomDatabase roomDatabase, i2.s_2 sqlQuery, boolean inTransaction, String... tables) {
        super(roomDatabase, sqlQuery, inTransaction, tables);
    }

    @Override
    public List<Message> j(Cursor cursor) {
        Long dateMillis;
        // Lookups by name run once, before the loop. Each string must match a result column
        // exactly as it stands, including burn__scheduled_timestamp with its double underscore.
        int columnIndexOrThrow = l2.b_2.a(cursor, "_id");
        int columnIndexOrThrow2 = l2.b_2.a(cursor, "groupid");
        int columnIndexOrThrow3 = l2.b_2.a(cursor, "filepath");
        int columnIndexOrThrow4 = l2.b_2.a(cursor, "messagetype");
        int columnIndexOrThrow5 = l2.b_2.a(cursor, "deliverystatus");
        int columnIndexOrThrow6 = l2.b_2.a(cursor, "notification");
        int columnIndexOrThrow7 = l2.b_2.a(cursor, "received");
        int columnIndexOrThrow8 = l2.b_2.a(cursor, "editcount");
        int columnIndexOrThrow9 = l2.b_2.a(cursor, "futuresendtime");
        int columnIndexOrThrow10 = l2.b_2.a(cursor, "send_original_timestamp");
        int columnIndexOrThrow11 = l2.b_2.a(cursor, "seentime");
        int columnIndexOrThrow12 = l2.b_2.a(cursor, "query_id");
        int columnIndexOrThrow13 = l2.b_2.a(cursor, "mime_type");
        int columnIndexOrThrow14 = l2.b_2.a(cursor, "is_decrypted");
        int columnIndexOrThrow15 = l2.b_2.a(cursor, "is_encrypted");
        int columnIndexOrThrow16 = l2.b_2.a(cursor, "ocid");
        int columnIndexOrThrow17 = l2.b_2.a(cursor, "qcid");
        int columnIndexOrThrow18 = l2.b_2.a(cursor, "quote_preview_content");
        int columnIndexOrThrow19 = l2.b_2.a(cursor, "quote_from_user");
        int columnIndexOrThrow20 = l2.b_2.a(cursor, "quote_file_path");
        int columnIndexOrThrow21 = l2.b_2.a(cursor, "is_emo_only");
        int columnIndexOrThrow22 = l2.b_2.a(cursor, "long_message");
        int columnIndexOrThrow23 = l2.b_2.a(cursor, "is_im_ready_for_view");
        int columnIndexOrThrow24 = l2.b_2.a(cursor, "burn_timer_millis");
        int columnIndexOrThrow25 = l2.b_2.a(cursor, "burn__scheduled_timestamp");
        int columnIndexOrThrow26 = l2.b_2.a(cursor, "callerid");
        int columnIndexOrThrow27 = l2.b_2.a(cursor, "number");
        int columnIndexOrThrow28 = l2.b_2.a(cursor, "date");
        int columnIndexOrThrow29 = l2.b_2.a(cursor, "messagecontent");
        int columnIndexOrThrow30 = l2.b_2.a(cursor, "display_time");
        int columnIndexOrThrow31 = l2.b_2.a(cursor, "link_preview_info");
        int columnIndexOrThrow32 = l2.b_2.a(cursor, "test");
        int columnIndexOrThrow33 = l2.b_2.a(cursor, "is_confined");
        int columnIndexOrThrow34 = l2.b_2.a(cursor, "importance_status");
        int columnIndexOrThrow35 = l2.b_2.a(cursor, "broadcast_message_id");
        int columnIndexOrThrow36 = l2.b_2.a(cursor, "is_broadcast_message");
        ArrayList<Message> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            Message message = new Message();
            message._id = cursor.getInt(columnIndexOrThrow);
            message.groupId = cursor.getString(columnIndexOrThrow2);
            message.filePath = cursor.getString(columnIndexOrThrow3);
            message.messageType = cursor.getInt(columnIndexOrThrow4);
            message.deliveryStatus = cursor.getInt(columnIndexOrThrow5);
            message.notification = cursor.getInt(columnIndexOrThrow6);
            // isNull is checked first, so a NULL in received reaches toDate as null, not as 0.
            message.received = TimestampConverter.toDate(cursor.isNull(columnIndexOrThrow7) ? null : Long.valueOf(cursor.getLong(columnIndexOrThrow7)));
            message.editCount = cursor.getInt(columnIndexOrThrow8);
            // futuresendtime, seentime and the two burn columns have no isNull check; they are
            // read straight as longs.
            message.futureSendTime = cursor.getLong(columnIndexOrThrow9);
            // send_original_timestamp is read with getInt and stored as an int.
            message.sendOriginalTimeStamp = cursor.getInt(columnIndexOrThrow10);
            message.seenTime = cursor.getLong(columnIndexOrThrow11);
            message.queryId = cursor.getString(columnIndexOrThrow12);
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
            // Declared afresh for each row, so it stays null unless this row's display_time has a
            // value.
            Long displayTimeMillis = null;
            // dateMillis is declared outside the loop, but both branches assign it, so no row
            // inherits the previous row's date. For example, if row 1 has date 1000 and row 2 has
            // NULL, row 2 gets null, not 1000.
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
            message.isConfined = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow33));
            message.isImportantMessage = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow34));
            message.broadCastMessageId = cursor.getString(columnIndexOrThrow35);
            // Read with getShort and kept as a number. The other flags here go through Q instead.
            message.isBroadcastMessage = cursor.getShort(columnIndexOrThrow36);
            arrayList.add(message);
        }
        return arrayList;
    }
}

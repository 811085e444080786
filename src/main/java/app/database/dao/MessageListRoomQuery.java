/*
 * Maps all rows of a prepared Room query into Message entities. call() runs the query on the DAO's
 * database, resolves thirty-six column indexes by name, then builds one Message per row in cursor
 * order and returns them in a new ArrayList, which is empty when there are no rows. Conversion
 * follows the column: nullable longs become dates through TimestampConverter, the mime type goes
 * through MimeTypes.fromName, six integer flags go through d_2.Q, and the broadcast flag is read
 * as a short. Releasing the query is left to finalize().
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import app.db.converters.TimestampConverter;
import app.media.types.MimeTypes;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MessageListRoomQuery implements Callable<List<Message>> {
    /**
     * Only the database field of this DAO is read, to open the cursor.
     */
    public final MessageDao messageDao;

    /**
     * Shared across calls: call() reads it but never releases it, so its bindings must stay fixed
     * while this instance is in use.
     */
    public final RoomSQLiteQuery query;

    /**
     * Takes an already-bound query; binding new arguments on it after construction would change
     * the result of every later call().
     */
    public MessageListRoomQuery(MessageDao messageDao, RoomSQLiteQuery query) {
        this.messageDao = messageDao;
        this.query = query;
    }

    @Override
    public void finalize() {
        // Finalization is the single release point, so the query is returned only after this
        // object becomes unreachable.
        query.release();
    }

    @Override
    public List<Message> call() {
        // The finally block closes this cursor on both normal return and exception.
        final Cursor _cursor = DBUtil.query(messageDao.database, query, false, null);
        try {
            // Resolving every index up front means a schema without one of these columns fails at
            // once with an exception from CursorUtil, even for an empty result.
            final int columnIndex = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int columnIndex_1 = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
            final int columnIndex_2 = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
            final int columnIndex_3 = CursorUtil.getColumnIndexOrThrow(_cursor, "messagetype");
            final int columnIndex_4 = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverystatus");
            final int columnIndex_5 = CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
            // received, date and display_time are the three columns mapped through
            // TimestampConverter; the other time-like columns stay raw numbers.
            final int columnIndex_6 = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
            final int columnIndex_7 = CursorUtil.getColumnIndexOrThrow(_cursor, "editcount");
            // futuresendtime and seentime are kept as raw longs, while send_original_timestamp is
            // read into an int.
            final int columnIndex_8 = CursorUtil.getColumnIndexOrThrow(_cursor, "futuresendtime");
            final int columnIndex_9 = CursorUtil.getColumnIndexOrThrow(_cursor, "send_original_timestamp");
            final int columnIndex_10 = CursorUtil.getColumnIndexOrThrow(_cursor, "seentime");
            final int columnIndex_11 = CursorUtil.getColumnIndexOrThrow(_cursor, "query_id");
            final int columnIndex_12 = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
            final int columnIndex_13 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_decrypted");
            final int columnIndex_14 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
            final int columnIndex_15 = CursorUtil.getColumnIndexOrThrow(_cursor, "ocid");
            final int columnIndex_16 = CursorUtil.getColumnIndexOrThrow(_cursor, "qcid");
            final int columnIndex_17 = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_preview_content");
            final int columnIndex_18 = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_from_user");
            final int columnIndex_19 = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_file_path");
            final int columnIndex_20 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_emo_only");
            final int columnIndex_21 = CursorUtil.getColumnIndexOrThrow(_cursor, "long_message");
            final int columnIndex_22 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_im_ready_for_view");
            final int columnIndex_23 = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_timer_millis");
            final int columnIndex_24 = CursorUtil.getColumnIndexOrThrow(_cursor, "burn__scheduled_timestamp");
            final int columnIndex_25 = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
            final int columnIndex_26 = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int columnIndex_27 = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
            final int columnIndex_28 = CursorUtil.getColumnIndexOrThrow(_cursor, "messagecontent");
            final int columnIndex_29 = CursorUtil.getColumnIndexOrThrow(_cursor, "display_time");
            final int columnIndex_30 = CursorUtil.getColumnIndexOrThrow(_cursor, "link_preview_info");
            final int columnIndex_31 = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
            final int columnIndex_32 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_confined");
            final int columnIndex_33 = CursorUtil.getColumnIndexOrThrow(_cursor, "importance_status");
            final int columnIndex_34 = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcast_message_id");
            final int columnIndex_35 = CursorUtil.getColumnIndexOrThrow(_cursor, "is_broadcast_message");

            // The capacity equals getCount(), so the list does not grow while the rows are added.
            final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
            // The loop starts from the cursor's initial position before the first row; a three-row
            // cursor runs this body three times.
            while (_cursor.moveToNext()) {
                // A new Message is created for each row; no instance is reused between iterations.
                Message _item;
                _item = new Message();
                final int _tmp;
                _tmp = _cursor.getInt(columnIndex);
                _item._id = _tmp;
                final String _tmp_1;
                _tmp_1 = _cursor.getString(columnIndex_1);
                _item.groupId = _tmp_1;
                final String _tmp_2;
                _tmp_2 = _cursor.getString(columnIndex_2);
                _item.filePath = _tmp_2;
                final int _tmp_3;
                _tmp_3 = _cursor.getInt(columnIndex_3);
                _item.messageType = _tmp_3;
                final int _tmp_4;
                _tmp_4 = _cursor.getInt(columnIndex_4);
                _item.deliveryStatus = _tmp_4;
                final int _tmp_5;
                _tmp_5 = _cursor.getInt(columnIndex_5);
                _item.notification = _tmp_5;
                // The isNull check turns a NULL received column into a null Long, which is what
                // TimestampConverter.toDate receives.
                final Long _tmp_6;
                if (_cursor.isNull(columnIndex_6)) {
                    _tmp_6 = null;
                } else {
                    _tmp_6 = _cursor.getLong(columnIndex_6);
                }
                _item.received = TimestampConverter.toDate(_tmp_6);
                final int _tmp_7;
                _tmp_7 = _cursor.getInt(columnIndex_7);
                _item.editCount = _tmp_7;
                final long _tmp_8;
                _tmp_8 = _cursor.getLong(columnIndex_8);
                _item.futureSendTime = _tmp_8;
                final int _tmp_9;
                _tmp_9 = _cursor.getInt(columnIndex_9);
                _item.sendOriginalTimeStamp = _tmp_9;
                final long _tmp_10;
                _tmp_10 = _cursor.getLong(columnIndex_10);
                _item.seenTime = _tmp_10;
                final String _tmp_11;
                _tmp_11 = _cursor.getString(columnIndex_11);
                _item.queryId = _tmp_11;
                final String _tmp_12;
                _tmp_12 = _cursor.getString(columnIndex_12);
                // The stored mime type name, possibly null, is handed to MimeTypes.fromName and
                // the returned value is stored.
                _item.mimeType = MimeTypes.fromName(_tmp_12);
                final boolean _tmp_13;
                final int _tmp_14;
                // Flag columns are read as ints and passed through d_2.Q; is_encrypted,
                // is_emo_only, is_im_ready_for_view, is_confined and importance_status get the
                // same treatment.
                _tmp_14 = _cursor.getInt(columnIndex_13);
                _tmp_13 = androidx.camera.core.d_2.Q(_tmp_14);
                _item.isDecrypted = _tmp_13;
                final boolean _tmp_15;
                final int _tmp_16;
                _tmp_16 = _cursor.getInt(columnIndex_14);
                _tmp_15 = androidx.camera.core.d_2.Q(_tmp_16);
                _item.isEncrypted = _tmp_15;
                final String _tmp_17;
                _tmp_17 = _cursor.getString(columnIndex_15);
                // ocid and qcid, like the three quote columns after them, are copied as strings
                // with no conversion.
                _item.ocid = _tmp_17;
                final String _tmp_18;
                _tmp_18 = _cursor.getString(columnIndex_16);
                _item.qcid = _tmp_18;
                final String _tmp_19;
                _tmp_19 = _cursor.getString(columnIndex_17);
                _item.quotePreviewContent = _tmp_19;
                final String _tmp_20;
                _tmp_20 = _cursor.getString(columnIndex_18);
                _item.quoteFromUser = _tmp_20;
                final String _tmp_21;
                _tmp_21 = _cursor.getString(columnIndex_19);
                _item.quoteFilePath = _tmp_21;
                final boolean _tmp_22;
                final int _tmp_23;
                _tmp_23 = _cursor.getInt(columnIndex_20);
                _tmp_22 = androidx.camera.core.d_2.Q(_tmp_23);
                _item.isEmoOnly = _tmp_22;
                final String _tmp_24;
                _tmp_24 = _cursor.getString(columnIndex_21);
                _item.longMessage = _tmp_24;
                final boolean _tmp_25;
                final int _tmp_26;
                _tmp_26 = _cursor.getInt(columnIndex_22);
                _tmp_25 = androidx.camera.core.d_2.Q(_tmp_26);
                _item.isReadyToView = _tmp_25;
                final long _tmp_27;
                // burn_timer_millis and burn__scheduled_timestamp are read with getLong and no
                // null check.
                _tmp_27 = _cursor.getLong(columnIndex_23);
                _item.burnTimerMillis = _tmp_27;
                final long _tmp_28;
                _tmp_28 = _cursor.getLong(columnIndex_24);
                _item.burnScheduledTimeStamp = _tmp_28;
                final String _tmp_29;
                _tmp_29 = _cursor.getString(columnIndex_25);
                // callerid and number are separate string columns and are copied independently.
                _item.callerId = _tmp_29;
                final String _tmp_30;
                _tmp_30 = _cursor.getString(columnIndex_26);
                _item.number = _tmp_30;
                final Long _tmp_31;
                // date repeats the nullable-Long pattern, so a missing date reaches the converter
                // as null.
                if (_cursor.isNull(columnIndex_27)) {
                    _tmp_31 = null;
                } else {
                    _tmp_31 = _cursor.getLong(columnIndex_27);
                }
                _item.date = TimestampConverter.toDate(_tmp_31);
                final String _tmp_32;
                _tmp_32 = _cursor.getString(columnIndex_28);
                // messagecontent fills the content field; the column and field names differ.
                _item.content = _tmp_32;
                final Long _tmp_33;
                if (_cursor.isNull(columnIndex_29)) {
                    _tmp_33 = null;
                } else {
                    _tmp_33 = _cursor.getLong(columnIndex_29);
                }
                _item.displayTime = TimestampConverter.toDate(_tmp_33);
                final String _tmp_34;
                // link_preview_info is kept as the raw stored string.
                _tmp_34 = _cursor.getString(columnIndex_30);
                _item.linkPreviewInfo = _tmp_34;
                final int _tmp_35;
                _tmp_35 = _cursor.getInt(columnIndex_31);
                // The test column goes straight into an int field.
                _item.test = _tmp_35;
                final boolean _tmp_36;
                final int _tmp_37;
                _tmp_37 = _cursor.getInt(columnIndex_32);
                _tmp_36 = androidx.camera.core.d_2.Q(_tmp_37);
                _item.isConfined = _tmp_36;
                final boolean _tmp_38;
                final int _tmp_39;
                _tmp_39 = _cursor.getInt(columnIndex_33);
                _tmp_38 = androidx.camera.core.d_2.Q(_tmp_39);
                // Only the d_2.Q outcome of importance_status survives in isImportantMessage, not
                // the stored number.
                _item.isImportantMessage = _tmp_38;
                final String _tmp_40;
                _tmp_40 = _cursor.getString(columnIndex_34);
                _item.broadCastMessageId = _tmp_40;
                final short _tmp_41;
                // is_broadcast_message is read with getShort into the short field
                // isBroadcastMessage; broadcast_message_id above is a separate string.
                _tmp_41 = _cursor.getShort(columnIndex_35);
                _item.isBroadcastMessage = _tmp_41;
                _result.add(_item);
            }
            // The caller gets a new list on every call, built from new Message objects.
            return _result;
        } finally {
            // The cursor is closed here, but the query stays held until finalize().
            _cursor.close();
        }
    }
}

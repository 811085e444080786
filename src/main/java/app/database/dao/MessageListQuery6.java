/*
 * Loads every row of a prepared message query into a list of Message objects. call() resolves
 * thirty-six named columns once, then walks the cursor from its start and builds one Message per
 * row. Plain columns are read directly, the three nullable date columns go through
 * TimestampConverter, the mime type through MimeTypes.fromName and six flag columns through d_2.Q.
 * The held query is released only from finalize(), so the same instance can be called repeatedly,
 * and each call returns a new list.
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

public class MessageListQuery6 implements Callable<List<Message>> {
    /**
     * Supplies the database the query runs on; only its database field is read.
     */
    public final MessageDao messageDao;

    /**
     * Owned by this object: it is bound before construction and released in finalize(), never
     * inside call().
     */
    public final RoomSQLiteQuery query;

    public MessageListQuery6(MessageDao messageDao, RoomSQLiteQuery query) {
      this.messageDao = messageDao;
      this.query = query;
    }

    @Override
    public void finalize() {
      query.release();
    }

    @Override
    public List<Message> call() {
      // The try/finally closes this cursor on every path, including an exception from a missing
      // column.
      final Cursor cursor = DBUtil.query(messageDao.database, query, false, null);
      try {
        // Indexes are looked up by name once, before the loop, so column order in the SELECT does
        // not matter, but any missing name throws before a single row is read.
        final int columnIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
        final int columnIndex_1 = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
        final int columnIndex_2 = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
        final int columnIndex_3 = CursorUtil.getColumnIndexOrThrow(cursor, "messagetype");
        final int columnIndex_4 = CursorUtil.getColumnIndexOrThrow(cursor, "deliverystatus");
        final int columnIndex_5 = CursorUtil.getColumnIndexOrThrow(cursor, "notification");
        final int columnIndex_6 = CursorUtil.getColumnIndexOrThrow(cursor, "received");
        final int columnIndex_7 = CursorUtil.getColumnIndexOrThrow(cursor, "editcount");
        final int columnIndex_8 = CursorUtil.getColumnIndexOrThrow(cursor, "futuresendtime");
        final int columnIndex_9 = CursorUtil.getColumnIndexOrThrow(cursor, "send_original_timestamp");
        final int columnIndex_10 = CursorUtil.getColumnIndexOrThrow(cursor, "seentime");
        final int columnIndex_11 = CursorUtil.getColumnIndexOrThrow(cursor, "query_id");
        final int columnIndex_12 = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
        final int columnIndex_13 = CursorUtil.getColumnIndexOrThrow(cursor, "is_decrypted");
        final int columnIndex_14 = CursorUtil.getColumnIndexOrThrow(cursor, "is_encrypted");
        final int columnIndex_15 = CursorUtil.getColumnIndexOrThrow(cursor, "ocid");
        final int columnIndex_16 = CursorUtil.getColumnIndexOrThrow(cursor, "qcid");
        final int columnIndex_17 = CursorUtil.getColumnIndexOrThrow(cursor, "quote_preview_content");
        final int columnIndex_18 = CursorUtil.getColumnIndexOrThrow(cursor, "quote_from_user");
        final int columnIndex_19 = CursorUtil.getColumnIndexOrThrow(cursor, "quote_file_path");
        final int columnIndex_20 = CursorUtil.getColumnIndexOrThrow(cursor, "is_emo_only");
        final int columnIndex_21 = CursorUtil.getColumnIndexOrThrow(cursor, "long_message");
        final int columnIndex_22 = CursorUtil.getColumnIndexOrThrow(cursor, "is_im_ready_for_view");
        final int columnIndex_23 = CursorUtil.getColumnIndexOrThrow(cursor, "burn_timer_millis");
        // The double underscore in this name must match the table column exactly, or
        // getColumnIndexOrThrow fails.
        final int columnIndex_24 = CursorUtil.getColumnIndexOrThrow(cursor, "burn__scheduled_timestamp");
        final int columnIndex_25 = CursorUtil.getColumnIndexOrThrow(cursor, "callerid");
        final int columnIndex_26 = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        final int columnIndex_27 = CursorUtil.getColumnIndexOrThrow(cursor, "date");
        final int columnIndex_28 = CursorUtil.getColumnIndexOrThrow(cursor, "messagecontent");
        final int columnIndex_29 = CursorUtil.getColumnIndexOrThrow(cursor, "display_time");
        final int columnIndex_30 = CursorUtil.getColumnIndexOrThrow(cursor, "link_preview_info");
        final int columnIndex_31 = CursorUtil.getColumnIndexOrThrow(cursor, "test");
        final int columnIndex_32 = CursorUtil.getColumnIndexOrThrow(cursor, "is_confined");
        final int columnIndex_33 = CursorUtil.getColumnIndexOrThrow(cursor, "importance_status");
        final int columnIndex_34 = CursorUtil.getColumnIndexOrThrow(cursor, "broadcast_message_id");
        final int columnIndex_35 = CursorUtil.getColumnIndexOrThrow(cursor, "is_broadcast_message");
        // The list is pre-sized to the row count; an empty result returns an empty list, never
        // null.
        final List<Message> result = new ArrayList<Message>(cursor.getCount());
        // moveToNext from the initial before-first position visits each row once, so a two-row
        // result yields a list of two in cursor order.
        while(cursor.moveToNext()) {
          final Message _item;
          _item = new Message();
          final int _tmp;
          _tmp = cursor.getInt(columnIndex);
          _item._id = _tmp;
          final String _tmp_1;
          _tmp_1 = cursor.getString(columnIndex_1);
          _item.groupId = _tmp_1;
          final String _tmp_2;
          _tmp_2 = cursor.getString(columnIndex_2);
          _item.filePath = _tmp_2;
          final int _tmp_3;
          _tmp_3 = cursor.getInt(columnIndex_3);
          _item.messageType = _tmp_3;
          final int _tmp_4;
          _tmp_4 = cursor.getInt(columnIndex_4);
          _item.deliveryStatus = _tmp_4;
          final int _tmp_5;
          _tmp_5 = cursor.getInt(columnIndex_5);
          _item.notification = _tmp_5;
          // received is read as a nullable Long so that a NULL column reaches
          // TimestampConverter.toDate as null rather than as a number.
          final Long _tmp_6;
          if (cursor.isNull(columnIndex_6)) {
            _tmp_6 = null;
          } else {
            _tmp_6 = cursor.getLong(columnIndex_6);
          }
          _item.received = TimestampConverter.toDate(_tmp_6);
          final int _tmp_7;
          _tmp_7 = cursor.getInt(columnIndex_7);
          _item.editCount = _tmp_7;
          // futuresendtime, seentime and the two burn columns are read with getLong without a null
          // check, unlike the three converted date columns.
          final long _tmp_8;
          _tmp_8 = cursor.getLong(columnIndex_8);
          _item.futureSendTime = _tmp_8;
          // send_original_timestamp is read with getInt into an int field, not as a long.
          final int _tmp_9;
          _tmp_9 = cursor.getInt(columnIndex_9);
          _item.sendOriginalTimeStamp = _tmp_9;
          final long _tmp_10;
          _tmp_10 = cursor.getLong(columnIndex_10);
          _item.seenTime = _tmp_10;
          final String _tmp_11;
          _tmp_11 = cursor.getString(columnIndex_11);
          _item.queryId = _tmp_11;
          final String _tmp_12;
          _tmp_12 = cursor.getString(columnIndex_12);
          // mime_type is stored by name and mapped back through MimeTypes.fromName; the raw
          // string, possibly null, is passed on unchanged.
          _item.mimeType = MimeTypes.fromName(_tmp_12);
          // is_decrypted and is_encrypted, like the other flag columns below, are read as ints and
          // run through d_2.Q to fill boolean fields.
          final boolean _tmp_13;
          final int _tmp_14;
          _tmp_14 = cursor.getInt(columnIndex_13);
          _tmp_13 = androidx.camera.core.d_2.Q(_tmp_14);
          _item.isDecrypted = _tmp_13;
          final boolean _tmp_15;
          final int _tmp_16;
          _tmp_16 = cursor.getInt(columnIndex_14);
          _tmp_15 = androidx.camera.core.d_2.Q(_tmp_16);
          _item.isEncrypted = _tmp_15;
          final String _tmp_17;
          _tmp_17 = cursor.getString(columnIndex_15);
          _item.ocid = _tmp_17;
          final String _tmp_18;
          _tmp_18 = cursor.getString(columnIndex_16);
          _item.qcid = _tmp_18;
          final String _tmp_19;
          _tmp_19 = cursor.getString(columnIndex_17);
          _item.quotePreviewContent = _tmp_19;
          final String _tmp_20;
          _tmp_20 = cursor.getString(columnIndex_18);
          _item.quoteFromUser = _tmp_20;
          final String _tmp_21;
          _tmp_21 = cursor.getString(columnIndex_19);
          _item.quoteFilePath = _tmp_21;
          final boolean _tmp_22;
          final int _tmp_23;
          _tmp_23 = cursor.getInt(columnIndex_20);
          _tmp_22 = androidx.camera.core.d_2.Q(_tmp_23);
          _item.isEmoOnly = _tmp_22;
          final String _tmp_24;
          _tmp_24 = cursor.getString(columnIndex_21);
          _item.longMessage = _tmp_24;
          final boolean _tmp_25;
          final int _tmp_26;
          _tmp_26 = cursor.getInt(columnIndex_22);
          _tmp_25 = androidx.camera.core.d_2.Q(_tmp_26);
          // The column is_im_ready_for_view feeds the field isReadyToView; the names differ, so a
          // rename must change both sides together.
          _item.isReadyToView = _tmp_25;
          final long _tmp_27;
          _tmp_27 = cursor.getLong(columnIndex_23);
          _item.burnTimerMillis = _tmp_27;
          final long _tmp_28;
          _tmp_28 = cursor.getLong(columnIndex_24);
          _item.burnScheduledTimeStamp = _tmp_28;
          final String _tmp_29;
          _tmp_29 = cursor.getString(columnIndex_25);
          _item.callerId = _tmp_29;
          final String _tmp_30;
          _tmp_30 = cursor.getString(columnIndex_26);
          _item.number = _tmp_30;
          final Long _tmp_31;
          if (cursor.isNull(columnIndex_27)) {
            _tmp_31 = null;
          } else {
            _tmp_31 = cursor.getLong(columnIndex_27);
          }
          // date follows the same nullable-Long path as received before conversion.
          _item.date = TimestampConverter.toDate(_tmp_31);
          final String _tmp_32;
          _tmp_32 = cursor.getString(columnIndex_28);
          _item.content = _tmp_32;
          final Long _tmp_33;
          if (cursor.isNull(columnIndex_29)) {
            _tmp_33 = null;
          } else {
            _tmp_33 = cursor.getLong(columnIndex_29);
          }
          _item.displayTime = TimestampConverter.toDate(_tmp_33);
          final String _tmp_34;
          _tmp_34 = cursor.getString(columnIndex_30);
          _item.linkPreviewInfo = _tmp_34;
          final int _tmp_35;
          _tmp_35 = cursor.getInt(columnIndex_31);
          _item.test = _tmp_35;
          final boolean _tmp_36;
          final int _tmp_37;
          _tmp_37 = cursor.getInt(columnIndex_32);
          _tmp_36 = androidx.camera.core.d_2.Q(_tmp_37);
          _item.isConfined = _tmp_36;
          final boolean _tmp_38;
          final int _tmp_39;
          // importance_status becomes the boolean isImportantMessage, so only the d_2.Q result of
          // the stored integer is kept.
          _tmp_39 = cursor.getInt(columnIndex_33);
          _tmp_38 = androidx.camera.core.d_2.Q(_tmp_39);
          _item.isImportantMessage = _tmp_38;
          final String _tmp_40;
          _tmp_40 = cursor.getString(columnIndex_34);
          _item.broadCastMessageId = _tmp_40;
          final short _tmp_41;
          // is_broadcast_message is the only column read with getShort, which matches the short
          // field isBroadcastMessage.
          _tmp_41 = cursor.getShort(columnIndex_35);
          _item.isBroadcastMessage = _tmp_41;
          // Each Message is appended only after all its fields are set, so list order follows
          // cursor order.
          result.add(_item);
        }
        return result;
      } finally {
        // Closing the cursor does not release the query; that happens only in finalize().
        cursor.close();
      }
    }
  }

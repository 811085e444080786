/*
 * Runs one prepared message query to completion and returns every row as a Message, in cursor
 * order, in a single list. call opens a cursor on the DAO's database and resolves column positions
 * by name. It converts row by row with the same field mapping the paged message source uses, and
 * it closes the cursor on every path. finalize hands the query back to Room's pool, so callers can
 * invoke call several times before then, each run re-executing the same bound arguments.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.camera.core.d_2;
import androidx.room.RoomDatabase;

import app.db.converters.TimestampConverter;
import app.media.types.MimeTypes;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * This is a raw Callable, so call returns Object and callers must cast the result to a list of
 * Message.
 */
public class MessageListQuery3 implements Callable {
  public final MessageDao dao;
  public final RoomSQLiteQuery query;

  public MessageListQuery3(MessageDao dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public Object call() {
    final RoomDatabase _db = dao.database;
    // No cancellation signal is given, so once started the query cannot be cancelled through this
    // call.
    final Cursor _cursor = DBUtil.query(_db, query, false, null);
    try {
      // A column missing from the result throws IllegalArgumentException here, and the finally
      // block still closes the cursor.
      final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(_cursor, "groupid");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "filepath");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(_cursor, "messagetype");
      final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "deliverystatus");
      final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(_cursor, "notification");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(_cursor, "received");
      final int _cursorIndexOfEditCount = CursorUtil.getColumnIndexOrThrow(_cursor, "editcount");
      final int _cursorIndexOfFutureSendTime = CursorUtil.getColumnIndexOrThrow(_cursor, "futuresendtime");
      final int _cursorIndexOfSendOriginalTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "send_original_timestamp");
      final int _cursorIndexOfSeenTime = CursorUtil.getColumnIndexOrThrow(_cursor, "seentime");
      final int _cursorIndexOfQueryId = CursorUtil.getColumnIndexOrThrow(_cursor, "query_id");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(_cursor, "mime_type");
      final int _cursorIndexOfDecrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_decrypted");
      final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
      final int _cursorIndexOfOcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ocid");
      final int _cursorIndexOfQcid = CursorUtil.getColumnIndexOrThrow(_cursor, "qcid");
      final int _cursorIndexOfQuotePreviewContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_preview_content");
      final int _cursorIndexOfQuoteFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_from_user");
      final int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_file_path");
      final int _cursorIndexOfIsEmoOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_emo_only");
      final int _cursorIndexOfLongMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "long_message");
      final int _cursorIndexOfIsImReadyForView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_im_ready_for_view");
      final int _cursorIndexOfBurnTimerMillis = CursorUtil.getColumnIndexOrThrow(_cursor, "burn_timer_millis");
      final int _cursorIndexOfBurnScheduledTimeStamp = CursorUtil.getColumnIndexOrThrow(_cursor, "burn__scheduled_timestamp");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(_cursor, "date");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(_cursor, "messagecontent");
      final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndexOrThrow(_cursor, "display_time");
      final int _cursorIndexOfLinkPreviewInfo = CursorUtil.getColumnIndexOrThrow(_cursor, "link_preview_info");
      final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(_cursor, "test");
      final int _cursorIndexOfIsConfined = CursorUtil.getColumnIndexOrThrow(_cursor, "is_confined");
      final int _cursorIndexOfImportantStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "importance_status");
      final int _cursorIndexOfBroadCastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcast_message_id");
      final int _cursorIndexOfIsBroadcastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_broadcast_message");
      // Sized to the full result, since all rows are loaded at once; a query that returns no rows
      // gives an empty list.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits every row, and each row
      // yields a new Message.
      while(_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        // _id, message type, delivery status, notification and edit count use getInt, so a NULL in
        // any of them arrives as 0.
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.deliveryStatus = _cursor.getInt(_cursorIndexOfDeliveryStatus);
        _item.notification = _cursor.getInt(_cursorIndexOfNotification);
        // Nullable timestamp: NULL is kept as null for TimestampConverter, while a stored 0
        // reaches it as 0, so the two stay apart.
        final Long _tmp;
        if (_cursor.isNull(_cursorIndexOfReceived)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getLong(_cursorIndexOfReceived);
        }
        _item.received = TimestampConverter.fromTimestamp(_tmp);
        _item.editCount = _cursor.getInt(_cursorIndexOfEditCount);
        // futuresendtime and seentime have no NULL check, so a NULL reads as 0.
        _item.futureSendTime = _cursor.getLong(_cursorIndexOfFutureSendTime);
        _item.sendOriginalTimeStamp = _cursor.getInt(_cursorIndexOfSendOriginalTimeStamp);
        _item.seenTime = _cursor.getLong(_cursorIndexOfSeenTime);
        _item.queryId = _cursor.getString(_cursorIndexOfQueryId);
        // The mime type name is passed as stored, or as null when the column is NULL.
        _item.mimeType = MimeTypes.fromName(_cursor.getString(_cursorIndexOfMimeType));
        // Each integer flag column goes through d_2.Q before landing in its field.
        _item.isDecrypted = d_2.Q(_cursor.getInt(_cursorIndexOfDecrypted));
        _item.isEncrypted = d_2.Q(_cursor.getInt(_cursorIndexOfEncrypted));
        _item.ocid = _cursor.getString(_cursorIndexOfOcid);
        _item.qcid = _cursor.getString(_cursorIndexOfQcid);
        _item.quotePreviewContent = _cursor.getString(_cursorIndexOfQuotePreviewContent);
        _item.quoteFromUser = _cursor.getString(_cursorIndexOfQuoteFromUser);
        _item.quoteFilePath = _cursor.getString(_cursorIndexOfQuoteFilePath);
        _item.isEmoOnly = d_2.Q(_cursor.getInt(_cursorIndexOfIsEmoOnly));
        _item.longMessage = _cursor.getString(_cursorIndexOfLongMessage);
        _item.isReadyToView = d_2.Q(_cursor.getInt(_cursorIndexOfIsImReadyForView));
        // The burn timer and scheduled time are longs without a NULL check, so a NULL reads as 0.
        _item.burnTimerMillis = _cursor.getLong(_cursorIndexOfBurnTimerMillis);
        _item.burnScheduledTimeStamp = _cursor.getLong(_cursorIndexOfBurnScheduledTimeStamp);
        _item.callerId = _cursor.getString(_cursorIndexOfCallerId);
        _item.number = _cursor.getString(_cursorIndexOfNumber);
        // date follows the same NULL-preserving path as received.
        final Long _tmp_1;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.date = TimestampConverter.fromTimestamp(_tmp_1);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        // display_time does too, so the converter sees null for NULL and 0 for a stored 0.
        final Long _tmp_2;
        if (_cursor.isNull(_cursorIndexOfDisplayTime)) {
          _tmp_2 = null;
        } else {
          _tmp_2 = _cursor.getLong(_cursorIndexOfDisplayTime);
        }
        _item.displayTime = TimestampConverter.fromTimestamp(_tmp_2);
        _item.linkPreviewInfo = _cursor.getString(_cursorIndexOfLinkPreviewInfo);
        _item.test = _cursor.getInt(_cursorIndexOfTest);
        _item.isConfined = d_2.Q(_cursor.getInt(_cursorIndexOfIsConfined));
        _item.isImportantMessage = d_2.Q(_cursor.getInt(_cursorIndexOfImportantStatus));
        _item.broadCastMessageId = _cursor.getString(_cursorIndexOfBroadCastMessageId);
        // is_broadcast_message stays numeric, read as a short rather than mapped by d_2.Q.
        _item.isBroadcastMessage = _cursor.getShort(_cursorIndexOfIsBroadcastMessage);
        _result.add(_item);
      }
      // Returned only after every row is read; a failure partway through throws and hands back no
      // partial list.
      return _result;
    } finally {
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Gives the query back to Room's shared pool only when this object is finalized, not after
    // each call.
    query.release();
  }
}

/*
 * Turns the rows of a prepared Room query into a list of Message objects, one per row. The caller
 * builds and binds the RoomSQLiteQuery and passes it in together with the MessageDao whose
 * database the query runs on. call() runs the query, looks up each column by name and copies every
 * column into its Message field. The query stays with this callable across calls and goes back to
 * Room's pool only in finalize, so call() can run again with the same bound arguments. The
 * timestamp columns go through TimestampConverter, the mime type through MimeTypes, and several
 * int columns through d_2.Q.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.db.converters.TimestampConverter;
import app.media.types.MimeTypes;
import androidx.camera.core.d_2;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MessageListQuery4 implements Callable<List<Message>> {
  /**
   * Owned by this callable from construction on. It is not released after call(), so it stays
   * bound for every later run.
   */
  public final RoomSQLiteQuery statement;

  /**
   * Only its database field is used, as the target of the query.
   */
  public final MessageDao messageDao;

  public MessageListQuery4(MessageDao messageDao, RoomSQLiteQuery statement) {
    this.messageDao = messageDao;
    this.statement = statement;
  }

  /**
   * Hands the pooled query back only when the callable itself is collected. Releasing it any
   * earlier would break later calls to call().
   */
  @Override
  public void finalize() {
    this.statement.release();
  }

  @Override
  public List<Message> call() {
    // false leaves the cursor uncopied, and null passes no cancellation signal.
    final Cursor _cursor = DBUtil.query(messageDao.database, statement, false, null);
    try {
      // Columns are found by name, so the SELECT may list them in any order.
      final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "_id");
      final int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(_cursor, "groupid");
      final int _cursorIndexOfFilePath = CursorUtil.getColumnIndex(_cursor, "filepath");
      final int _cursorIndexOfMessageType = CursorUtil.getColumnIndex(_cursor, "messagetype");
      final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndex(_cursor, "deliverystatus");
      final int _cursorIndexOfNotification = CursorUtil.getColumnIndex(_cursor, "notification");
      final int _cursorIndexOfReceived = CursorUtil.getColumnIndex(_cursor, "received");
      final int _cursorIndexOfEditCount = CursorUtil.getColumnIndex(_cursor, "editcount");
      final int _cursorIndexOfFutureSendTime = CursorUtil.getColumnIndex(_cursor, "futuresendtime");
      final int _cursorIndexOfSendOriginalTimeStamp = CursorUtil.getColumnIndex(_cursor, "send_original_timestamp");
      final int _cursorIndexOfSeenTime = CursorUtil.getColumnIndex(_cursor, "seentime");
      final int _cursorIndexOfQueryId = CursorUtil.getColumnIndex(_cursor, "query_id");
      final int _cursorIndexOfMimeType = CursorUtil.getColumnIndex(_cursor, "mime_type");
      final int _cursorIndexOfIsDecrypted = CursorUtil.getColumnIndex(_cursor, "is_decrypted");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndex(_cursor, "is_encrypted");
      final int _cursorIndexOfOcid = CursorUtil.getColumnIndex(_cursor, "ocid");
      final int _cursorIndexOfQcid = CursorUtil.getColumnIndex(_cursor, "qcid");
      final int _cursorIndexOfQuotePreviewContent = CursorUtil.getColumnIndex(_cursor, "quote_preview_content");
      final int _cursorIndexOfQuoteFromUser = CursorUtil.getColumnIndex(_cursor, "quote_from_user");
      final int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndex(_cursor, "quote_file_path");
      final int _cursorIndexOfIsEmoOnly = CursorUtil.getColumnIndex(_cursor, "is_emo_only");
      final int _cursorIndexOfLongMessage = CursorUtil.getColumnIndex(_cursor, "long_message");
      final int _cursorIndexOfIsReadyToView = CursorUtil.getColumnIndex(_cursor, "is_im_ready_for_view");
      final int _cursorIndexOfBurnTimerMillis = CursorUtil.getColumnIndex(_cursor, "burn_timer_millis");
      // The name has two underscores; a lookup spelled with one would not match it.
      final int _cursorIndexOfBurnScheduledTimeStamp = CursorUtil.getColumnIndex(_cursor, "burn__scheduled_timestamp");
      final int _cursorIndexOfCallerId = CursorUtil.getColumnIndex(_cursor, "callerid");
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(_cursor, "number");
      final int _cursorIndexOfDate = CursorUtil.getColumnIndex(_cursor, "date");
      final int _cursorIndexOfContent = CursorUtil.getColumnIndex(_cursor, "messagecontent");
      final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndex(_cursor, "display_time");
      final int _cursorIndexOfLinkPreviewInfo = CursorUtil.getColumnIndex(_cursor, "link_preview_info");
      final int _cursorIndexOfTest = CursorUtil.getColumnIndex(_cursor, "test");
      final int _cursorIndexOfIsConfined = CursorUtil.getColumnIndex(_cursor, "is_confined");
      final int _cursorIndexOfIsImportantMessage = CursorUtil.getColumnIndex(_cursor, "importance_status");
      final int _cursorIndexOfBroadCastMessageId = CursorUtil.getColumnIndex(_cursor, "broadcast_message_id");
      final int _cursorIndexOfIsBroadcastMessage = CursorUtil.getColumnIndex(_cursor, "is_broadcast_message");
      // The list is sized from the row count. An empty result returns an empty list, never null.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      // The cursor starts before the first row, so moveToNext visits row 1 first and returns false
      // after the last row.
      while (_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.deliveryStatus = _cursor.getInt(_cursorIndexOfDeliveryStatus);
        _item.notification = _cursor.getInt(_cursorIndexOfNotification);
        final Long _tmpReceived;
        // The isNull check lets a NULL received column reach TimestampConverter as null instead of
        // as a number.
        if (_cursor.isNull(_cursorIndexOfReceived)) {
          _tmpReceived = null;
        } else {
          _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
        }
        _item.received = TimestampConverter.toDate(_tmpReceived);
        _item.editCount = _cursor.getInt(_cursorIndexOfEditCount);
        _item.futureSendTime = _cursor.getLong(_cursorIndexOfFutureSendTime);
        _item.sendOriginalTimeStamp = _cursor.getInt(_cursorIndexOfSendOriginalTimeStamp);
        _item.seenTime = _cursor.getLong(_cursorIndexOfSeenTime);
        _item.queryId = _cursor.getString(_cursorIndexOfQueryId);
        // Turns the stored text name into a MimeTypes value.
        _item.mimeType = MimeTypes.fromName(_cursor.getString(_cursorIndexOfMimeType));
        final int _tmp;
        _tmp = _cursor.getInt(_cursorIndexOfIsDecrypted);
        // The raw int goes through d_2.Q instead of being assigned directly. The isEncrypted,
        // isEmoOnly, isReadyToView, isConfined and isImportantMessage columns below are handled
        // the same way.
        _item.isDecrypted = d_2.Q(_tmp);
        final int _tmp_1;
        _tmp_1 = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _item.isEncrypted = d_2.Q(_tmp_1);
        _item.ocid = _cursor.getString(_cursorIndexOfOcid);
        _item.qcid = _cursor.getString(_cursorIndexOfQcid);
        _item.quotePreviewContent = _cursor.getString(_cursorIndexOfQuotePreviewContent);
        _item.quoteFromUser = _cursor.getString(_cursorIndexOfQuoteFromUser);
        _item.quoteFilePath = _cursor.getString(_cursorIndexOfQuoteFilePath);
        final int _tmp_2;
        _tmp_2 = _cursor.getInt(_cursorIndexOfIsEmoOnly);
        _item.isEmoOnly = d_2.Q(_tmp_2);
        _item.longMessage = _cursor.getString(_cursorIndexOfLongMessage);
        final int _tmp_3;
        _tmp_3 = _cursor.getInt(_cursorIndexOfIsReadyToView);
        _item.isReadyToView = d_2.Q(_tmp_3);
        _item.burnTimerMillis = _cursor.getLong(_cursorIndexOfBurnTimerMillis);
        _item.burnScheduledTimeStamp = _cursor.getLong(_cursorIndexOfBurnScheduledTimeStamp);
        _item.callerId = _cursor.getString(_cursorIndexOfCallerId);
        _item.number = _cursor.getString(_cursorIndexOfNumber);
        final Long _tmpDate;
        // date and, further down, display_time get the same null check before conversion.
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.date = TimestampConverter.toDate(_tmpDate);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        final Long _tmpDisplayTime;
        if (_cursor.isNull(_cursorIndexOfDisplayTime)) {
          _tmpDisplayTime = null;
        } else {
          _tmpDisplayTime = _cursor.getLong(_cursorIndexOfDisplayTime);
        }
        _item.displayTime = TimestampConverter.toDate(_tmpDisplayTime);
        _item.linkPreviewInfo = _cursor.getString(_cursorIndexOfLinkPreviewInfo);
        _item.test = _cursor.getInt(_cursorIndexOfTest);
        final int _tmp_4;
        _tmp_4 = _cursor.getInt(_cursorIndexOfIsConfined);
        _item.isConfined = d_2.Q(_tmp_4);
        final int _tmp_5;
        _tmp_5 = _cursor.getInt(_cursorIndexOfIsImportantMessage);
        _item.isImportantMessage = d_2.Q(_tmp_5);
        _item.broadCastMessageId = _cursor.getString(_cursorIndexOfBroadCastMessageId);
        // Read as a short, unlike the int flags above, and assigned with no conversion.
        _item.isBroadcastMessage = _cursor.getShort(_cursorIndexOfIsBroadcastMessage);
        _result.add(_item);
      }
      return _result;
    } finally {
      // The cursor is closed even if a row throws partway through. The statement is kept for the
      // next call.
      _cursor.close();
    }
  }
}

/*
 * Runs a bound message query and maps each cursor row to a Message entity, for use as a Callable.
 * call() finds all 36 column indexes once. For each row it copies strings and numbers directly,
 * sends nullable time columns through TimestampConverter, maps the mime type name through
 * MimeTypes.fromName, and passes integer flag columns through d_2.Q. The finally block closes the
 * cursor, but the query stays bound until the object is finalized.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.db.converters.TimestampConverter;
import app.media.types.MimeTypes;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class MessageListQuery implements Callable<List<Message>> {
  public final MessageDao database;

  public final RoomSQLiteQuery query;

  public MessageListQuery(MessageDao database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public List<Message> call() {
    final Cursor _cursor = DBUtil.query(database.__db, query, false, null);
    try {
      // getColumnIndexOrThrow throws if the query did not select a column. The SQL must therefore
      // return all 36 names below, including test and the double-underscore
      // burn__scheduled_timestamp.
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
      final int _cursorIndexOfIsDecrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_decrypted");
      final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(_cursor, "is_encrypted");
      final int _cursorIndexOfOcid = CursorUtil.getColumnIndexOrThrow(_cursor, "ocid");
      final int _cursorIndexOfQcid = CursorUtil.getColumnIndexOrThrow(_cursor, "qcid");
      final int _cursorIndexOfQuotePreviewContent = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_preview_content");
      final int _cursorIndexOfQuoteFromUser = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_from_user");
      final int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndexOrThrow(_cursor, "quote_file_path");
      final int _cursorIndexOfIsEmoOnly = CursorUtil.getColumnIndexOrThrow(_cursor, "is_emo_only");
      final int _cursorIndexOfLongMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "long_message");
      final int _cursorIndexOfIsReadyToView = CursorUtil.getColumnIndexOrThrow(_cursor, "is_im_ready_for_view");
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
      final int _cursorIndexOfIsImportantMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "importance_status");
      final int _cursorIndexOfBroadCastMessageId = CursorUtil.getColumnIndexOrThrow(_cursor, "broadcast_message_id");
      final int _cursorIndexOfIsBroadcastMessage = CursorUtil.getColumnIndexOrThrow(_cursor, "is_broadcast_message");
      // The list is presized to the row count, and rows are added in cursor order.
      final List<Message> _result = new ArrayList<Message>(_cursor.getCount());
      while (_cursor.moveToNext()) {
        final Message _item;
        _item = new Message();
        _item._id = _cursor.getInt(_cursorIndexOfId);
        _item.groupId = _cursor.getString(_cursorIndexOfGroupId);
        _item.filePath = _cursor.getString(_cursorIndexOfFilePath);
        _item.messageType = _cursor.getInt(_cursorIndexOfMessageType);
        _item.deliveryStatus = _cursor.getInt(_cursorIndexOfDeliveryStatus);
        _item.notification = _cursor.getInt(_cursorIndexOfNotification);
        // received, date and display_time are checked with isNull first, so a NULL column reaches
        // TimestampConverter as null and not as a number. For example, a NULL date gives _tmpDate
        // null, while a stored 0 gives 0L.
        final Long _tmpReceived;
        if (_cursor.isNull(_cursorIndexOfReceived)) {
          _tmpReceived = null;
        } else {
          _tmpReceived = _cursor.getLong(_cursorIndexOfReceived);
        }
        _item.received = TimestampConverter.fromTimestamp(_tmpReceived);
        _item.editCount = _cursor.getInt(_cursorIndexOfEditCount);
        // futuresendtime, seentime and the two burn columns are read with getLong and have no null
        // branch, unlike the three timestamp columns.
        _item.futureSendTime = _cursor.getLong(_cursorIndexOfFutureSendTime);
        _item.sendOriginalTimeStamp = _cursor.getInt(_cursorIndexOfSendOriginalTimeStamp);
        _item.seenTime = _cursor.getLong(_cursorIndexOfSeenTime);
        _item.queryId = _cursor.getString(_cursorIndexOfQueryId);
        // The column holds a name string, and MimeTypes.fromName turns that string into the value
        // stored in mimeType.
        _item.mimeType = MimeTypes.fromName(_cursor.getString(_cursorIndexOfMimeType));
        final int _tmpIsDecrypted;
        _tmpIsDecrypted = _cursor.getInt(_cursorIndexOfIsDecrypted);
        // Six integer flag columns go through d_2.Q before they are assigned: is_decrypted,
        // is_encrypted, is_emo_only, is_im_ready_for_view, is_confined and importance_status.
        _item.isDecrypted = androidx.camera.core.d_2.Q(_tmpIsDecrypted);
        final int _tmpIsEncrypted;
        _tmpIsEncrypted = _cursor.getInt(_cursorIndexOfIsEncrypted);
        _item.isEncrypted = androidx.camera.core.d_2.Q(_tmpIsEncrypted);
        _item.ocid = _cursor.getString(_cursorIndexOfOcid);
        _item.qcid = _cursor.getString(_cursorIndexOfQcid);
        _item.quotePreviewContent = _cursor.getString(_cursorIndexOfQuotePreviewContent);
        _item.quoteFromUser = _cursor.getString(_cursorIndexOfQuoteFromUser);
        _item.quoteFilePath = _cursor.getString(_cursorIndexOfQuoteFilePath);
        final int _tmpIsEmoOnly;
        _tmpIsEmoOnly = _cursor.getInt(_cursorIndexOfIsEmoOnly);
        _item.isEmoOnly = androidx.camera.core.d_2.Q(_tmpIsEmoOnly);
        _item.longMessage = _cursor.getString(_cursorIndexOfLongMessage);
        final int _tmpIsReadyToView;
        _tmpIsReadyToView = _cursor.getInt(_cursorIndexOfIsReadyToView);
        _item.isReadyToView = androidx.camera.core.d_2.Q(_tmpIsReadyToView);
        _item.burnTimerMillis = _cursor.getLong(_cursorIndexOfBurnTimerMillis);
        _item.burnScheduledTimeStamp = _cursor.getLong(_cursorIndexOfBurnScheduledTimeStamp);
        _item.callerId = _cursor.getString(_cursorIndexOfCallerId);
        _item.number = _cursor.getString(_cursorIndexOfNumber);
        final Long _tmpDate;
        if (_cursor.isNull(_cursorIndexOfDate)) {
          _tmpDate = null;
        } else {
          _tmpDate = _cursor.getLong(_cursorIndexOfDate);
        }
        _item.date = TimestampConverter.fromTimestamp(_tmpDate);
        _item.content = _cursor.getString(_cursorIndexOfContent);
        final Long _tmpDisplayTime;
        if (_cursor.isNull(_cursorIndexOfDisplayTime)) {
          _tmpDisplayTime = null;
        } else {
          _tmpDisplayTime = _cursor.getLong(_cursorIndexOfDisplayTime);
        }
        _item.displayTime = TimestampConverter.fromTimestamp(_tmpDisplayTime);
        _item.linkPreviewInfo = _cursor.getString(_cursorIndexOfLinkPreviewInfo);
        _item.test = _cursor.getInt(_cursorIndexOfTest);
        final int _tmpIsConfined;
        _tmpIsConfined = _cursor.getInt(_cursorIndexOfIsConfined);
        _item.isConfined = androidx.camera.core.d_2.Q(_tmpIsConfined);
        final int _tmpIsImportantMessage;
        _tmpIsImportantMessage = _cursor.getInt(_cursorIndexOfIsImportantMessage);
        _item.isImportantMessage = androidx.camera.core.d_2.Q(_tmpIsImportantMessage);
        _item.broadCastMessageId = _cursor.getString(_cursorIndexOfBroadCastMessageId);
        final short _tmpIsBroadcastMessage;
        // is_broadcast_message is the only flag here that is read as a short and assigned without
        // d_2.Q.
        _tmpIsBroadcastMessage = _cursor.getShort(_cursorIndexOfIsBroadcastMessage);
        _item.isBroadcastMessage = _tmpIsBroadcastMessage;
        _result.add(_item);
      }
      return _result;
    } finally {
      _cursor.close();
    }
  }

  /**
   * The query is released here and not in call(), so its bound arguments remain for repeated
   * calls. It goes back to Room only when this object is finalized.
   */
  @Override
  public void finalize() {
    query.release();
  }
}

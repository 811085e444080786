/*
 * Turns each page of message rows that Room's limit/offset paging loads into Message objects. The
 * base class runs the query with its own limit and offset and hands each page's cursor to
 * convertRows. convertRows resolves the column positions, reads each row field by field and
 * returns the page as a list in cursor order. The table names given at construction are the ones
 * whose changes make the base class invalidate the source.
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

/**
 * Paging is by row position, so inserting or deleting rows ahead of a page shifts which messages
 * it holds until invalidation reloads it.
 */
public class MessageDataSource4 extends LimitOffsetDataSource<Message> {
  public MessageDataSource4(MessageDataSourceFactory6 factory, RoomDatabase database,
      RoomSQLiteQuery query, boolean inTransaction, String... tables) {
    // inTransaction and tables pass straight through to the base class; the factory argument is
    // not stored.
    super(database, query, inTransaction, tables);
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<Message> convertRows(Cursor cursor) {
    // Positions are resolved by name on every page, so the query may list columns in any order.
    // Names must match exactly, burn__scheduled_timestamp as written included, or the lookup
    // throws before any row is read.
    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
    final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(cursor, "messagetype");
    final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(cursor, "deliverystatus");
    final int _cursorIndexOfNotification = CursorUtil.getColumnIndexOrThrow(cursor, "notification");
    final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(cursor, "received");
    final int _cursorIndexOfEditCount = CursorUtil.getColumnIndexOrThrow(cursor, "editcount");
    final int _cursorIndexOfFutureSendTime = CursorUtil.getColumnIndexOrThrow(cursor, "futuresendtime");
    final int _cursorIndexOfSendOriginalTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "send_original_timestamp");
    final int _cursorIndexOfSeenTime = CursorUtil.getColumnIndexOrThrow(cursor, "seentime");
    final int _cursorIndexOfQueryId = CursorUtil.getColumnIndexOrThrow(cursor, "query_id");
    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
    final int _cursorIndexOfDecrypted = CursorUtil.getColumnIndexOrThrow(cursor, "is_decrypted");
    final int _cursorIndexOfEncrypted = CursorUtil.getColumnIndexOrThrow(cursor, "is_encrypted");
    final int _cursorIndexOfOcid = CursorUtil.getColumnIndexOrThrow(cursor, "ocid");
    final int _cursorIndexOfQcid = CursorUtil.getColumnIndexOrThrow(cursor, "qcid");
    final int _cursorIndexOfQuotePreviewContent = CursorUtil.getColumnIndexOrThrow(cursor, "quote_preview_content");
    final int _cursorIndexOfQuoteFromUser = CursorUtil.getColumnIndexOrThrow(cursor, "quote_from_user");
    final int _cursorIndexOfQuoteFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "quote_file_path");
    final int _cursorIndexOfIsEmoOnly = CursorUtil.getColumnIndexOrThrow(cursor, "is_emo_only");
    final int _cursorIndexOfLongMessage = CursorUtil.getColumnIndexOrThrow(cursor, "long_message");
    final int _cursorIndexOfIsImReadyForView = CursorUtil.getColumnIndexOrThrow(cursor, "is_im_ready_for_view");
    final int _cursorIndexOfBurnTimerMillis = CursorUtil.getColumnIndexOrThrow(cursor, "burn_timer_millis");
    final int _cursorIndexOfBurnScheduledTimeStamp = CursorUtil.getColumnIndexOrThrow(cursor, "burn__scheduled_timestamp");
    final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(cursor, "callerid");
    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
    final int _cursorIndexOfContent = CursorUtil.getColumnIndexOrThrow(cursor, "messagecontent");
    final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndexOrThrow(cursor, "display_time");
    final int _cursorIndexOfLinkPreviewInfo = CursorUtil.getColumnIndexOrThrow(cursor, "link_preview_info");
    final int _cursorIndexOfTest = CursorUtil.getColumnIndexOrThrow(cursor, "test");
    final int _cursorIndexOfIsConfined = CursorUtil.getColumnIndexOrThrow(cursor, "is_confined");
    final int _cursorIndexOfImportantStatus = CursorUtil.getColumnIndexOrThrow(cursor, "importance_status");
    final int _cursorIndexOfBroadCastMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "broadcast_message_id");
    final int _cursorIndexOfIsBroadcastMessage = CursorUtil.getColumnIndexOrThrow(cursor, "is_broadcast_message");
    // Presized to the page's row count.
    final List<Message> _result = new ArrayList<Message>(cursor.getCount());
    // moveToNext starts before the first row, and each pass builds a new Message, so no object is
    // shared between rows.
    while(cursor.moveToNext()) {
      final Message _item;
      _item = new Message();
      // Plain int reads give 0 for a NULL column, so these fields cannot tell NULL from a stored
      // 0.
      _item._id = cursor.getInt(_cursorIndexOfId);
      _item.groupId = cursor.getString(_cursorIndexOfGroupId);
      _item.filePath = cursor.getString(_cursorIndexOfFilePath);
      _item.messageType = cursor.getInt(_cursorIndexOfMessageType);
      _item.deliveryStatus = cursor.getInt(_cursorIndexOfDeliveryStatus);
      _item.notification = cursor.getInt(_cursorIndexOfNotification);
      // received, date and display_time are checked for NULL first so the converter gets null;
      // without the check an absent time would arrive as the value 0.
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfReceived)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfReceived);
      }
      _item.received = TimestampConverter.fromTimestamp(_tmp);
      _item.editCount = cursor.getInt(_cursorIndexOfEditCount);
      _item.futureSendTime = cursor.getLong(_cursorIndexOfFutureSendTime);
      _item.sendOriginalTimeStamp = cursor.getInt(_cursorIndexOfSendOriginalTimeStamp);
      _item.seenTime = cursor.getLong(_cursorIndexOfSeenTime);
      _item.queryId = cursor.getString(_cursorIndexOfQueryId);
      // The stored name goes to MimeTypes.fromName unchanged, and a NULL column passes null.
      _item.mimeType = MimeTypes.fromName(cursor.getString(_cursorIndexOfMimeType));
      // Integer flag columns go through d_2.Q to fill their fields; the same call serves every
      // flag below.
      _item.isDecrypted = d_2.Q(cursor.getInt(_cursorIndexOfDecrypted));
      _item.isEncrypted = d_2.Q(cursor.getInt(_cursorIndexOfEncrypted));
      _item.ocid = cursor.getString(_cursorIndexOfOcid);
      _item.qcid = cursor.getString(_cursorIndexOfQcid);
      _item.quotePreviewContent = cursor.getString(_cursorIndexOfQuotePreviewContent);
      _item.quoteFromUser = cursor.getString(_cursorIndexOfQuoteFromUser);
      _item.quoteFilePath = cursor.getString(_cursorIndexOfQuoteFilePath);
      _item.isEmoOnly = d_2.Q(cursor.getInt(_cursorIndexOfIsEmoOnly));
      _item.longMessage = cursor.getString(_cursorIndexOfLongMessage);
      _item.isReadyToView = d_2.Q(cursor.getInt(_cursorIndexOfIsImReadyForView));
      // burn_timer_millis and burn__scheduled_timestamp are read as longs without a NULL check, so
      // a NULL reads as 0.
      _item.burnTimerMillis = cursor.getLong(_cursorIndexOfBurnTimerMillis);
      _item.burnScheduledTimeStamp = cursor.getLong(_cursorIndexOfBurnScheduledTimeStamp);
      // Text columns come back as null when NULL, so these fields may be null.
      _item.callerId = cursor.getString(_cursorIndexOfCallerId);
      _item.number = cursor.getString(_cursorIndexOfNumber);
      final Long _tmp_1;
      if (cursor.isNull(_cursorIndexOfDate)) {
        _tmp_1 = null;
      } else {
        _tmp_1 = cursor.getLong(_cursorIndexOfDate);
      }
      _item.date = TimestampConverter.fromTimestamp(_tmp_1);
      _item.content = cursor.getString(_cursorIndexOfContent);
      final Long _tmp_2;
      if (cursor.isNull(_cursorIndexOfDisplayTime)) {
        _tmp_2 = null;
      } else {
        _tmp_2 = cursor.getLong(_cursorIndexOfDisplayTime);
      }
      _item.displayTime = TimestampConverter.fromTimestamp(_tmp_2);
      _item.linkPreviewInfo = cursor.getString(_cursorIndexOfLinkPreviewInfo);
      _item.test = cursor.getInt(_cursorIndexOfTest);
      _item.isConfined = d_2.Q(cursor.getInt(_cursorIndexOfIsConfined));
      _item.isImportantMessage = d_2.Q(cursor.getInt(_cursorIndexOfImportantStatus));
      _item.broadCastMessageId = cursor.getString(_cursorIndexOfBroadCastMessageId);
      // is_broadcast_message is the one flag kept as a raw number, read as a short and not passed
      // through d_2.Q.
      _item.isBroadcastMessage = cursor.getShort(_cursorIndexOfIsBroadcastMessage);
      _result.add(_item);
    }
    // An empty page yields an empty list, not null.
    return _result;
  }
}

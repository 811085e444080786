package app.database.dao;

import android.database.Cursor;

import androidx.camera.core.d_2;
import androidx.room.RoomDatabase;

import app.db.converters.TimestampConverter;
import app.media.types.MimeTypes;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps a page of message rows. The column list must match MessageListQuery3.
 */
public class MessageDataSource4 extends k2.b_2<Message> {
  public MessageDataSource4(MessageDataSourceFactory6 factory, RoomDatabase database,
      i2.s_2 query, boolean inTransaction, String... tables) {
    super(database, query, inTransaction, tables);
  }

  @Override
  @SuppressWarnings("unchecked")
  public List<Message> j(Cursor cursor) {
    final int _cursorIndexOfId = l2.b_2.a(cursor, "_id");
    final int _cursorIndexOfGroupId = l2.b_2.a(cursor, "groupid");
    final int _cursorIndexOfFilePath = l2.b_2.a(cursor, "filepath");
    final int _cursorIndexOfMessageType = l2.b_2.a(cursor, "messagetype");
    final int _cursorIndexOfDeliveryStatus = l2.b_2.a(cursor, "deliverystatus");
    final int _cursorIndexOfNotification = l2.b_2.a(cursor, "notification");
    final int _cursorIndexOfReceived = l2.b_2.a(cursor, "received");
    final int _cursorIndexOfEditCount = l2.b_2.a(cursor, "editcount");
    final int _cursorIndexOfFutureSendTime = l2.b_2.a(cursor, "futuresendtime");
    final int _cursorIndexOfSendOriginalTimeStamp = l2.b_2.a(cursor, "send_original_timestamp");
    final int _cursorIndexOfSeenTime = l2.b_2.a(cursor, "seentime");
    final int _cursorIndexOfQueryId = l2.b_2.a(cursor, "query_id");
    final int _cursorIndexOfMimeType = l2.b_2.a(cursor, "mime_type");
    final int _cursorIndexOfDecrypted = l2.b_2.a(cursor, "is_decrypted");
    final int _cursorIndexOfEncrypted = l2.b_2.a(cursor, "is_encrypted");
    final int _cursorIndexOfOcid = l2.b_2.a(cursor, "ocid");
    final int _cursorIndexOfQcid = l2.b_2.a(cursor, "qcid");
    final int _cursorIndexOfQuotePreviewContent = l2.b_2.a(cursor, "quote_preview_content");
    final int _cursorIndexOfQuoteFromUser = l2.b_2.a(cursor, "quote_from_user");
    final int _cursorIndexOfQuoteFilePath = l2.b_2.a(cursor, "quote_file_path");
    final int _cursorIndexOfIsEmoOnly = l2.b_2.a(cursor, "is_emo_only");
    final int _cursorIndexOfLongMessage = l2.b_2.a(cursor, "long_message");
    final int _cursorIndexOfIsImReadyForView = l2.b_2.a(cursor, "is_im_ready_for_view");
    final int _cursorIndexOfBurnTimerMillis = l2.b_2.a(cursor, "burn_timer_millis");
    final int _cursorIndexOfBurnScheduledTimeStamp = l2.b_2.a(cursor, "burn__scheduled_timestamp");
    final int _cursorIndexOfCallerId = l2.b_2.a(cursor, "callerid");
    final int _cursorIndexOfNumber = l2.b_2.a(cursor, "number");
    final int _cursorIndexOfDate = l2.b_2.a(cursor, "date");
    final int _cursorIndexOfContent = l2.b_2.a(cursor, "messagecontent");
    final int _cursorIndexOfDisplayTime = l2.b_2.a(cursor, "display_time");
    final int _cursorIndexOfLinkPreviewInfo = l2.b_2.a(cursor, "link_preview_info");
    final int _cursorIndexOfTest = l2.b_2.a(cursor, "test");
    final int _cursorIndexOfIsConfined = l2.b_2.a(cursor, "is_confined");
    final int _cursorIndexOfImportantStatus = l2.b_2.a(cursor, "importance_status");
    final int _cursorIndexOfBroadCastMessageId = l2.b_2.a(cursor, "broadcast_message_id");
    final int _cursorIndexOfIsBroadcastMessage = l2.b_2.a(cursor, "is_broadcast_message");
    final List<Message> _result = new ArrayList<Message>(cursor.getCount());
    while(cursor.moveToNext()) {
      final Message _item;
      _item = new Message();
      _item._id = cursor.getInt(_cursorIndexOfId);
      _item.groupId = cursor.getString(_cursorIndexOfGroupId);
      _item.filePath = cursor.getString(_cursorIndexOfFilePath);
      _item.messageType = cursor.getInt(_cursorIndexOfMessageType);
      _item.deliveryStatus = cursor.getInt(_cursorIndexOfDeliveryStatus);
      _item.notification = cursor.getInt(_cursorIndexOfNotification);
      // received, date and display_time are checked for NULL, so the converter gets null instead
      // of a zero timestamp.
      final Long _tmp;
      if (cursor.isNull(_cursorIndexOfReceived)) {
        _tmp = null;
      } else {
        _tmp = cursor.getLong(_cursorIndexOfReceived);
      }
      _item.received = TimestampConverter.fromTimestamp(_tmp);
      _item.editCount = cursor.getInt(_cursorIndexOfEditCount);
      // These long columns have no null check, unlike the three timestamp columns above.
      _item.futureSendTime = cursor.getLong(_cursorIndexOfFutureSendTime);
      _item.sendOriginalTimeStamp = cursor.getInt(_cursorIndexOfSendOriginalTimeStamp);
      _item.seenTime = cursor.getLong(_cursorIndexOfSeenTime);
      _item.queryId = cursor.getString(_cursorIndexOfQueryId);
      // mime_type is stored as a name and converted back through MimeTypes.fromName.
      _item.mimeType = MimeTypes.fromName(cursor.getString(_cursorIndexOfMimeType));
      // Every int flag in this block passes through d_2.Q before it is stored.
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
      _item.burnTimerMillis = cursor.getLong(_cursorIndexOfBurnTimerMillis);
      _item.burnScheduledTimeStamp = cursor.getLong(_cursorIndexOfBurnScheduledTimeStamp);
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
      // is_broadcast_message is kept as a raw short and does not pass through d_2.Q like the other
      // flags.
      _item.isBroadcastMessage = cursor.getShort(_cursorIndexOfIsBroadcastMessage);
      _result.add(_item);
    }
    return _result;
  }
}

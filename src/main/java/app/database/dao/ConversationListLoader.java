package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.chatui.ContactRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging loader that turns each row of the conversation query into a ContactRecord.
 */
public class ConversationListLoader extends LimitOffsetDataSource<ContactRecord> {
  public ConversationListLoader(ConversationDataSourceFactory database, RoomDatabase db,
      RoomSQLiteQuery query, boolean inTransaction, String... tableNames) {
    super(db, query, inTransaction, tableNames);
  }

  @Override
  public List<ContactRecord> convertRows(Cursor cursor) {
    // Columns are looked up by name once per page, before the loop. The query must therefore
    // select every one of these names, spelled exactly as here.
    final int _cursorIndexOfGroupId = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
    final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
    final int _cursorIndexOfMimeType = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
    final int _cursorIndexOfBroadcastMessageId = CursorUtil.getColumnIndexOrThrow(cursor, "broadcast_message_id");
    final int _cursorIndexOfMessageContent = CursorUtil.getColumnIndexOrThrow(cursor, "messagecontent");
    final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(cursor, "callerid");
    final int _cursorIndexOfMessageType = CursorUtil.getColumnIndexOrThrow(cursor, "messagetype");
    final int _cursorIndexOfDeliveryStatus = CursorUtil.getColumnIndexOrThrow(cursor, "deliverystatus");
    final int _cursorIndexOfReceived = CursorUtil.getColumnIndexOrThrow(cursor, "received");
    final int _cursorIndexOfOcid = CursorUtil.getColumnIndexOrThrow(cursor, "ocid");
    final int _cursorIndexOfIsEncrypted = CursorUtil.getColumnIndexOrThrow(cursor, "is_encrypted");
    final int _cursorIndexOfIsBroadcastMessage = CursorUtil.getColumnIndexOrThrow(cursor, "is_broadcast_message");
    final int _cursorIndexOfDate = CursorUtil.getColumnIndexOrThrow(cursor, "date");
    final int _cursorIndexOfUnreadCount = CursorUtil.getColumnIndexOrThrow(cursor, "unread_count");
    final int _cursorIndexOfMessageCount = CursorUtil.getColumnIndexOrThrow(cursor, "message_count");
    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
    final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "onlineStatus");
    final int _cursorIndexOfNotificationStatus = CursorUtil.getColumnIndexOrThrow(cursor, "notificationStatus");
    final int _cursorIndexOfDisplayTime = CursorUtil.getColumnIndexOrThrow(cursor, "display_time");
    final int _cursorIndexOfLongMessage = CursorUtil.getColumnIndexOrThrow(cursor, "long_message");
    final int _cursorIndexOfFilePath = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
    // Presized to the row count, so an empty cursor gives an empty list.
    final List<ContactRecord> _result = new ArrayList<ContactRecord>(cursor.getCount());
    while (cursor.moveToNext()) {
      final ContactRecord _item;
      _item = new ContactRecord();
      _item.groupId = cursor.getString(_cursorIndexOfGroupId);
      _item.number = cursor.getString(_cursorIndexOfNumber);
      _item.mimeType = cursor.getString(_cursorIndexOfMimeType);
      _item.broadcastMessageId = cursor.getString(_cursorIndexOfBroadcastMessageId);
      _item.content = cursor.getString(_cursorIndexOfMessageContent);
      _item.callerId = cursor.getString(_cursorIndexOfCallerId);
      // Integer getters read a NULL column as 0 here. No isNull check tells that apart from a
      // stored 0.
      _item.messageType = cursor.getInt(_cursorIndexOfMessageType);
      _item.deliveryStatus = cursor.getInt(_cursorIndexOfDeliveryStatus);
      final long _tmpReceived;
      _tmpReceived = cursor.getLong(_cursorIndexOfReceived);
      _item.ocid = cursor.getString(_cursorIndexOfOcid);
      final int _tmpIsEncrypted;
      _tmpIsEncrypted = cursor.getInt(_cursorIndexOfIsEncrypted);
      _item.isEncrypted = androidx.camera.core.d_2.Q(_tmpIsEncrypted);
      final short _tmpIsBroadcastMessage;
      // is_broadcast_message is kept as the raw short rather than turned into a boolean, so values
      // other than 0 and 1 survive.
      _tmpIsBroadcastMessage = cursor.getShort(_cursorIndexOfIsBroadcastMessage);
      _item.isBroadcastMessage = _tmpIsBroadcastMessage;
      _item.date = cursor.getLong(_cursorIndexOfDate);
      _item.unreadCount = cursor.getInt(_cursorIndexOfUnreadCount);
      final int _tmpMessageCount;
      _tmpMessageCount = cursor.getInt(_cursorIndexOfMessageCount);
      _item.name = cursor.getString(_cursorIndexOfName);
      _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
      _item.notificationStatus = cursor.getInt(_cursorIndexOfNotificationStatus);
      final long _tmpDisplayTime;
      _tmpDisplayTime = cursor.getLong(_cursorIndexOfDisplayTime);
      _item.longMessage = cursor.getString(_cursorIndexOfLongMessage);
      _item.filePath = cursor.getString(_cursorIndexOfFilePath);
      _result.add(_item);
    }
    return _result;
  }
}

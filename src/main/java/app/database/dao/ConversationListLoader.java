package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.chatui.ContactRecord;

import java.util.ArrayList;
import java.util.List;

/**
 * Paging loader that turns each row of the conversation query into a ContactRecord.
 */
public class ConversationListLoader extends k2.b_2<ContactRecord> {
  public ConversationListLoader(ConversationDataSourceFactory database, RoomDatabase db,
      i2.s_2 query, boolean inTransaction, String... tableNames) {
    super(db, query, inTransaction, tableNames);
  }

  @Override
  public List<ContactRecord> j(Cursor cursor) {
    // Columns are looked up by name once per page, before the loop. The query must therefore
    // select every one of these names, spelled exactly as here.
    final int _cursorIndexOfGroupId = l2.b_2.a(cursor, "groupid");
    final int _cursorIndexOfNumber = l2.b_2.a(cursor, "number");
    final int _cursorIndexOfMimeType = l2.b_2.a(cursor, "mime_type");
    final int _cursorIndexOfBroadcastMessageId = l2.b_2.a(cursor, "broadcast_message_id");
    final int _cursorIndexOfMessageContent = l2.b_2.a(cursor, "messagecontent");
    final int _cursorIndexOfCallerId = l2.b_2.a(cursor, "callerid");
    final int _cursorIndexOfMessageType = l2.b_2.a(cursor, "messagetype");
    final int _cursorIndexOfDeliveryStatus = l2.b_2.a(cursor, "deliverystatus");
    final int _cursorIndexOfReceived = l2.b_2.a(cursor, "received");
    final int _cursorIndexOfOcid = l2.b_2.a(cursor, "ocid");
    final int _cursorIndexOfIsEncrypted = l2.b_2.a(cursor, "is_encrypted");
    final int _cursorIndexOfIsBroadcastMessage = l2.b_2.a(cursor, "is_broadcast_message");
    final int _cursorIndexOfDate = l2.b_2.a(cursor, "date");
    final int _cursorIndexOfUnreadCount = l2.b_2.a(cursor, "unread_count");
    final int _cursorIndexOfMessageCount = l2.b_2.a(cursor, "message_count");
    final int _cursorIndexOfName = l2.b_2.a(cursor, "name");
    final int _cursorIndexOfOnlineStatus = l2.b_2.a(cursor, "onlineStatus");
    final int _cursorIndexOfNotificationStatus = l2.b_2.a(cursor, "notificationStatus");
    final int _cursorIndexOfDisplayTime = l2.b_2.a(cursor, "display_time");
    final int _cursorIndexOfLongMessage = l2.b_2.a(cursor, "long_message");
    final int _cursorIndexOfFilePath = l2.b_2.a(cursor, "filepath");
    // Presized to the row count, so an empty cursor gives an empty list.
    final List<ContactRecord> _result = new ArrayList<ContactRecord>(cursor.getCount());
    while (cursor.moveToNext()) {
      final ContactRecord _item;
      _item = new ContactRecord();
      _item.groupId = cursor.getString(_cursorIndexOfGroupId);
      _item.number = cursor.getString(_cursorIndexOfNumber);
      _item.mimeType = cursor.getString(_cursorIndexOfMimeType);
      _item.broadcastMessageId = cursor.getString(_cursorIndexOfBroadcastMessageId);
      _item.messageContent = cursor.getString(_cursorIndexOfMessageContent);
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

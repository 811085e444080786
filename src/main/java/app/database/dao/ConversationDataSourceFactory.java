/*
 * Pages ContactRecord rows for conversation lists. Each create() returns a new
 * ConversationListLoader over the DAO's database and the same query, watching contacts,
 * group_table, subscriber, message_notification_status and messages for changes.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import app.chatui.ContactRecord;

public class ConversationDataSourceFactory extends DataSource.Factory<Integer, ContactRecord> {
  public final MessageDao database;

  public final RoomSQLiteQuery query;

  public ConversationDataSourceFactory(MessageDao database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public DataSource create() {
    return new ConversationListLoader(this, database.__db, query, false, "contacts", "group_table", "subscriber", "message_notification_status", "messages");
  }
}

/*
 * Pages Message rows. Each create() wraps the same query in a new MessageDataSource over the DAO's
 * database, and messages is the only table passed.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

public class MessageDataSourceFactory2 extends DataSource.Factory<Integer, Message> {
  public final MessageDao database;

  public final RoomSQLiteQuery query;

  public MessageDataSourceFactory2(MessageDao database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public DataSource create() {
    return new MessageDataSource(this, database.__db, query, false, "messages");
  }
}

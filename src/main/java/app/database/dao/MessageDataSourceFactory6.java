/*
 * Creates a new message paging source each time the paging library needs one; all of them share
 * one prepared query and are invalidated when the messages table changes.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

public class MessageDataSourceFactory6 extends DataSource.Factory<Integer, Message> {
  public final MessageDao dao;
  public final RoomSQLiteQuery query;

  public MessageDataSourceFactory6(MessageDao dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public DataSource<Integer, Message> create() {
    return new MessageDataSource4(this, dao.database, query,
        false, "messages");
  }
}

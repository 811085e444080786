/*
 * Builds a new paged source of forward items each time the paging library asks for one; every
 * source reuses the same prepared query, the DAO's database and three table names.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import app.forward.ForwardItem;

public class ContactDataSourceFactory3 extends DataSource.Factory<Integer, ForwardItem> {
  public final MessageDao dao;
  public final RoomSQLiteQuery query;

  public ContactDataSourceFactory3(MessageDao dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public DataSource<Integer, ForwardItem> create() {
    return new ContactGroupDataSource(this, dao.database, query,
        false, "contacts","group_table", "messages");
  }
}

/*
 * Pages QueryContactListItem rows. Each create() call builds a new ContactListDataSource from the
 * DAO's database and the same query, together with the tables contacts, block and subscriber.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import com.elvalio.itelmobiledialer.contact.list.adapter.QueryContactListItem;

public class ContactListDataSourceFactory2 extends DataSource.Factory<Integer, QueryContactListItem> {
  public final ContactDaoImpl database;

  public final RoomSQLiteQuery query;

  public ContactListDataSourceFactory2(ContactDaoImpl database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public DataSource create() {
    return new ContactListDataSource(this, database.database, query, false, "contacts", "block", "subscriber");
  }
}

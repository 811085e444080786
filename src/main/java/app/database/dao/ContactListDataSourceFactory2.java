package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import com.elvalio.itelmobiledialer.contact.list.adapter.QueryContactListItem;

/**
 * Every a() call builds a fresh source over the same query, naming the contacts, block and
 * subscriber tables.
 */
public class ContactListDataSourceFactory2 extends DataSource.b_2<Integer, QueryContactListItem> {
  public final ContactDaoImpl database;

  public final RoomSQLiteQuery query;

  public ContactListDataSourceFactory2(ContactDaoImpl database, RoomSQLiteQuery query) {
    this.database = database;
    this.query = query;
  }

  @Override
  public DataSource a() {
    return new ContactListDataSource(this, database.__db, query, false, "contacts", "block", "subscriber");
  }
}

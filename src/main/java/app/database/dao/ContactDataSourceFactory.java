/*
 * Builds paging data sources for contact list items from one prepared Room query. Each create()
 * call returns a new source over the DAO's database, watching the contacts, block and subscriber
 * tables.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import com.elvalio.itelmobiledialer.contact.list.adapter.QueryContactListItem;


public class ContactDataSourceFactory extends DataSource.Factory<Integer, QueryContactListItem> {
  public final RoomSQLiteQuery query ;
  public final ContactDaoImpl database;

  public ContactDataSourceFactory(ContactDaoImpl database, RoomSQLiteQuery query){
    this.database = database;
    this.query = query;
  }
  @Override
  public DataSource create() {
    // inTransaction is false, and the three table names follow the query as the varargs list.
    return new ContactListItemCursorMapper(this,
            database.database, query, false,"contacts",
            "block",
            "subscriber");
  }
}

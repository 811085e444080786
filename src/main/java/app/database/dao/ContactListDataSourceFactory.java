/*
 * Hands paging a fresh data source over the same contact query each time create is called.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import com.elvalio.itelmobiledialer.contact.list.adapter.QueryContactListItem;

public class ContactListDataSourceFactory extends DataSource.Factory<Integer, QueryContactListItem> {
    public final ContactDaoImpl database;
    public final RoomSQLiteQuery query;
    public ContactListDataSourceFactory(ContactDaoImpl database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public DataSource create() {
        // Each source gets this factory, the DAO's database, the shared query object, false, and
        // the table names contacts, block and subscriber.
        return new ContactListCursorMapper(this, this.database.database, query, false, "contacts", "block", "subscriber");
    }


}

/*
 * Builds the paged contact-list data source on demand. Each call to create hands out a new
 * ContactListDataSource2 that shares this factory's DAO database and query object.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import com.elvalio.itelmobiledialer.contact.list.adapter.QueryContactListItem;


public class ContactListDataSourceFactory3 extends androidx.paging.DataSource.Factory<Integer, QueryContactListItem> {

    public final ContactDaoImpl dao;
    public final RoomSQLiteQuery query;

    public ContactListDataSourceFactory3(ContactDaoImpl dao, RoomSQLiteQuery query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public DataSource create() {
        // The same query instance is reused by every source this factory creates. Changes to the
        // contacts, subscriber or block tables invalidate it.
        return new ContactListDataSource2(this, dao.database, query, false, "contacts", "subscriber", "block");
    }
}

/*
 * Creates a ContactDataSource for one fixed query against the database held by MessageDao, once
 * per Paging request.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;


import app.forward.ForwardItem;

public class ContactDataSourceFactory2 extends DataSource.Factory<Integer, ForwardItem> {
    public final MessageDao appDatabase;
    public final RoomSQLiteQuery query;

    public ContactDataSourceFactory2(MessageDao appDatabase, RoomSQLiteQuery query) {
        this.appDatabase = appDatabase;
        this.query = query;
    }

    @Override
    public DataSource create() {
        // A change to any of contacts, subscriber or messages invalidates the created source; a
        // table the query reads but that is missing from this list would leave loaded pages stale.
        return new ContactDataSource(this, appDatabase.database,
                query, false, "contacts", "subscriber", "messages"
        );
    }
}

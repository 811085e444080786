/*
 * Supplies a new ContactQuery over one fixed query and the DAO's database, watching the log and
 * contacts tables, whenever the Paging library needs a data source.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;


import calllog.CallRecord;

public class ContactCallLogDataSourceFactory extends DataSource.Factory<Integer, CallRecord> {
    public final CallLogDaoImpl callLogDatabase;
    public final RoomSQLiteQuery query;

    public ContactCallLogDataSourceFactory(CallLogDaoImpl numberDao, RoomSQLiteQuery query) {
        this.callLogDatabase = numberDao;
        this.query = query;
    }

    @Override
    public DataSource create() {
        // Each call constructs a new ContactQuery; the factory itself keeps only the DAO and the
        // query, and no per-source state.
        return new ContactQuery(this, callLogDatabase.database,
                query, false, "log",
                "contacts"
        );
    }
}

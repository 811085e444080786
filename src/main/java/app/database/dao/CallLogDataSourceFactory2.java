/*
 * Builds a fresh CallLogDataSource around one fixed call-log query each time the Paging library
 * asks for one, reusing the DAO's database.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;


import calllog.CallRecord;

public class CallLogDataSourceFactory2 extends DataSource.Factory<Integer, CallRecord> {

    public final CallLogDaoImpl callLogDatabase;
    public final RoomSQLiteQuery query;

    public CallLogDataSourceFactory2(CallLogDaoImpl numberDao, RoomSQLiteQuery query) {
        this.callLogDatabase = numberDao;
        this.query = query;
    }


    @Override
    public DataSource create() {
        // Passing "log" and "contacts" makes the created source invalidate when either table
        // changes, and false leaves the page queries outside a transaction.
        return new CallLogDataSource(this, callLogDatabase.database,
                query, false, "log","contacts");
    }
}

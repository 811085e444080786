/*
 * Builds paged call-log sources: each create() wraps the DAO's RoomDatabase and the stored query
 * in a new CallLogQuery that watches the log table.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;


import com.elvalio.itelmobiledialer.appDatabase.entities.CallLog;

public class CallLogDataSourceFactory extends DataSource.Factory<Integer, CallLog> {
    public final CallLogDaoImpl database;
    public final RoomSQLiteQuery query;

    public CallLogDataSourceFactory(CallLogDaoImpl callLogDaoImpl, RoomSQLiteQuery sqlStatement) {
        this.database = callLogDaoImpl;
        this.query = sqlStatement;
    }

    @Override
    public DataSource<Integer, CallLog> create() {
        // A fresh source is returned on every call because the paging library asks for a
        // replacement each time the previous one is invalidated.
        return new CallLogQuery(this, this.database.database, this.query, false, "log");
    }
}

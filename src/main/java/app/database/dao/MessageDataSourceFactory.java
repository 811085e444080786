/*
 * Hands paging a fresh message data source over the same query each time create is called.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

public class MessageDataSourceFactory extends DataSource.Factory<Integer, Message> {
    public final RoomSQLiteQuery query;
    public final MessageDao database;

    public MessageDataSourceFactory(MessageDao database, RoomSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public DataSource create() {
        // Each source gets this factory, the DAO's database, the shared query object, false, and
        // the single table name messages.
        return new MessageCursorMapper(this, this.database.database, query, false, "messages");
    }


}

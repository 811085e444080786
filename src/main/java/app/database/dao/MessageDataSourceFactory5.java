/*
 * Produces a MessageDataSource3 over one fixed query against MessageDao's database whenever the
 * Paging library needs a new source.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;


public class MessageDataSourceFactory5 extends DataSource.Factory<Integer, Message> {
    public final MessageDao appDatabase;
    public final RoomSQLiteQuery query;

    public MessageDataSourceFactory5(MessageDao appDatabase, RoomSQLiteQuery query) {
        this.appDatabase = appDatabase;
        this.query = query;
    }

    @Override
    public DataSource create() {
        // Only changes to the messages table invalidate the created source.
        return new MessageDataSource3(this, appDatabase.database,
                query, false, "messages"
        );
    }
}

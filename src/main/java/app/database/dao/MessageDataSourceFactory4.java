/*
 * Builds paged message sources: each create() wraps the message DAO's database and stored query in
 * a new MessageQuery.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;


import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

public class MessageDataSourceFactory4 extends DataSource.Factory<Integer, Message> {
    public final MessageDao database;
    public final RoomSQLiteQuery query;

    public MessageDataSourceFactory4(MessageDao messageDao, RoomSQLiteQuery sqlStatement) {
        this.database = messageDao;
        this.query = sqlStatement;
    }

    @Override
    public DataSource<Integer, Message> create() {
        // Only the messages table is observed, so a write to any other table leaves the current
        // source valid.
        return new MessageQuery(this, this.database.database, this.query, false, "messages");
    }
}

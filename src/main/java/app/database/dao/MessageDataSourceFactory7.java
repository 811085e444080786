/*
 * Paging factory that produces message-list data sources from one prepared Room query against the
 * message DAO's database.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

public class MessageDataSourceFactory7 extends DataSource.Factory<Integer, Message> {
    public final MessageDao messageDao;

    public final RoomSQLiteQuery query;

    public MessageDataSourceFactory7(MessageDao messageDao, RoomSQLiteQuery query) {
        this.messageDao = messageDao;
        this.query = query;
    }

    @Override
    public DataSource<Integer,Message> create() {
        // Every create() returns a new MessageListQuery5 over the same shared query and passes it
        // only the messages table name.
        return new MessageListQuery5(this, this.messageDao.database, this.query, false, new String[]{ "messages" });
    }
}

/*
 * Supplies MessageDataSource5 instances for paging, and builds a new one on every create call.
 * Each one gets the DAO's database and this factory's query.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;


public class MessageDataSourceFactory8 extends androidx.paging.DataSource.Factory<Integer, Message> {

    public final MessageDao dao;
    public final RoomSQLiteQuery query;

    public MessageDataSourceFactory8(MessageDao dao, RoomSQLiteQuery query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public DataSource create() {
        // Only the messages table is observed, so writes to other tables do not invalidate the
        // paged list.
        return new MessageDataSource5(this, dao.database, query, false, "messages");
    }
}

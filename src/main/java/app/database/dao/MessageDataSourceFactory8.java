package app.database.dao;

import androidx.paging.DataSource;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import app.chat.callback.s_2;

/**
 * Paging factory for messages; every source it creates shares this dao and query.
 */
public class MessageDataSourceFactory8 extends androidx.paging.DataSource.Factory<Integer, Message> {

    public final MessageDao dao;
    public final s_2 query;

    public MessageDataSourceFactory8(MessageDao dao, s_2 query) {
        super();
        this.dao = dao;
        this.query = query;
    }

    @Override
    public DataSource create() {
        return new MessageDataSource5(this, dao.database, query, false, "messages");
    }
}

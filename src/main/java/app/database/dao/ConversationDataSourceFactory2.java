/*
 * Hands paging a new ConversationListSource on each create() call, all built on the same bound
 * statement and on the MessageDao's database.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import app.chatui.ContactRecord;

public class ConversationDataSourceFactory2 extends DataSource.Factory<Integer, ContactRecord> {

    public final MessageDao owner;
    public final RoomSQLiteQuery statement;

    public ConversationDataSourceFactory2(MessageDao messageDao,  RoomSQLiteQuery statement) {
        this.owner = messageDao;
        this.statement = statement;
    }

    @Override
    public DataSource create() {
        // Room observes these five tables, and a change to any of them invalidates the current
        // source so paging calls create() again.
        return new ConversationListSource(this, owner.database, statement, false,
                "contacts",
                "group_table",
                "subscriber",
                "message_notification_status",
                "messages");
    }
}

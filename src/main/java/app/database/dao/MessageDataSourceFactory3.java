/*
 * Factory that the paging library calls for a new ArchivedConversationListSource each time the
 * previous one is invalidated. Every source it creates reuses the same bound query and watches the
 * same five tables.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import app.chatui.ContactRecord;

public class MessageDataSourceFactory3 extends DataSource.Factory<Integer, ContactRecord> {
    public final RoomSQLiteQuery statement;
    public final MessageDao database;

    public MessageDataSourceFactory3(MessageDao database, RoomSQLiteQuery statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public DataSource create() {
        // A new source per call, because a paging DataSource cannot be reused once invalidated.
        return new ArchivedConversationListSource(this,
                this.database.database,
                this.statement,
                false,
                "contacts", "group_table", "subscriber", "message_notification_status", "messages");
    }
}

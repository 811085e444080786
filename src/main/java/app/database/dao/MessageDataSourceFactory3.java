package app.database.dao;

import androidx.paging.DataSource;

import app.chatui.ContactRecord;
import app.chat.callback.SqlStatement;

/**
 * The paging library calls create() whenever it needs a new source. Each call builds a fresh
 * source over the same shared statement.
 */
public class MessageDataSourceFactory3 extends DataSource.Factory<Integer, ContactRecord> {
    public final SqlStatement statement;
    public final MessageDao database;

    public MessageDataSourceFactory3(MessageDao database, SqlStatement statement) {
        this.database = database;
        this.statement = statement;
    }

    @Override
    public DataSource create() {
        return new ArchivedConversationListSource(this,
                this.database.database,
                this.statement,
                false,
                "contacts", "group_table", "subscriber", "message_notification_status", "messages");
    }
}

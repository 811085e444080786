/*
 * Builds paged sources for the conversation list: each create() wraps the message DAO's database
 * and stored query in a new ConversationQuery.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import app.chatui.ContactRecord;

public class ConversationDataSourceFactory3 extends DataSource.Factory<Integer, ContactRecord> {
    public final MessageDao database;
    public final RoomSQLiteQuery query;

    public ConversationDataSourceFactory3(MessageDao messageDao, RoomSQLiteQuery sqlStatement) {
        this.database = messageDao;
        this.query = sqlStatement;
    }

    @Override
    public DataSource<Integer, ContactRecord> create() {
        // Five observed tables: a write to contacts, groups, subscribers, notification status or
        // messages invalidates the current source so the list is loaded again.
        return new ConversationQuery(this, this.database.database, this.query, false, "contacts", "group_table", "subscriber", "message_notification_status", "messages");
    }
}

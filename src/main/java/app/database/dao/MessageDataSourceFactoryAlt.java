/*
 * Paging factory that builds a MessageDataSource2 over the DAO's database with one shared bound
 * query. A change to any of the five listed tables invalidates the current source, after which
 * create() is called again.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.paging.DataSource;

import app.chatui.ContactRecord;

public class MessageDataSourceFactoryAlt extends DataSource.Factory<Integer, ContactRecord> {

    public final MessageDao database;
    public final RoomSQLiteQuery statement;

    public MessageDataSourceFactoryAlt(MessageDao messageDao, RoomSQLiteQuery sqlStatement) {
        this.database = messageDao;
        this.statement = sqlStatement;
    }

    @Override
    public DataSource create() {
        // Each call returns a fresh source; all of them share the one RoomSQLiteQuery held by this
        // factory.
        return new MessageDataSource2(this, this.database.database, this.statement, false,
                "contacts", "group_table", "subscriber", "message_notification_status", "messages");
    }
}

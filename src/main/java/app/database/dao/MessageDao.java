package app.database.dao;

import androidx.room.RoomDatabase;

public final class MessageDao implements MessageGroupDao {
    public final RoomDatabase database;

    public MessageDao(RoomDatabase database) {
        this.database = database;
    }
}

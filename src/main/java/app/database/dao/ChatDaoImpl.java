/*
 * Implements MessageQueryDao over the RoomDatabase given to its constructor, which it keeps in a
 * public final field so other code in the package can reach it.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ChatDaoImpl implements MessageQueryDao {

    public final RoomDatabase database;

    private final AtomicBoolean isUpdating = new AtomicBoolean(false);
    private final AtomicBoolean isDeleting = new AtomicBoolean(false);
    private final AtomicBoolean isDeletingTarget = new AtomicBoolean(false);

    public ChatDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}

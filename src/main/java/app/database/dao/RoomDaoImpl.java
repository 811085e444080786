/*
 * Holds the Room database for a DAO that defines no query methods of its own; the constructor only
 * keeps the reference.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class RoomDaoImpl implements MarkerInterface {
    public final RoomDatabase database;

    public RoomDaoImpl(RoomDatabase roomDatabase) {
        this.database = roomDatabase;
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
        new AtomicBoolean(false);
    }
}

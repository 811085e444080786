/*
 * Holds the Room database handle for contact entities; it prepares no statements and has no query
 * methods.
 */
package app.database.dao;

import androidx.room.RoomDatabase;

import java.util.concurrent.atomic.AtomicBoolean;

public final class ContactEntityDaoImpl implements ContactEntityDao {
  public final RoomDatabase __db;

  public ContactEntityDaoImpl(final RoomDatabase __db) {
    this.__db = __db;
    new AtomicBoolean(false);
    new AtomicBoolean(false);
    new AtomicBoolean(false);
  }
}

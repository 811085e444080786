package app.database.dao;

import androidx.room.RoomDatabase;

/**
 * DAO of rate_table. It holds the database handle that the rate screens query through.
 */
public final class RateDaoImpl implements RateDao {
    public final RoomDatabase database;

    public RateDaoImpl(RoomDatabase database) {
        this.database = database;
    }
}

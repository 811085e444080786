package app.database.dao;

/**
 * Queries of BurnTimer DAO; the implementing class holds the SQL.
 */
public interface BurnTimerDao {
    long insertBurnTimer(Object o);
}

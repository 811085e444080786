package app.database.dao;

/**
 * Declares no methods. Callers query rate_table through RateDaoImpl's database directly.
 */
public interface RateDao {
}

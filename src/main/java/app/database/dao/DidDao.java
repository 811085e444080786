package app.database.dao;

/**
 * Declares no methods. Callers reach the queries through the implementing class directly.
 */
public interface DidDao {
}

package app.database.dao;

/**
 * Declares no methods. Callers reach the queries through MessageStatusDaoImpl directly.
 */
public interface MessageStatusDao {
}

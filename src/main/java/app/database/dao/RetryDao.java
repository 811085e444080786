/*
 * Declares no methods; RetryDaoImpl implements it.
 */
package app.database.dao;

public interface RetryDao {
}

/*
 * Declares no methods; TopUpLogDaoImpl implements it and adds insertTopUpLog on its own.
 */
package app.database.dao;

public interface TopUpLogDao {
}

/*
 * Declares no methods, so implementing it adds no obligations.
 */
package app.database.dao;

public interface MessageQueryDao {
}

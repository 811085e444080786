/*
 * An interface in the DAO package that declares no methods.
 */
package app.database.dao;

public interface ContactDao {
}

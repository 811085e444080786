package app.database.dao;

/**
 * Empty interface that declares no queries, so nothing here reads or writes the database.
 */
public interface PlaceholderDao {
}

package app.database.dao;

/**
 * Shortcut DAO; ShortcutDaoImpl holds the SQL.
 */
public interface PlaceholderDao {
    long insert(Object entity);
}

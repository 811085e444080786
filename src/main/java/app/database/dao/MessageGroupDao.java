package app.database.dao;

/**
 * Messages DAO; MessageDao holds the SQL.
 */
public interface MessageGroupDao {
    int updateFilePath(String callerId, String filePath);
}

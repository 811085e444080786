package app.database.dao;

/**
 * Message reactions; ReactionDaoImpl holds the SQL.
 */
public interface ReactionDao {
    long insert(Object reaction);
}

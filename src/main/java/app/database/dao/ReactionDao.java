package app.database.dao;

/**
 * Declares no members, so insert is reached only through ReactionDaoImpl.
 */
public interface ReactionDao {
}

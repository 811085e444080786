package app.database.dao;

/**
 * Declares no methods, so implementing it adds no behaviour or obligations.
 */
public interface MarkerDao {
}

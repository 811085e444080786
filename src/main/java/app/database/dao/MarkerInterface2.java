package app.database.dao;

/**
 * Declares no members, so implementing it adds no methods.
 */
public interface MarkerInterface2 {
}

/*
 * Declares an empty marker type with no members to implement.
 */
package app.database.dao;

public interface DataAccessMarker {

}

/*
 * Declares no members, so implementing it adds no methods or behaviour to a type.
 */
package app.database.dao;

public interface MarkerInterface {
}

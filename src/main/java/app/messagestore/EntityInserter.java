/*
 * Declares writing one entity or a list of entities, each write returning long values.
 */
package app.messagestore;

import java.util.List;

public interface EntityInserter<T> {
    long insert(T entity);
    List<Long> insertAll(List<T> entities);
}

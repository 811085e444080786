package app.database.dao;

import com.elvalio.itelmobiledialer.appDatabase.entities.SubscribedPackage;

/**
 * Queries of MessageHistoryTime DAO; the implementing class holds the SQL.
 */
public interface MessageHistoryTimeDao {
    long insert(SubscribedPackage subscribedPackage);
}

package app.database.dao;

/**
 * Queries of GoogleInAppPurchase DAO; the implementing class holds the SQL.
 */
public interface GoogleInAppPurchaseDao2 {
    int delete(Object entity);

    long insert(Object entity);

    int update(Object entity);
}

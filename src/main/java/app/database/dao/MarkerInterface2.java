package app.database.dao;

import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;

/**
 * Subscriber DAO; SubscriberDaoImpl holds the SQL.
 */
public interface MarkerInterface2 {
    Subscriber findByNumber(String number);
}

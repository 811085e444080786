package app.database.dao;

import com.elvalio.itelmobiledialer.appDatabase.entities.MessageStatus;

/**
 * Delivery and seen times per message and member; MessageStatusDaoImpl holds the SQL.
 */
public interface MessageStatusDao {
    MessageStatus findByCallerAndNumber(String fromClientId, String fromClientNumber);

    long insert(Object model);

    int update(Object model);
}

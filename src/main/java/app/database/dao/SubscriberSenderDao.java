package app.database.dao;

import com.elvalio.itelmobiledialer.appDatabase.entities.SubscriberSenderEntity;
import java.util.List;

/**
 * Queries of SubscriberSender DAO; the implementing class holds the SQL.
 */
public interface SubscriberSenderDao {
    List<String> getPendingSubscriberNumbers(int limit);

    List<String> getPendingUnSubscriberNumbers(int limit);

    List<Long> insertSubscribers(List<SubscriberSenderEntity> sender);

    void updateCallerIdForNumbers(String callerId, List<String> subscribedNumbers);
}

package app.database.dao;

import com.elvalio.itelmobiledialer.appDatabase.entities.Group;

/**
 * Queries of the group table; GroupDaoImpl holds the SQL.
 */
public interface GroupDao {
    Group getGroupById(String groupId);

    boolean isBroadcastGroup(String groupId);

    long insertGroup(Object group);
}

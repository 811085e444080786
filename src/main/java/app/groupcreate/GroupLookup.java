/*
 * Fetches a group row by id through the app database's group DAO and returns it converted to the
 * Group model.
 */
package app.groupcreate;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.model.Group;

import app.database.dao.GroupDaoImpl;

public class GroupLookup {

    public static Group findGroup(String groupId) {

        return ((GroupDaoImpl) AppDatabase.getInstance().groupDao()).getGroupById(groupId).convertGroupModel();
    }
}

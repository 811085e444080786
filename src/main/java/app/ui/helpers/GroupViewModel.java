/*
 * Exposes one group row as observable data.
 */
package app.ui.helpers;

import androidx.room.RoomSQLiteQuery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;

import app.database.dao.GroupDaoImpl;
import app.database.dao.GroupQuery;

public class GroupViewModel extends ViewModel {
    /**
     * The query runs again whenever GROUP_TABLE is invalidated, and observers receive each new
     * result. The false flag means the query is not wrapped in a transaction.
     */
    public LiveData<Group> loadGroup(String groupId) {
        GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM GROUP_TABLE WHERE groupid=?", 1);
        // A null id is bound as SQL NULL. Since NULL never equals anything under "=", no row is
        // found.
        if (groupId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, groupId);
        }
        return groupDao.database.getInvalidationTracker().createLiveData(new String[]{"GROUP_TABLE"}, false, new GroupQuery(groupDao, statement));
    }
}

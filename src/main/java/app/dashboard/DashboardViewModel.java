/*
 * Supplies the dashboard's top ten conversations as LiveData, which Room re-queries whenever the
 * messages or group_table tables change.
 */
package app.dashboard;

import androidx.room.RoomSQLiteQuery;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.database.dao.GroupListLoader;
import app.database.dao.MessageDao;


import java.util.List;

public class DashboardViewModel extends ViewModel {

    public LiveData<List<DashboardShortcut>> getFrequentMessages() {
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        // One-to-one rows, where groupid is NULL, are grouped by number. Group rows are grouped by
        // groupid and take their name from group_table. Each row carries its message count and
        // summed notifications, and the union is sorted by count and cut to ten.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM\n\t(SELECT NULL as groupid, NULL as groupname, number, COUNT(*) AS count, SUM(notification) AS notification  FROM messages WHERE groupid IS NULL GROUP BY number\n\tUNION\n\tSELECT groupid as groupid,(SELECT groupname as groupname from group_table gt where gt.groupid=m.groupid), NULL as number, COUNT(*) AS count, SUM(notification) AS notification FROM messages m WHERE groupid IS NOT NULL GROUP BY groupid)\nORDER BY count DESC LIMIT 10",
                0);
        // False means the query is not run in a transaction. Each call builds a new LiveData.
        return messageDao.database.getInvalidationTracker().createLiveData(new String[]{"messages", "group_table"}, false, new GroupListLoader(messageDao, query));
    }

}

/*
 * Builds a LiveData of paged forward targets from existing conversations, newest first. Messages
 * are grouped by groupid, or by number when groupid is null, so each conversation gives one row.
 * The name comes from the contact with that processed number or, for groups, from group_table.
 * ContactDataSourceFactory3 runs the query and pages load five rows at a time.
 */
package app.forward;

import androidx.room.RoomSQLiteQuery;

import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.database.dao.ContactDataSourceFactory3;
import app.database.dao.MessageDao;
import search.PagedSearchViewModel;

import java.util.Objects;

public class RecentChatsSourceFactory extends PagedSearchViewModel<ForwardItem> {

    @Override
    public LiveData<PagedList<ForwardItem>> loadPagedResults(String searchText) {
        MessageDao dao = AppDatabase.getInstance().messageDao();
        Objects.requireNonNull(dao);
        // One row per conversation (group or number), newest first
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT m.groupid as groupid,m.number as phone_number, CASE WHEN m.groupid is null THEN (select c.name from contacts c where c.processed_number=m.number)    ELSE (select gt.groupname from group_table gt where m.groupid=gt.groupid) END AS name from messages m where (name like ? or number like ?) and (cast(number as integer) > 0 or groupid is not null)group by IFNULL(m.groupid,m.number) order by m.date desc",
                2);
        // The cast filter drops one-to-one rows whose number does not convert to a positive
        // integer and keeps all group rows. The search text fills both LIKE placeholders, and a
        // null search binds NULL, which matches no rows.
        if (searchText == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, searchText);
        }
        if (searchText == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, searchText);
        }
        ContactDataSourceFactory3 factory = new ContactDataSourceFactory3(dao, statement);

        return new LivePagedListBuilder<>(factory, 5).build();
    }
}

/*
 * Builds a LiveData stream of paged call log rows of one fixed type, matched against a search
 * pattern and joined with contact names.
 */
package calllog;

import androidx.room.RoomSQLiteQuery;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.PagedList;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.database.dao.CallLogDaoImpl;
import app.database.dao.CallLogDataSourceFactory2;

public class CallLogPagedSource extends CallLogViewModelBase {

    @Override
    public LiveData<PagedList<CallLogItem>> loadPagedResults(String phoneNumber) {

        int type = 2;


        AppDatabase db = AppDatabase.getInstance();
        CallLogDaoImpl callLogDao = (CallLogDaoImpl) db.callLogDao();

        RoomSQLiteQuery sqlStatement;

        // Log rows left-join contacts on processed_number, so entries without a contact still
        // appear, with a null name. Deleted rows are dropped, rows collapse per callId and the
        // newest come first. The 4 is the placeholder count.
        sqlStatement = RoomSQLiteQuery.acquire("SELECT callId, c.number as number, l.processed_number as processedNumber, c.name as name,0 as isBlocked,type, date, duration, call_type,record_file_path,call_rate,is_video_call,groupid,0 as 'onlineStatus' FROM " + "log" + " l left join " + "contacts" + " c on (l.processed_number=c.processed_number)where " + " l.is_deleted = 0" + " AND " + "type=?" + " and (l.number like ? OR l.processed_number like ? or c.name like ? ) "

                + "group by callId order by date desc", 4);

        sqlStatement.bindLong(1, type);

        // The same phoneNumber is bound to all three LIKE placeholders as a raw pattern, so
        // callers supply the wildcards: "%555%" matches 0155512. A null binds NULL, and in SQLite
        // a LIKE against NULL lets no row pass.
        if (phoneNumber == null) {
            sqlStatement.bindNull(2);
        } else {
            sqlStatement.bindString(2, phoneNumber);
        }

        if (phoneNumber == null) {
            sqlStatement.bindNull(3);
        } else {
            sqlStatement.bindString(3, phoneNumber);
        }

        if (phoneNumber == null) {
            sqlStatement.bindNull(4);
        } else {
            sqlStatement.bindString(4, phoneNumber);
        }

        CallLogDataSourceFactory2 factory = new CallLogDataSourceFactory2(callLogDao, sqlStatement);

        DataSource.Factory<Integer, CallLogItem> mappedFactory = factory.map(com.google.android.gms.measurement.internal.a.a_4);

        return new androidx.paging.LivePagedListBuilder<>(mappedFactory, 10).build();
    }
}

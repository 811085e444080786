/*
 * Builds the paged call log for a search text with one raw SQL query through Room. The query
 * returns call log rows with is_deleted 0, left-joined to contacts on processed number, whose
 * number, processed number or contact name matches the text, newest first. group by callId keeps
 * one row per call when several contacts share a processed number. Rows come from
 * ContactCallLogDataSourceFactory, are mapped with a.a_4 into CallLogItem values, and are served
 * as LiveData.
 */
package calllog;

import androidx.room.RoomSQLiteQuery;

import androidx.lifecycle.LiveData;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.database.dao.CallLogDaoImpl;
import app.database.dao.ContactCallLogDataSourceFactory;

public class CallLogSearchViewModel extends CallLogViewModelBase {
  @Override
  public LiveData<PagedList<CallLogItem>> loadPagedResults(String query) {
    CallLogDaoImpl dao = (CallLogDaoImpl) AppDatabase.getInstance().getDaoT();

    String sqlQuery = "SELECT callId, c.number as number, l.processed_number " +
        "as processedNumber, c.name as name,0 as isBlocked,type, date, duration, call_type," +
        "record_file_path,call_rate,is_video_call,groupid,0 as 'onlineStatus' FROM log l left join " +
        "contacts c on (l.processed_number=c.processed_number)" +
        "where l.is_deleted = 0 AND (l.number like ? OR l.processed_number like ? or c" +
        ".name like ? ) group by callId order by date desc";

    // 3 is the count of ? placeholders, and all three receive the same query.
    RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sqlQuery, 3);

    // The text reaches LIKE as given, so any % wildcards must already be in it; a null query binds
    // NULL, and LIKE NULL matches no row.
    if (query == null) {
      statement.bindNull(1);
    } else {
      statement.bindString(1, query);
    }

    if (query == null) {
      statement.bindNull(2);
    } else {
      statement.bindString(2, query);
    }

    if (query == null) {
      statement.bindNull(3);
    } else {
      statement.bindString(3, query);
    }

    DataSource.Factory<Integer, CallLogItem> factory = new ContactCallLogDataSourceFactory(dao, statement).map(com.google.android.gms.measurement.internal.a.a_4);

    // 10 is the page size.
    return new LivePagedListBuilder<>(factory, 10).build();
  }
}

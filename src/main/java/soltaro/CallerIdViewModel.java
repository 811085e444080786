/*
 * Builds, once at construction, a Room LiveData list of caller ids for one chat, restricted to
 * messages with messagetype 1, deliverystatus 200 and a fixed set of mime types. Room's
 * invalidation tracker re-runs the query whenever the messages table changes. The chat id and both
 * mode flags are read from static fields of other classes at construction, so they must be set
 * before this view model is created.
 */
package soltaro;

import androidx.room.RoomSQLiteQuery;

import androidx.camera.core.d_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;

import app.database.dao.StringListQuery2;
import app.database.dao.MessageDao;

import com.koushikdutta.async.f0_2;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import java.util.List;
import java.util.Objects;

public class CallerIdViewModel extends ViewModel {
    /** The caller ids of the chat, re-queried whenever the messages table changes. */
    public final LiveData<List<String>> callerIds;

    public CallerIdViewModel() {
        // The static flag f0_2.d picks the query: when true, d_2.d is matched against groupid;
        // when false, it is matched against number, with groupid required to be null.
        boolean isGroup = f0_2.d;
        // The static flag androidx.camera.core.f0_2.e becomes 1 or 0 for the is_encrypted column,
        // so only messages in the matching encryption mode are listed.
        int isEncrypted = androidx.camera.core.f0_2.e ? 1 : 0;
        if (isGroup) {
            String callid = d_2.d;
            MessageDao dao = AppDatabase.getInstance().getDaoD();
            Objects.requireNonNull(dao);
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT callerid FROM messages WHERE groupid = ? AND is_encrypted=? AND messagetype=1 AND deliverystatus=200 AND mime_type in ('Text', 'Deleted', 'Link', 'Location', 'LocationRequest', 'StaticSticker')",
                    2);
            // A null id is bound as NULL, and because SQL's = never matches NULL the list is then
            // empty; the same holds in the other branch.
            if (callid == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, callid);
            }
            statement.bindLong(2, isEncrypted);
            // The false argument runs the query outside a transaction. callerIds is final, and
            // each branch assigns it exactly once.
            callerIds = dao.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new StringListQuery2(dao, statement));
        } else {
            String callid = d_2.d;
            MessageDao dao = AppDatabase.getInstance().getDaoD();
            Objects.requireNonNull(dao);
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT callerid FROM messages WHERE groupid IS NULL AND number=? AND is_encrypted=? AND messagetype=1 AND deliverystatus=200 AND mime_type in ('Text', 'Deleted', 'Link', 'Location', 'LocationRequest', 'StaticSticker')",
                    2);
            if (callid == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, callid);
            }
            statement.bindLong(2, isEncrypted);
            callerIds = dao.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new StringListQuery2(dao, statement));
        }
    }
}

/*
 * Executes a held subscriber query once and maps every row to a Subscriber. The column set and
 * mapping match SubscriberListQuery: the column positions are resolved once, rows are copied in
 * cursor order, and the cursor is closed in a finally block. A NULL last-online time stays null
 * through TimestampConverter. The held query is released when this object is finalized.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;

import app.db.converters.TimestampConverter;
import androidx.camera.core.d_2;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Its raw Callable signature makes callers cast the Object result to List<Subscriber>.
 */
public class SubscriberRowsQuery implements Callable{
    public final RoomSQLiteQuery query;
    public final SubscriberDaoImpl dao;

    public SubscriberRowsQuery(SubscriberDaoImpl dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Object call() {
        // The cursor is taken directly from the database with no copy and no cancellation signal,
        // and this method alone closes it.
        final Cursor _cursor = DBUtil.query(dao.database, query, false, null);
        try {
            // If the SELECT lacks any of these names, the lookup throws and the finally block
            // still closes the cursor.
            final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "_id");
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
            final int _cursorIndexOfPresencesState = CursorUtil.getColumnIndexOrThrow(_cursor, "presencestate");
            final int _cursorIndexOfPresenceNote = CursorUtil.getColumnIndexOrThrow(_cursor, "presencenote");
            final int _cursorIndexOfSubscriberImageHash = CursorUtil.getColumnIndexOrThrow(_cursor, "subscriberimagehash");
            final int _cursorIndexOfLastOnlineTime = CursorUtil.getColumnIndexOrThrow(_cursor, "last_online_time");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isfavourite");
            final int _cursorIndexOfBuddyPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_public_key");
            final int _cursorIndexOfBuddySeed = CursorUtil.getColumnIndexOrThrow(_cursor, "buddy_seed");
            final int _cursorIndexOfCallerId = CursorUtil.getColumnIndexOrThrow(_cursor, "callerid");
            // Sized to the full row count; zero rows returns an empty list.
            final List<Subscriber> _result = new ArrayList<Subscriber>(_cursor.getCount());
            while(_cursor.moveToNext()) {
                final Subscriber _item;
                _item = new Subscriber();
                _item._id = _cursor.getInt(_cursorIndexOfId);
                _item.number = _cursor.getString(_cursorIndexOfNumber);
                _item.name = _cursor.getString(_cursorIndexOfName);
                _item.lookUpKey = _cursor.getString(_cursorIndexOfLookupKey);
                _item.presencesState = _cursor.getInt(_cursorIndexOfPresencesState);
                _item.presenceNote = _cursor.getString(_cursorIndexOfPresenceNote);
                _item.subscriberImageHash = _cursor.getString(_cursorIndexOfSubscriberImageHash);
                // Checking isNull first keeps a missing last-online time as null. For example, a
                // stored 1700 becomes 1700L, while NULL becomes null rather than 0.
                final Long _tmp;
                if (_cursor.isNull(_cursorIndexOfLastOnlineTime)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getLong(_cursorIndexOfLastOnlineTime);
                }
                _item.lastOnlineTime = TimestampConverter.fromTimestamp(_tmp);
                // A NULL favourite value reaches d_2.Q as 0 via getInt.
                _item.isFavorite = d_2.Q(_cursor.getInt(_cursorIndexOfIsFavorite));
                _item.buddyPublicKey = _cursor.getString(_cursorIndexOfBuddyPublicKey);
                _item.buddySeed = _cursor.getString(_cursorIndexOfBuddySeed);
                _item.callerId = _cursor.getString(_cursorIndexOfCallerId);
                _result.add(_item);
            }
            // The list keeps cursor order, one Subscriber per row.
            return _result;
        } finally {
            _cursor.close();
        }
    }

    /**
     * The query is handed back to Room's pool only when the garbage collector finalizes this
     * instance.
     */
    @Override
    public void finalize() {
        query.release();
    }

}

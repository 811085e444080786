/*
 * Loads at most one BurnTimer from a bound Room query by reading target,
 * burn_timer_selection_index and burn_time_millis from the first row. With no rows it returns
 * null. The cursor is closed in finally, and call() does not release the acquired statement, which
 * stays held until finalize runs.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;


import com.elvalio.itelmobiledialer.appDatabase.entities.BurnTimer;

import java.util.concurrent.Callable;

public class BurnTimerQuery implements Callable {
    public final BurnTimerDaoImpl owner;
    public final RoomSQLiteQuery statement;

    public BurnTimerQuery(BurnTimerDaoImpl burnTimerDao, RoomSQLiteQuery acquire) {
        this.owner = burnTimerDao;
        this.statement = acquire;
    }

    @Override
    public Object call() {

        final RoomDatabase __db = owner.__db;
        final RoomSQLiteQuery _statement = statement;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            // Each column string, not the local variable name, decides the mapping:
            // burn_timer_selection_index feeds burnTimerSelectionIndex and burn_time_millis feeds
            // burnTimeMillis.
            final int _cursorIndexOfId = CursorUtil.getColumnIndex(_cursor, "target");
            final int _cursorIndexOfBurnTimerMillis = CursorUtil.getColumnIndex(_cursor, "burn_timer_selection_index");
            final int _cursorIndexOfScheduledTimestamp = CursorUtil.getColumnIndex(_cursor, "burn_time_millis");
            final BurnTimer _result;
            // Only the first row is read, and any further rows are ignored.
            if (_cursor.moveToFirst()) {
                _result = new BurnTimer();
                _result.target = _cursor.getString(_cursorIndexOfId);
                _result.burnTimerSelectionIndex = _cursor.getInt(_cursorIndexOfBurnTimerMillis);
                _result.burnTimeMillis = _cursor.getLong(_cursorIndexOfScheduledTimestamp);
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
        }
    }

    @Override
    public void finalize() {
        statement.release();
    }
}

/*
 * Runs a bound Room query and turns the first column of its first row into a three-state Boolean.
 * The result is null when there is no row or when that value is SQL NULL, and otherwise it says
 * whether the integer is non-zero. The cursor is closed on every path, but the statement is
 * released only in finalize.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;


import java.util.concurrent.Callable;

public class BooleanQuery implements Callable {
    public final BurnTimerDaoImpl owner;
    public final RoomSQLiteQuery statement;

    public BooleanQuery(BurnTimerDaoImpl burnTimerDao, RoomSQLiteQuery acquire) {
        this.owner = burnTimerDao;
        this.statement = acquire;
    }

    @Override
    public Object call() {

        final RoomDatabase __db = owner.__db;
        final RoomSQLiteQuery _statement = statement;
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
            final Boolean _result;
            if (_cursor.moveToFirst()) {
                final Integer _tmp;
                if (_cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = _cursor.getInt(0);
                }
                // Example: 0 gives false, and 1 or 5 gives true. Testing isNull first keeps a NULL
                // apart from a stored 0.
                _result = _tmp == null ? null : _tmp != 0;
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

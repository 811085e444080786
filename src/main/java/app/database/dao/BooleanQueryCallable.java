/*
 * Runs a Room query on the BlockDao's database and turns the first column of its first row into a
 * Boolean. The cursor is closed after each call, and the query is released only when the callable
 * is finalized.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class BooleanQueryCallable implements Callable {
    public final BlockDao dao;

    public final RoomSQLiteQuery query;

    public BooleanQueryCallable(BlockDao dao, RoomSQLiteQuery query) {
        this.dao = dao;
        this.query = query;
    }

    @Override
    public Boolean call() {
        final Cursor _cursor = DBUtil.query(dao.__db, query, false, null);
        try {
            final Boolean _result;
            // There are three outcomes: no row gives null, a NULL value gives null, and any other
            // integer gives true unless it is 0. For example, 3 maps to true and 0 maps to false.
            if (_cursor.moveToFirst()) {
                final Integer _tmp_1;
                if (_cursor.isNull(0)) {
                    _tmp_1 = null;
                } else {
                    _tmp_1 = _cursor.getInt(0);
                }
                final Boolean _tmp;
                if (_tmp_1 == null) {
                    _tmp = null;
                } else {
                    _tmp = _tmp_1 != 0;
                }
                _result = _tmp;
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
        query.release();
    }
}

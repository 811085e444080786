/*
 * Runs a Room query against a subscriber DAO's database and reduces the result to one nullable
 * Boolean, taken from the first column of the first row; the query is released only when this
 * object is finalized, so call() can run more than once on the same bound arguments.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import java.util.concurrent.Callable;

public class BooleanFirstQuery implements Callable<Boolean> {
    public final SubscriberDaoImpl subscriberDao;

    public final RoomSQLiteQuery query;

    public BooleanFirstQuery(SubscriberDaoImpl subscriberDao, RoomSQLiteQuery query) {
        this.subscriberDao   = subscriberDao;
        this.query = query;
    }

    @Override
    public void finalize() {
        query.release();
    }

    @Override
    public Boolean call() {
        final Cursor cursor = DBUtil.query(subscriberDao.database, query, false, null);
        try {
            final Boolean _result;
            // No row and a NULL first column both give null; any other integer gives true unless
            // it is zero, e.g. 0 gives false and 5 gives true.
            if(cursor.moveToFirst()) {
                final Integer _tmp;
                if (cursor.isNull(0)) {
                    _tmp = null;
                } else {
                    _tmp = cursor.getInt(0);
                }
                if(_tmp == null) {
                    _result = null;
                } else {
                    final boolean _tmp_1;
                    _tmp_1 = _tmp.intValue() != 0;
                    _result = _tmp_1;
                }
            } else {
                _result = null;
            }
            return _result;
        } finally {
            cursor.close();
        }
    }
}

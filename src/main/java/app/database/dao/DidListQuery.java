/*
 * Runs one prepared query against the DID DAO's database and maps every returned row into a DID
 * object, collected in row order. The cursor is closed once the list is built or a read throws.
 * The query itself goes back to Room's pool only when this object is finalized.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.entities.DID;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

public class DidListQuery implements Callable {
  public final DidDaoImpl dao;
  public final RoomSQLiteQuery query;

  public DidListQuery(DidDaoImpl dao, RoomSQLiteQuery query) {
    this.dao = dao;
    this.query = query;
  }

  @Override
  public Object call() {
    final RoomDatabase _db = dao.__db;
    // No cancellation signal is passed, so once the query starts it runs to completion.
    final Cursor _cursor = DBUtil.query(_db, query, false, null);
    try {
      // Each column index is looked up once, before the loop; a missing column throws here, before
      // any row is read.
      final int _cursorIndexOfDidId = CursorUtil.getColumnIndexOrThrow(_cursor, "did_id");
      final int _cursorIndexOfDidOwner = CursorUtil.getColumnIndexOrThrow(_cursor, "didOwner");
      final int _cursorIndexOfDidNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "didNumber");
      final int _cursorIndexOfForwardedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "forwardedNumber");
      final int _cursorIndexOfExpiredDate = CursorUtil.getColumnIndexOrThrow(_cursor, "expiredDate");
      final int _cursorIndexOfVerificationStatus = CursorUtil.getColumnIndexOrThrow(_cursor, "VerificationStatus");
      final int _cursorIndexOfDidServiceType = CursorUtil.getColumnIndexOrThrow(_cursor, "didServiceType");
      final int _cursorIndexOfOrderDateTimestamp = CursorUtil.getColumnIndexOrThrow(_cursor, "orderDateTimestamp");
      final int _cursorIndexOfRate = CursorUtil.getColumnIndexOrThrow(_cursor, "rate");
      final int _cursorIndexOfRejectReason = CursorUtil.getColumnIndexOrThrow(_cursor, "rejectReason");
      final int _cursorIndexOfIsAutoRenew = CursorUtil.getColumnIndexOrThrow(_cursor, "isAutoRenew");
      // Sized from the row count so the list does not regrow while rows are added.
      final List<DID> _result = new ArrayList<DID>(_cursor.getCount());
      while(_cursor.moveToNext()) {
        final DID _item;
        _item = new DID();
        _item.didId = _cursor.getString(_cursorIndexOfDidId);
        _item.didOwner = _cursor.getString(_cursorIndexOfDidOwner);
        _item.didNumber = _cursor.getString(_cursorIndexOfDidNumber);
        _item.forwardedNumber = _cursor.getString(_cursorIndexOfForwardedNumber);
        _item.expiredDate = _cursor.getString(_cursorIndexOfExpiredDate);
        _item.verificationStatus = _cursor.getString(_cursorIndexOfVerificationStatus);
        _item.didServiceType = _cursor.getString(_cursorIndexOfDidServiceType);
        // getLong and getFloat yield 0 for a NULL column, so a missing timestamp or rate reads as
        // 0 rather than null.
        _item.orderDateTimestamp = _cursor.getLong(_cursorIndexOfOrderDateTimestamp);
        _item.rate = _cursor.getFloat(_cursorIndexOfRate);
        _item.rejectReason = _cursor.getString(_cursorIndexOfRejectReason);
        // isAutoRenew keeps three states: NULL stays null, 0 becomes false and any other integer
        // becomes true, so 2 or -1 also read as true.
        final Integer _tmp;
        if (_cursor.isNull(_cursorIndexOfIsAutoRenew)) {
          _tmp = null;
        } else {
          _tmp = _cursor.getInt(_cursorIndexOfIsAutoRenew);
        }
        final Boolean _tmp_1;
        if (_tmp == null) {
          _tmp_1 = null;
        } else {
          _tmp_1 = _tmp != 0;
        }
        _item.isAutoRenew = _tmp_1;
        _result.add(_item);
      }
      return _result;
    } finally {
      // Closing in finally releases the cursor even when a column lookup or a read throws.
      _cursor.close();
    }
  }

  @Override
  public void finalize() {
    // Returns the query to Room's shared pool; until then call can run again with the same bound
    // arguments.
    query.release();
  }
}

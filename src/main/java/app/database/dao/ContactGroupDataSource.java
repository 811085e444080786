/*
 * Pages rows into ForwardItem objects in the same way as ContactDataSource, reading groupid,
 * phone_number and name. It is constructed with a ContactDataSourceFactory3 reference, and
 * LimitOffsetDataSource feeds it one page cursor at a time.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;


import java.util.ArrayList;
import java.util.List;

import app.forward.ForwardItem;

public class ContactGroupDataSource extends LimitOffsetDataSource<ForwardItem> {

    public ContactGroupDataSource(ContactDataSourceFactory3 factory, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, String... tables) {
        super(db, query, inTransaction, tables);
    }

    @Override
    public List<ForwardItem> convertRows(Cursor cur) {
        // Lookups are by name, so the query may select these columns in any order, and the per-row
        // reads below use only the positions resolved here.
        int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(cur, "groupid");
        int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndex(cur, "phone_number");
        int _cursorIndexOfName = CursorUtil.getColumnIndex(cur, "name");
        List<ForwardItem> _result = new ArrayList<>(cur.getCount());
        // One ForwardItem is built per row, in the order the query returns the rows; an empty page
        // gives an empty list.
        while (cur.moveToNext()) {
            ForwardItem _item = new ForwardItem();
            String tmpGroupId = cur.getString(_cursorIndexOfGroupId);
            _item.groupId = tmpGroupId;
            String tmpPhoneNumber = cur.getString(_cursorIndexOfPhoneNumber);
            _item.phoneNumber = tmpPhoneNumber;
            String tmpDisplayName = cur.getString(_cursorIndexOfName);
            _item.displayName = tmpDisplayName;
            _result.add(_item);
        }
        return _result;
    }
}

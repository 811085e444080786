/*
 * Pages rows from a contact query into ForwardItem objects, copying name, phone_number and groupid
 * into displayName, phoneNumber and groupId. ContactDataSourceFactory2 creates it, and
 * LimitOffsetDataSource supplies each page's cursor to convertRows.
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

public class ContactDataSource extends LimitOffsetDataSource<ForwardItem> {

    public ContactDataSource(ContactDataSourceFactory2 factory, RoomDatabase db, RoomSQLiteQuery query, boolean inTransaction, String... tables) {
        super(db, query, inTransaction, tables);
    }

    @Override
    public List<ForwardItem> convertRows(Cursor cur) {
        // Indexes are resolved by column name once per page, so the order in which the query
        // selects these columns does not matter.
        int _cursorIndexOfName = CursorUtil.getColumnIndex(cur, "name");
        int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndex(cur, "phone_number");
        int _cursorIndexOfGroupId = CursorUtil.getColumnIndex(cur, "groupid");
        List<ForwardItem> _result = new ArrayList<>(cur.getCount());
        // Each row becomes one new ForwardItem in cursor order, and a NULL text column is copied
        // as null; an empty page returns an empty list.
        while (cur.moveToNext()) {
            ForwardItem _item = new ForwardItem();
            String tmpDisplayName = cur.getString(_cursorIndexOfName);
            _item.displayName = tmpDisplayName;
            String tmpPhoneNumber = cur.getString(_cursorIndexOfPhoneNumber);
            _item.phoneNumber = tmpPhoneNumber;
            String tmpGroupId = cur.getString(_cursorIndexOfGroupId);
            _item.groupId = tmpGroupId;
            _result.add(_item);
        }
        return _result;
    }
}

/*
 * Runs a Room query on a ContactDaoImpl's database and returns each row as a StringHolder, a light
 * record of five strings instead of a full Contact. The columns map by position in the holder:
 * name to first, processed_number to second, phoneNumber to third, photo_uri to fourth and
 * profilePicture to fifth. A row ("Ann", "123", "+1 123", null, "p.png") thus gives first="Ann"
 * and fourth=null.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import app.model.StringHolder;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ContactSummaryQuery implements Callable {

    public final RoomSQLiteQuery statement;
    public final ContactDaoImpl database;

    public ContactSummaryQuery(ContactDaoImpl contactDaoImpl, RoomSQLiteQuery sqlStatement) {
        this.database = contactDaoImpl;
        this.statement = sqlStatement;
    }

    @Override
    public Object call() {
        Cursor cursor = DBUtil.query(this.database.database, this.statement, false, null);
        try {
            // All five names must appear in the SELECT, or the lookup throws before any row is
            // read.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "profilePicture");
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                StringHolder stringHolder = new StringHolder();
                stringHolder.first = cursor.getString(columnIndexOrThrow);
                stringHolder.second = cursor.getString(columnIndexOrThrow2);
                stringHolder.third = cursor.getString(columnIndexOrThrow3);
                stringHolder.fourth = cursor.getString(columnIndexOrThrow4);
                stringHolder.fifth = cursor.getString(columnIndexOrThrow5);
                arrayList.add(stringHolder);
            }
            return arrayList;
        } finally {
            // Closed even if the loop throws.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // The query goes back to Room's pool only here.
        this.statement.release();
    }
}

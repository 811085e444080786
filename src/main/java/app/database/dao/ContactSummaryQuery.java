package app.database.dao;

import android.database.Cursor;

import app.chat.callback.SqlStatement;
import app.model.StringHolder;

import java.util.ArrayList;
import java.util.concurrent.Callable;

/**
 * Maps each row into a StringHolder by position: first=name, second=processed_number,
 * third=phoneNumber, fourth=photo_uri, fifth=profilePicture.
 */
public class ContactSummaryQuery implements Callable {

    public final SqlStatement statement;
    public final ContactDaoImpl database;

    public ContactSummaryQuery(ContactDaoImpl contactDaoImpl, SqlStatement sqlStatement) {
        this.database = contactDaoImpl;
        this.statement = sqlStatement;
    }

    @Override
    public Object call() {
        Cursor cursor = l2.c_2.b(this.database.database, this.statement, false, null);
        try {
            int columnIndexOrThrow = l2.b_2.a(cursor, "name");
            int columnIndexOrThrow2 = l2.b_2.a(cursor, "processed_number");
            int columnIndexOrThrow3 = l2.b_2.a(cursor, "phoneNumber");
            int columnIndexOrThrow4 = l2.b_2.a(cursor, "photo_uri");
            int columnIndexOrThrow5 = l2.b_2.a(cursor, "profilePicture");
            // No rows gives an empty list, not null.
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
            cursor.close();
        }
    }

    /**
     * The statement is released only here, so repeated call() invocations reuse it.
     */
    @Override
    public void finalize() {
        this.statement.release();
    }
}

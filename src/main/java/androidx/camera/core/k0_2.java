/*
 * Runnable that holds a task id and four untyped arguments, cast in run() according to the id. For
 * any non-zero id it checks on the running thread whether a call log number is a saved contact and
 * runs an e_2 check on the raw number. It then posts ShowCallMenuTask to the main handler with the
 * adapter, list, dialog builder, item and both results. Id 0 calls ImageCapture.I with b, c, d and
 * e cast to a request, an executor and a callback.
 */
package androidx.camera.core;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import app.account2.UserSession;
import app.contactdb.MainHandler;
import app.database.dao.ContactDaoImpl;
import calllog.CallLogAdapter;
import calllog.CallLogItem;
import calllog.ShowCallMenuTask;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.Objects;
import java.util.concurrent.Executor;

/**
 * Runs one of two tasks, selected by the task id given to the constructor.
 */
public final class k0_2 implements Runnable {
    /**
     * Task id. 0 runs ImageCapture.I, and any other value runs the call log lookup.
     */
    public final int a;
    public final Object b;
    public final Object c;
    public final Object d;
    public final Object e;

    public k0_2(Object obj, Object obj2, Object obj3, Object obj4, int i) {
        this.a = i;
        this.b = obj;
        this.c = obj2;
        this.d = obj3;
        this.e = obj4;
    }

    @Override
    public final void run() {
        int i = this.a;
        boolean z = false;
        if (i != 0) {
            // Looks up whether the call log entry is a saved contact, then shows its menu on the main thread.
            CallLogAdapter callLogAdapter = (CallLogAdapter) this.b;
            CallLogItem callLogItem = (CallLogItem) this.c;
            ArrayList arrayList = (ArrayList) this.d;
            androidx.appcompat.app.AlertDialog.Builder builder = (androidx.appcompat.app.AlertDialog.Builder) this.e;
            androidx.recyclerview.widget.DiffUtil.ItemCallback<CallLogItem> itemCallback = CallLogAdapter.diffCallback;
            Objects.requireNonNull(callLogAdapter);
            // The stored columns are compared with the number as PhoneNumberFormatter renders it
            // for the user's country code.
            String number = PhoneNumberFormatter.formatNumber(callLogItem.number, UserSession.getCountryCode());
            ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().getContactDao();
            Objects.requireNonNull(contactDao);
            // The same value is bound to both placeholders, so a match in either column counts.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM CONTACTS WHERE processed_number=? OR phoneNumber=?", 2);
            // A null number binds NULL, which equals nothing in SQL, so the count is 0.
            if (number == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, number);
            }
            if (number == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, number);
            }
            contactDao.database.assertNotSuspendingTransaction();
            RoomDatabase database = contactDao.database;
            Cursor cursor = DBUtil.query(database, statement, false, null);
            boolean isInContacts;
            try {
                // A cursor with no row leaves isInContacts at false. Otherwise the count passes
                // through d_2.Q.
                isInContacts = cursor.moveToFirst() ? d_2.Q(cursor.getInt(0)) : z;
            } finally {
                cursor.close();
                // Both calls sit in finally, so a failed read does not leave the cursor open or
                // the statement held.
                statement.release();
            }
            // This check uses the raw number, not the formatted one.
            boolean g = com.google.common.math.e_2.c().g(callLogItem.number);
            // The database work is done on the running thread; only the menu display is posted to
            // the main handler.
            MainHandler.getInstance().mainHandler.post(new ShowCallMenuTask(callLogAdapter, arrayList, isInContacts, g, builder, callLogItem));
            return;
        }
        ((ImageCapture) this.b).I((ImageCapture.n_2) this.c, (Executor) this.d, (ImageCapture.m_2) this.e);
    }
}

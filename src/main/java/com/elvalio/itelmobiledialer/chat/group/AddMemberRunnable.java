/*
 * Turns each selected number into the form stored in the contacts table and appends the result to
 * the caller's subscribed list. It then broadcasts the whole list as one joined string to add
 * those numbers to the activity's group. run does one synchronous Room query per number on
 * whatever thread runs it. Only the final broadcast is posted to the main handler.
 */
package com.elvalio.itelmobiledialer.chat.group;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.IntentUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.ArrayList;

import app.database.dao.ContactDaoImpl;
import app.contactdb.MainHandler;
import timber.log.Timber;

public class AddMemberRunnable implements Runnable {
    public final GroupDetailsActivity activity;
    public final ArrayList<String> selectedNumbers;
    public final ArrayList<String> subscribedNumbers;


    /**
     * Both lists are kept by reference. run appends to subscribedNumbers, so any entries already
     * in it stay and are sent as well.
     */
    public AddMemberRunnable(GroupDetailsActivity activity, ArrayList<String> selectedNumber, ArrayList<String> subscribedNumbers) {
        this.activity = activity;
        this.selectedNumbers = selectedNumber;
        this.subscribedNumbers = subscribedNumbers;
    }


    @Override
    public void run() {
        for (String selectedNumber : selectedNumbers) {
            ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
            // Prefer the number as stored in contacts when either form matches
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT phoneNumber from contacts where phoneNumber=? or processed_number=?", 2);
            // Both placeholders get the same value. A null number is bound as SQL NULL, which
            // matches no row under '=', so storedNumber stays null.
            if (selectedNumber == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, selectedNumber);
            }
            if (selectedNumber == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, selectedNumber);
            }
            // This is Room's guard for generated DAOs: it throws if this plain query runs inside a
            // suspending transaction on the current thread.
            contactDao.database.assertNotSuspendingTransaction();
            RoomDatabase database = contactDao.database;
            String storedNumber = null;
            Cursor cursor = DBUtil.query(database, query, false, null);
            try {
                // Only the first matching row is read. If several rows match, the row used is
                // whatever SQLite returns first.
                if (cursor.moveToFirst()) {
                    storedNumber = cursor.getString(0);
                }
            } finally {
                // The cursor is closed and the query is returned to Room's pool even if reading
                // the row throws.
                cursor.close();
                query.release();
            }
            // A missing or empty stored value keeps the number as selected. For example, a
            // selected value that equals some row's processed_number is replaced by that row's
            // phoneNumber.
            if (!TextUtils.isEmpty(storedNumber)) {
                selectedNumber = storedNumber;
            }
            subscribedNumbers.add(selectedNumber);
        }

        Timber.i("selectedNumber " + selectedNumbers.toString());
        Timber.i("subscribedNumber " + subscribedNumbers.toString());
        // Everything in subscribedNumbers is joined with ";" as the separator, including entries
        // that were there before run. The result is final so the posted task can capture it.
        final String numbers = PhoneNumberFormatter.join(";", subscribedNumbers.toArray(new String[subscribedNumbers.size()]));

        // groupId is read when the posted task runs on the main thread, not when this loop
        // finishes.
        MainHandler.getInstance().mainHandler.post(new Runnable() {
            @Override
            public void run() {
                IntentUtil.IntentBroadcaster.sendWithExtras(IntentUtil.IntentType.ADD_MEMBER_TO_GROUP, activity.groupId, numbers);
            }
        });
    }
}

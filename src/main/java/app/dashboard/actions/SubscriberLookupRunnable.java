/*
 * Resolves the number a user entered to a known subscriber number, then hands it to a
 * CallActionRunnable on the main thread. The query runs synchronously here, so this runnable is
 * meant for a background thread. The userNumbers array is shared with the call runnable and is
 * written before the call runnable is posted.
 */
package app.dashboard.actions;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.dashboard.SaluteCybTelDashboardActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.contactdb.MainHandler;
import app.database.dao.SubscriberDaoImpl;

import timber.log.Timber;

public final class SubscriberLookupRunnable implements Runnable {
    public final String[] userNumbers;
    public final String[] data;
    public final String callType;
    public final SaluteCybTelDashboardActivity activity;

    public SubscriberLookupRunnable(String[] userNumbers, String[] data, String callType, SaluteCybTelDashboardActivity activity) {
        this.userNumbers = userNumbers;
        this.data = data;
        this.callType = callType;
        this.activity = activity;
    }

    @Override
    public final void run() {
        // Writing into the shared array lets the OutCall branch of CallActionRunnable read the raw
        // entry later.
        userNumbers[0] = data[0];
        Timber.d("userNumber " + userNumbers[0]);
        String number = PhoneNumberFormatter.formatNumber(userNumbers[0]);

        SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().Dao();
        // The same formatted number fills both placeholders, so a row matches on either its
        // callerid or its number column.
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT number FROM SUBSCRIBER WHERE callerid=? OR number=? ", 2);
        // A null number is bound as SQL NULL, which never equals anything under "=", so the query
        // finds no row and the formatted value (null) is kept.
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
        subscriberDao.database.assertNotSuspendingTransaction();
        RoomDatabase database = subscriberDao.database;
        String subscriberNumber = null;
        Cursor cursor = DBUtil.query(database, statement, false, null);
        // Only the first matching row is read. Closing the cursor and releasing the pooled
        // statement in finally keeps both from leaking if reading throws.
        try {
            if (cursor.moveToFirst()) {
                subscriberNumber = cursor.getString(0);
            }
        } finally {
            cursor.close();
            statement.release();
        }

        // An empty or missing match keeps the formatted number. For example, if "+123" finds no
        // row, "+123" is dialed unchanged.
        if (!TextUtils.isEmpty(subscriberNumber)) {
            number = subscriberNumber;
        }

        Timber.d("subscriberNumber " + number);
        MainHandler.getInstance().mainHandler.post(new CallActionRunnable(callType,
                activity, number, userNumbers));
    }
}

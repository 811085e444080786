/*
 * Runs off the main thread to choose the text shown as a referral row's name, then posts a
 * ReferralItemBindTask to the main handler to apply it. When the friend PIN is the text "null",
 * the friend contact is used as is. Otherwise the contacts table is searched for the first name
 * matching the PIN on any of three number columns. If no row matches, the PIN itself is used.
 */
package referral;

import android.content.Context;
import android.database.Cursor;

import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.database.dao.ContactDaoImpl;

import app.contactdb.MainHandler;

public final class ContactNameLookupTask implements Runnable {

    public final ReferralHistoryAdapter adapter;
    public final ReferralItem item;
    public final ReferralHistoryAdapter.ReferralItemViewHolder holder;
    public final Context context;

    public ContactNameLookupTask(ReferralHistoryAdapter referralHistoryAdapter, ReferralItem referralItem, ReferralHistoryAdapter.ReferralItemViewHolder referralItemViewHolder, Context context) {
        this.adapter = referralHistoryAdapter;
        this.item = referralItem;
        this.holder = referralItemViewHolder;
        this.context = context;
    }

    @Override
    public final void run() {
        ReferralHistoryAdapter referralHistoryAdapter = this.adapter;
        ReferralItem referralRecord = this.item;
        ReferralHistoryAdapter.ReferralItemViewHolder viewHolder = this.holder;
        Context context = this.context;
        String lookup;
        // This compares against the text "null", not a null reference; a null friendPin would
        // throw here.
        if (referralRecord.friendPin.equals("null")) {
            lookup = referralRecord.friendContact;
        } else {
            String pin = referralRecord.friendPin;
            ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
            // Looks up a contact name whose number, processed number or phone number matches the PIN.
            RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT name FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1", 3);
            // The same PIN is bound to all three placeholders, one per number column; Room indexes
            // start at 1.
            if (pin == null) {
                query.bindNull(1);
            } else {
                query.bindString(1, pin);
            }
            if (pin == null) {
                query.bindNull(2);
            } else {
                query.bindString(2, pin);
            }
            if (pin == null) {
                query.bindNull(3);
            } else {
                query.bindString(3, pin);
            }
            // Room throws here if the thread is inside a suspending transaction, since this query
            // blocks the calling thread.
            contactDao.database.assertNotSuspendingTransaction();
            RoomDatabase db = contactDao.database;
            String name = null;
            // The cursor is neither copied (false) nor cancellable (null signal).
            Cursor cursor = DBUtil.query(db, query, false, null);
            try {
                if (cursor.moveToFirst()) {
                    name = cursor.getString(0);
                }
            } finally {
                // The cursor is closed and the query returned to Room's pool even if reading the
                // name fails.
                cursor.close();
                query.release();
            }
            // Example: PIN "12345" with no matching contact shows "12345"; with a match, the
            // contact's name is shown.
            lookup = name == null ? pin : name;
        }
        // The views are set in the posted task because Android views may only be touched on the
        // main thread.
        MainHandler.getInstance().mainHandler.post(new ReferralItemBindTask(referralHistoryAdapter, viewHolder, lookup, referralRecord, context));
    }
}

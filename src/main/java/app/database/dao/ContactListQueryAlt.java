/*
 * Runs a Room query for contacts on a ContactDaoImpl's database and builds one Contact per result
 * row, returning them in cursor order as an ArrayList. The work happens only when call() is
 * invoked: the cursor is opened, its eighteen columns are resolved by name, each row is copied
 * field by field, and the cursor is closed in every case. The RoomSQLiteQuery is given back to
 * Room only in finalize, so the instance can be called again while it is alive.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;

import java.util.ArrayList;
import java.util.concurrent.Callable;

public class ContactListQueryAlt implements Callable {

    public final ContactDaoImpl database;
    public final RoomSQLiteQuery statement;

    /**
     * Holds the DAO whose `database` field supplies the connection, and the already bound query.
     */
    public ContactListQueryAlt(ContactDaoImpl contactDaoImpl, RoomSQLiteQuery sqlStatement) {
        this.database = contactDaoImpl;
        this.statement = sqlStatement;
    }

    @SuppressWarnings("TryFinallyCanBeTryWithResources")
    @Override
    public Object call() {
        // The false flag skips copying the cursor and the null leaves the query uncancellable.
        Cursor cursor = DBUtil.query(this.database.database, this.statement, false, null);
        try {
            // Lookup by name makes the SELECT's column order irrelevant, but a missing column,
            // such as one renamed in the table, throws here.
            int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(cursor, "name");
            int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
            int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
            int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
            int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
            int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
            int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
            int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(cursor, "seed");
            int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
            int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(cursor, "officeName");
            int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
            int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(cursor, "isSignedUp");
            int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(cursor, "profilePicture");
            int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
            int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(cursor, "email");
            int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
            int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
            // Pre-sized to the number of rows; with no rows the loop never runs and an empty list
            // comes back.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                Contact contact = new Contact();
                // Strings are copied as read, so NULL cells end up as null fields on the Contact.
                contact.number = cursor.getString(columnIndexOrThrow);
                contact.name = cursor.getString(columnIndexOrThrow2);
                contact.lookupKey = cursor.getString(columnIndexOrThrow3);
                contact.contactId = cursor.getString(columnIndexOrThrow4);
                contact.photoUri = cursor.getString(columnIndexOrThrow5);
                contact.processedNumber = cursor.getString(columnIndexOrThrow6);
                // is_favourite, isDeleted and isSignedUp are stored as integers and are each read
                // with getInt.
                contact.isFavorite = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow7));
                contact.publicKey = cursor.getString(columnIndexOrThrow8);
                contact.seed = cursor.getString(columnIndexOrThrow9);
                contact.designation = cursor.getString(columnIndexOrThrow10);
                contact.officeName = cursor.getString(columnIndexOrThrow11);
                contact.isDeleted = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow12));
                contact.isSignedUp = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow13));
                contact.profilePicture = cursor.getString(columnIndexOrThrow14);
                contact.profileHash = cursor.getString(columnIndexOrThrow15);
                contact.email = cursor.getString(columnIndexOrThrow16);
                contact.phoneNumber = cursor.getString(columnIndexOrThrow17);
                contact.sortOrder = cursor.getString(columnIndexOrThrow18);
                arrayList.add(contact);
            }
            return arrayList;
        } finally {
            // The cursor is closed whether the loop completes or throws.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Releases the query to Room's pool only when this object is finalized.
        this.statement.release();
    }
}

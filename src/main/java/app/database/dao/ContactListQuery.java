/*
 * Reads contact rows through a prepared Room query on a ContactDaoImpl's database and returns them
 * as new Contact objects in an ArrayList, in the order the cursor yields them. call() opens the
 * cursor, resolves eighteen column indexes by name, copies each row into a fresh Contact and
 * closes the cursor whether it finishes or throws. The query object stays bound to this instance
 * until finalize returns it to Room, so call() can be run repeatedly until then.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;


import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;

import java.util.ArrayList;
import java.util.concurrent.Callable;

@SuppressWarnings("unchecked")
public class ContactListQuery implements Callable {
    public final RoomSQLiteQuery statement;
    public final ContactDaoImpl database;

    /**
     * Stores the DAO and query only; the database is first touched in call().
     */
    public ContactListQuery(ContactDaoImpl contactDaoImpl, RoomSQLiteQuery sqlStatement) {
        database = contactDaoImpl;
        this.statement = sqlStatement;
    }

    @Override
    public Object call() {
        // No in-memory copy of the cursor is made and no cancellation signal is given, so the
        // query runs to completion once started.
        Cursor cursor = DBUtil.query(this.database.database, this.statement, false, null);
        try {
            // Every one of these eighteen names must be in the result set, or
            // getColumnIndexOrThrow throws before the loop. The column spelled is_favourite feeds
            // isFavorite.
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
            // Capacity equals the row count, so the list does not grow while filling; zero rows
            // give an empty list.
            ArrayList arrayList = new ArrayList(cursor.getCount());
            while (cursor.moveToNext()) {
                // A new Contact per row, so the returned objects share no state with one another.
                Contact contact = new Contact();
                // Text columns are read with getString, so a NULL cell gives a null field.
                contact.number = cursor.getString(columnIndexOrThrow);
                contact.name = cursor.getString(columnIndexOrThrow2);
                contact.lookupKey = cursor.getString(columnIndexOrThrow3);
                contact.contactId = cursor.getString(columnIndexOrThrow4);
                contact.photoUri = cursor.getString(columnIndexOrThrow5);
                contact.processedNumber = cursor.getString(columnIndexOrThrow6);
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
            // Closing in finally releases the cursor even when an index lookup fails.
            cursor.close();
        }
    }

    @Override
    public void finalize() {
        // Returns the query to Room's pool when the garbage collector finalizes this object.
        this.statement.release();
    }
}

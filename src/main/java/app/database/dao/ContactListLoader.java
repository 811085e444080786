/*
 * Runs a prepared contact query once and returns all matching rows as a list of Contact objects.
 * call() opens a cursor on the DAO's database, resolves eighteen column positions by name and
 * copies each row into a new Contact. The cursor is closed on every path out of call(). The query
 * object is held for the loader's lifetime and is released only in finalize, so call() can be run
 * repeatedly until then.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.camera.core.d_2;


import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;

import java.util.ArrayList;
import java.util.concurrent.Callable;


public class ContactListLoader implements Callable {
    public final ContactDaoImpl database;
    public final RoomSQLiteQuery query;

    public ContactListLoader(ContactDaoImpl contactDao_Impl, RoomSQLiteQuery sqlStatement) {
        this.database = contactDao_Impl;
        this.query = sqlStatement;
    }

    @Override
    public Object call() {
        // Passing false skips copying the cursor into memory, and the null argument means the
        // query has no cancellation signal.
        final Cursor callLogDao_all = DBUtil.query(database.database, this.query, false, null);
        try {
            // A missing column makes getColumnIndexOrThrow throw before any row is read; the
            // finally block still closes the cursor on that path.
            int numberColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "number");
            int nameColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "name");
            int lookupKeyColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "lookup_key");
            int contactIdColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "contact_id");
            int photoUriColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "photo_uri");
            int processedNumberColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "processed_number");
            int isFavoriteColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "is_favourite");
            int publicKeyColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "publicKey");
            int seedColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "seed");
            int designationColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "designation");
            int officeNameColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "officeName");
            int isDeletedColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "isDeleted");
            int isSignedUpColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "isSignedUp");
            int profilePictureColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "profilePicture");
            int profileHashColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "profileHash");
            int emailColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "email");
            int phoneNumberColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "phoneNumber");
            int sortOrderColIdx = CursorUtil.getColumnIndexOrThrow(callLogDao_all, "sortOrder");

            int count = callLogDao_all.getCount();
            // Presized to the full result count, since this loader reads every row in one pass
            // rather than one page.
            final ArrayList<Contact> result = new ArrayList<>(count);

            while (callLogDao_all.moveToNext()) {
                Contact tmpEntity = new Contact();

                // Text columns are copied straight into the entity's fields; the integer flag
                // columns that follow are passed through d_2.Q first.
                tmpEntity.number = callLogDao_all.getString(numberColIdx);
                tmpEntity.name = callLogDao_all.getString(nameColIdx);
                tmpEntity.lookupKey = callLogDao_all.getString(lookupKeyColIdx);
                tmpEntity.contactId = callLogDao_all.getString(contactIdColIdx);
                tmpEntity.photoUri = callLogDao_all.getString(photoUriColIdx);
                tmpEntity.processedNumber = callLogDao_all.getString(processedNumberColIdx);
                int tmpFavoriteVal = callLogDao_all.getInt(isFavoriteColIdx);
                tmpEntity.isFavorite = d_2.Q(tmpFavoriteVal);
                tmpEntity.publicKey = callLogDao_all.getString(publicKeyColIdx);
                tmpEntity.seed = callLogDao_all.getString(seedColIdx);
                tmpEntity.designation = callLogDao_all.getString(designationColIdx);
                tmpEntity.officeName = callLogDao_all.getString(officeNameColIdx);
                int tmpIsDeletVal = callLogDao_all.getInt(isDeletedColIdx);
                tmpEntity.isDeleted = d_2.Q(tmpIsDeletVal);
                int tmpIsSignedVal = callLogDao_all.getInt(isSignedUpColIdx);
                tmpEntity.isSignedUp = d_2.Q(tmpIsSignedVal);
                tmpEntity.profilePicture = callLogDao_all.getString(profilePictureColIdx);
                tmpEntity.profileHash = callLogDao_all.getString(profileHashColIdx);
                tmpEntity.email = callLogDao_all.getString(emailColIdx);
                tmpEntity.phoneNumber = callLogDao_all.getString(phoneNumberColIdx);
                tmpEntity.sortOrder = callLogDao_all.getString(sortOrderColIdx);

                result.add(tmpEntity);
            }
            // The list goes back as Object because the Callable is raw, so callers must cast it to
            // a list of Contact.
            return result;
        } finally {
            // Runs after a normal return and after any exception from the column lookups or row
            // copies.
            callLogDao_all.close();
        }
    }

    @Override
    public void finalize() {
        // Gives the RoomSQLiteQuery back to Room only when the garbage collector finalizes this
        // loader, not after each call().
        query.release();
    }
}

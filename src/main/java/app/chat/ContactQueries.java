/*
 * Reads and writes the local contacts table through the Room database singleton, binding each
 * statement by hand instead of calling DAO query methods. Each read acquires a pooled
 * RoomSQLiteQuery, binds its arguments, runs it through DBUtil.query on the ContactDaoImpl's
 * database handle and maps the cursor, then closes the cursor and releases the query in a finally
 * block. The four full-row readers map the same eighteen columns into Contact line for line, so a
 * schema change has to be applied to every copy. The two writers reuse the DAO's shared update
 * statements inside a transaction, and setStarred first mirrors the flag to the system contacts
 * provider.
 */
package app.chat;

import com.iftalab.runtimepermission.a.d_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.Context;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.camera.core.m0_2;
import androidx.room.RoomDatabase;

import app.database.dao.ContactDaoImpl;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.util.AppContext;


import java.util.ArrayList;
import java.util.List;
import java.util.Objects;


/**
 * Queries and updates on the local contacts table.
 */
public class ContactQueries {

    /**
     * Contacts whose phoneNumber is one of the given numbers, one row per phone number.
     */
    public static List findContactsByNumbers(String[] phoneNumbers) {
        // The SQL is assembled at run time because the number of placeholders depends on the array
        // length. GROUP BY phoneNumber folds several stored rows that share a phoneNumber into one
        // result row.
        StringBuilder sb = new StringBuilder("SELECT ");
        sb.append("*");
        sb.append(" FROM CONTACTS WHERE phoneNumber IN (");
        // phoneNumbers must not be null, because reading length on a null array throws
        // NullPointerException before any query is built.
        int inputArgsCount = phoneNumbers.length;
        // builds the IN (...) placeholder list for the numbers and closes the query
        final String _sql = m0_2.a(sb, inputArgsCount, ") GROUP BY phoneNumber");
        // The argument count equals the array length, so acquire creates one binding slot per
        // placeholder. For example, three numbers give three slots, bound at indexes 1 to 3.
        final int _argCount = 0 + inputArgsCount;
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire(_sql, _argCount);
        // SQLite bind indexes are 1-based, so the index starts at 1 and advances once per element,
        // null ones included. This keeps each value aligned with its own placeholder.
        int _argIndex = 1;
        for (String _item : phoneNumbers) {
            // A null element is bound as SQL NULL. NULL never compares equal inside an IN list, so
            // it matches no row, but it still fills its slot.
            if (_item == null) {
                _stmt.bindNull(_argIndex);
            } else {
                _stmt.bindString(_argIndex, _item);
            }
            _argIndex++;
        }
        AppDatabase db = AppDatabase.getInstance();
        // The DAO is fetched only for its database handle. The cast assumes contactDao() yields a
        // ContactDaoImpl, and requireNonNull then fails fast with NullPointerException if no DAO
        // was returned.
        ContactDaoImpl dao = (ContactDaoImpl) db.contactDao();
        Objects.requireNonNull(dao);
        // Runs Room's guard against issuing this blocking call from within a suspending
        // transaction, before any cursor is opened.
        dao.database.assertNotSuspendingTransaction();
        // Passing false skips copying the rows into an in-memory cursor, and null means no
        // cancellation signal, so the query runs synchronously to completion.
        final Cursor _cursor = DBUtil.query(
                dao.database, _stmt, false, null);
        try {
            // Column positions are resolved by name once, before the loop. getColumnIndexOrThrow
            // throws IllegalArgumentException if a column is absent, so renaming a table column
            // breaks this mapping at run time.
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
            final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
            final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
            // The stored column is spelled is_favourite while the field is isFavorite. Keep both
            // spellings as they are when editing the mapping.
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
            final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
            final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
            final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
            final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
            final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            // The list is pre-sized from the row count. An empty result returns an empty list,
            // never null.
            final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
            // The cursor starts before the first row, so each iteration maps exactly one row into
            // a fresh Contact.
            while (_cursor.moveToNext()) {
                final Contact _contact;
                _contact = new Contact();
                final String _tmpNumber;
                // getString yields null for SQL NULL values, so any of the string fields filled
                // below may be null.
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                _contact.number = _tmpNumber;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _contact.name = _tmpName;
                final String _tmpLookupKey;
                _tmpLookupKey = _cursor.getString(_cursorIndexOfLookupKey);
                _contact.lookupKey = _tmpLookupKey;
                final String _tmpContactId;
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                _contact.contactId = _tmpContactId;
                final String _tmpPhotoUri;
                _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                _contact.photoUri = _tmpPhotoUri;
                final String _tmpProcessedNumber;
                _tmpProcessedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
                _contact.processedNumber = _tmpProcessedNumber;
                final boolean _tmpIsFavorite;
                final int _tmp;
                // Integer flag columns are read with getInt and converted by d_2.Q into the
                // boolean field. isDeleted and isSignedUp below go through the same conversion.
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = androidx.camera.core.d_2.Q(_tmp);
                _contact.isFavorite = _tmpIsFavorite;
                final String _tmpPublicKey;
                _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
                _contact.publicKey = _tmpPublicKey;
                final String _tmpSeed;
                _tmpSeed = _cursor.getString(_cursorIndexOfSeed);
                _contact.seed = _tmpSeed;
                final String _tmpDesignation;
                _tmpDesignation = _cursor.getString(_cursorIndexOfDesignation);
                _contact.designation = _tmpDesignation;
                final String _tmpOfficeName;
                _tmpOfficeName = _cursor.getString(_cursorIndexOfOfficeName);
                _contact.officeName = _tmpOfficeName;
                final boolean _tmpIsDeleted;
                final int _tmpDeletedFlag;
                _tmpDeletedFlag = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = androidx.camera.core.d_2.Q(_tmpDeletedFlag);
                _contact.isDeleted = _tmpIsDeleted;
                final boolean _tmpIsSignedUp;
                final int _tmpSignedUpFlag;
                _tmpSignedUpFlag = _cursor.getInt(_cursorIndexOfIsSignedUp);
                _tmpIsSignedUp = androidx.camera.core.d_2.Q(_tmpSignedUpFlag);
                _contact.isSignedUp = _tmpIsSignedUp;
                final String _tmpProfilePicture;
                _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
                _contact.profilePicture = _tmpProfilePicture;
                final String _tmpProfileHash;
                _tmpProfileHash = _cursor.getString(_cursorIndexOfProfileHash);
                _contact.profileHash = _tmpProfileHash;
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _contact.email = _tmpEmail;
                final String _tmpPhoneNumber;
                _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                _contact.phoneNumber = _tmpPhoneNumber;
                final String _tmpSortOrder;
                // sortOrder is read as text even though it sits alongside the other string
                // columns. Any ordering meaning it has is not applied here.
                _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
                _contact.sortOrder = _tmpSortOrder;
                _result.add(_contact);
            }
            // Rows come back in whatever order SQLite produces for the GROUP BY, since the query
            // has no ORDER BY.
            return _result;
        } finally {
            // Cleanup runs even when mapping throws. release returns the RoomSQLiteQuery to Room's
            // shared pool, so _stmt must not be touched after this point.
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * All contacts, one row per processed number, sorted by name.
     */
    public static List getAllContacts() {
        // With SELECT * and GROUP BY processed_number, SQLite fills the non-grouped columns from
        // one row of each group, so which phoneNumber or name represents duplicates is not fixed.
        // Rows with a NULL processed_number all fall into a single group. NOCASE folds ASCII case
        // only, so "alice" sorts before "Bob".
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT * FROM CONTACTS GROUP BY processed_number ORDER BY CONTACTS.name COLLATE NOCASE ASC", 0);
        AppDatabase db = AppDatabase.getInstance();
        ContactDaoImpl dao = (ContactDaoImpl) db.contactDao();
        Objects.requireNonNull(dao);
        // The guard must precede DBUtil.query, the same as in the other readers.
        dao.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(
                dao.database, _stmt, false, null);
        try {
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
            final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
            final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
            final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
            final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
            final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
            final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
            final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            // A table with no contacts yields an empty list.
            final List<Contact> _result = new ArrayList<Contact>(_cursor.getCount());
            // This is the same column-to-field mapping as in findContactsByNumbers. Keep the two
            // in step when Contact gains or loses a column.
            while (_cursor.moveToNext()) {
                final Contact _item;
                _item = new Contact();
                final String _tmpNumber;
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                _item.number = _tmpNumber;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _item.name = _tmpName;
                final String _tmpLookupKey;
                _tmpLookupKey = _cursor.getString(_cursorIndexOfLookupKey);
                _item.lookupKey = _tmpLookupKey;
                final String _tmpContactId;
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                _item.contactId = _tmpContactId;
                final String _tmpPhotoUri;
                _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                _item.photoUri = _tmpPhotoUri;
                final String _tmpProcessedNumber;
                _tmpProcessedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
                _item.processedNumber = _tmpProcessedNumber;
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                // The boolean flags use the same d_2.Q conversion as the other readers.
                _tmpIsFavorite = androidx.camera.core.d_2.Q(_tmp);
                _item.isFavorite = _tmpIsFavorite;
                final String _tmpPublicKey;
                _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
                _item.publicKey = _tmpPublicKey;
                final String _tmpSeed;
                _tmpSeed = _cursor.getString(_cursorIndexOfSeed);
                _item.seed = _tmpSeed;
                final String _tmpDesignation;
                _tmpDesignation = _cursor.getString(_cursorIndexOfDesignation);
                _item.designation = _tmpDesignation;
                final String _tmpOfficeName;
                _tmpOfficeName = _cursor.getString(_cursorIndexOfOfficeName);
                _item.officeName = _tmpOfficeName;
                final boolean _tmpIsDeleted;
                final int _tmpDeletedFlag;
                _tmpDeletedFlag = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = androidx.camera.core.d_2.Q(_tmpDeletedFlag);
                _item.isDeleted = _tmpIsDeleted;
                final boolean _tmpIsSignedUp;
                final int _tmpSignedUpFlag;
                _tmpSignedUpFlag = _cursor.getInt(_cursorIndexOfIsSignedUp);
                _tmpIsSignedUp = androidx.camera.core.d_2.Q(_tmpSignedUpFlag);
                _item.isSignedUp = _tmpIsSignedUp;
                final String _tmpProfilePicture;
                _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
                _item.profilePicture = _tmpProfilePicture;
                final String _tmpProfileHash;
                _tmpProfileHash = _cursor.getString(_cursorIndexOfProfileHash);
                _item.profileHash = _tmpProfileHash;
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _item.email = _tmpEmail;
                final String _tmpPhoneNumber;
                _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                _item.phoneNumber = _tmpPhoneNumber;
                final String _tmpSortOrder;
                _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
                _item.sortOrder = _tmpSortOrder;
                _result.add(_item);
            }
            return _result;
        } finally {
            // The cursor is closed and the pooled query released on every exit path, including
            // exceptions from the mapping.
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * First contact with the given phoneNumber, or null.
     */
    public static Contact findByPhoneNumber(String phoneNumber) {
        // There is no LIMIT here. When several rows share the phoneNumber, all of them are
        // fetched, only the first is mapped, and SQLite decides which row comes first.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT * FROM contacts where phoneNumber=?", 1);
        int _argIndex = 1;
        // A null argument is bound as NULL. Because phoneNumber=NULL is never true in SQL, a null
        // input always returns null rather than matching rows with a missing number.
        if (phoneNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, phoneNumber);
        }
        AppDatabase db = AppDatabase.getInstance();
        ContactDaoImpl dao = (ContactDaoImpl) db.contactDao();
        Objects.requireNonNull(dao);
        dao.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(
                dao.database, _stmt, false, null);
        try {
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
            final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
            final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
            final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
            final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
            final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
            final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
            final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            final Contact _result;
            // moveToFirst is false on an empty result, which is the only path to a null return.
            if (_cursor.moveToFirst()) {
                _result = new Contact();
                final String _tmpNumber;
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                _result.number = _tmpNumber;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.name = _tmpName;
                final String _tmpLookupKey;
                _tmpLookupKey = _cursor.getString(_cursorIndexOfLookupKey);
                _result.lookupKey = _tmpLookupKey;
                final String _tmpContactId;
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                _result.contactId = _tmpContactId;
                final String _tmpPhotoUri;
                _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                _result.photoUri = _tmpPhotoUri;
                final String _tmpProcessedNumber;
                _tmpProcessedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
                _result.processedNumber = _tmpProcessedNumber;
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                // This uses the same flag conversion as the list readers.
                _tmpIsFavorite = androidx.camera.core.d_2.Q(_tmp);
                _result.isFavorite = _tmpIsFavorite;
                final String _tmpPublicKey;
                _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
                _result.publicKey = _tmpPublicKey;
                final String _tmpSeed;
                _tmpSeed = _cursor.getString(_cursorIndexOfSeed);
                _result.seed = _tmpSeed;
                final String _tmpDesignation;
                _tmpDesignation = _cursor.getString(_cursorIndexOfDesignation);
                _result.designation = _tmpDesignation;
                final String _tmpOfficeName;
                _tmpOfficeName = _cursor.getString(_cursorIndexOfOfficeName);
                _result.officeName = _tmpOfficeName;
                final boolean _tmpIsDeleted;
                final int _tmpDeletedFlag;
                _tmpDeletedFlag = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = androidx.camera.core.d_2.Q(_tmpDeletedFlag);
                _result.isDeleted = _tmpIsDeleted;
                final boolean _tmpIsSignedUp;
                final int _tmpSignedUpFlag;
                _tmpSignedUpFlag = _cursor.getInt(_cursorIndexOfIsSignedUp);
                _tmpIsSignedUp = androidx.camera.core.d_2.Q(_tmpSignedUpFlag);
                _result.isSignedUp = _tmpIsSignedUp;
                final String _tmpProfilePicture;
                _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
                _result.profilePicture = _tmpProfilePicture;
                final String _tmpProfileHash;
                _tmpProfileHash = _cursor.getString(_cursorIndexOfProfileHash);
                _result.profileHash = _tmpProfileHash;
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _result.email = _tmpEmail;
                final String _tmpPhoneNumber;
                _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                _result.phoneNumber = _tmpPhoneNumber;
                final String _tmpSortOrder;
                _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
                _result.sortOrder = _tmpSortOrder;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            // The query goes back to Room's pool here, after the Contact has been fully built from
            // the cursor.
            _stmt.release();
        }
    }

    /**
     * First contact with the given processed_number, or null.
     */
    public static Contact findByProcessedNumber(String processedNumber) {
        // Same shape as findByPhoneNumber, but keyed on processed_number. A value stored only in
        // phoneNumber is not found here.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT * FROM contacts where processed_number=?", 1);
        int _argIndex = 1;
        // A null processedNumber binds NULL, matches nothing and makes the method return null.
        if (processedNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, processedNumber);
        }
        AppDatabase db = AppDatabase.getInstance();
        ContactDaoImpl dao = (ContactDaoImpl) db.contactDao();
        Objects.requireNonNull(dao);
        dao.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(
                dao.database, _stmt, false, null);
        try {
            final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "number");
            final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
            final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(_cursor, "lookup_key");
            final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(_cursor, "contact_id");
            final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(_cursor, "photo_uri");
            final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "processed_number");
            final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "is_favourite");
            final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(_cursor, "publicKey");
            final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(_cursor, "seed");
            final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(_cursor, "designation");
            final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(_cursor, "officeName");
            final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(_cursor, "isDeleted");
            final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(_cursor, "isSignedUp");
            final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(_cursor, "profilePicture");
            final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(_cursor, "profileHash");
            final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(_cursor, "email");
            final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "phoneNumber");
            final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(_cursor, "sortOrder");
            final Contact _result;
            // Only the first matching row is mapped, and any further matches are ignored.
            if (_cursor.moveToFirst()) {
                _result = new Contact();
                final String _tmpNumber;
                _tmpNumber = _cursor.getString(_cursorIndexOfNumber);
                _result.number = _tmpNumber;
                final String _tmpName;
                _tmpName = _cursor.getString(_cursorIndexOfName);
                _result.name = _tmpName;
                final String _tmpLookupKey;
                _tmpLookupKey = _cursor.getString(_cursorIndexOfLookupKey);
                _result.lookupKey = _tmpLookupKey;
                final String _tmpContactId;
                _tmpContactId = _cursor.getString(_cursorIndexOfContactId);
                _result.contactId = _tmpContactId;
                final String _tmpPhotoUri;
                _tmpPhotoUri = _cursor.getString(_cursorIndexOfPhotoUri);
                _result.photoUri = _tmpPhotoUri;
                final String _tmpProcessedNumber;
                _tmpProcessedNumber = _cursor.getString(_cursorIndexOfProcessedNumber);
                _result.processedNumber = _tmpProcessedNumber;
                final boolean _tmpIsFavorite;
                final int _tmp;
                _tmp = _cursor.getInt(_cursorIndexOfIsFavorite);
                _tmpIsFavorite = androidx.camera.core.d_2.Q(_tmp);
                _result.isFavorite = _tmpIsFavorite;
                final String _tmpPublicKey;
                _tmpPublicKey = _cursor.getString(_cursorIndexOfPublicKey);
                _result.publicKey = _tmpPublicKey;
                final String _tmpSeed;
                _tmpSeed = _cursor.getString(_cursorIndexOfSeed);
                _result.seed = _tmpSeed;
                final String _tmpDesignation;
                _tmpDesignation = _cursor.getString(_cursorIndexOfDesignation);
                _result.designation = _tmpDesignation;
                final String _tmpOfficeName;
                _tmpOfficeName = _cursor.getString(_cursorIndexOfOfficeName);
                _result.officeName = _tmpOfficeName;
                final boolean _tmpIsDeleted;
                final int _tmpDeletedFlag;
                _tmpDeletedFlag = _cursor.getInt(_cursorIndexOfIsDeleted);
                _tmpIsDeleted = androidx.camera.core.d_2.Q(_tmpDeletedFlag);
                _result.isDeleted = _tmpIsDeleted;
                final boolean _tmpIsSignedUp;
                final int _tmpSignedUpFlag;
                _tmpSignedUpFlag = _cursor.getInt(_cursorIndexOfIsSignedUp);
                _tmpIsSignedUp = androidx.camera.core.d_2.Q(_tmpSignedUpFlag);
                _result.isSignedUp = _tmpIsSignedUp;
                final String _tmpProfilePicture;
                _tmpProfilePicture = _cursor.getString(_cursorIndexOfProfilePicture);
                _result.profilePicture = _tmpProfilePicture;
                final String _tmpProfileHash;
                _tmpProfileHash = _cursor.getString(_cursorIndexOfProfileHash);
                _result.profileHash = _tmpProfileHash;
                final String _tmpEmail;
                _tmpEmail = _cursor.getString(_cursorIndexOfEmail);
                _result.email = _tmpEmail;
                final String _tmpPhoneNumber;
                _tmpPhoneNumber = _cursor.getString(_cursorIndexOfPhoneNumber);
                _result.phoneNumber = _tmpPhoneNumber;
                final String _tmpSortOrder;
                _tmpSortOrder = _cursor.getString(_cursorIndexOfSortOrder);
                _result.sortOrder = _tmpSortOrder;
            } else {
                // No matching row gives null, so callers must check before dereferencing.
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Processed number stored for the phone number, falling back to the phone number itself
     * when none is stored.
     */
    public static String getProcessedNumberByPhone(String phoneNumber) {
        // A missing row, a NULL column value and an empty stored string all count as empty here.
        final String processedNumber = queryProcessedNumber(phoneNumber);
        // TextUtils.isEmpty treats both null and "" as empty. For example, a row holding "" for
        // "555" returns "555", while a row holding "+1555" returns "+1555". A null phoneNumber
        // returns null.
        return TextUtils.isEmpty(processedNumber) ? phoneNumber : processedNumber;
    }

    /**
     * Returns the first matching row's processed_number, or null. Only getProcessedNumberByPhone
     * calls it, and that caller supplies the fallback.
     */
    private static String queryProcessedNumber(String phoneNumber) {
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT processed_number from contacts where phoneNumber=?", 1);
        int _argIndex = 1;
        if (phoneNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, phoneNumber);
        }
        AppDatabase db = AppDatabase.getInstance();
        ContactDaoImpl dao = (ContactDaoImpl) db.contactDao();
        Objects.requireNonNull(dao);
        dao.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(
                dao.database, _stmt, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                final String _tmp;
                // Index 0 is the single selected column. getString gives null when the stored
                // value is NULL.
                _tmp = _cursor.getString(0);
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Name of the contact matching the number as number, processed_number or phoneNumber.
     */
    public static String getNameByAnyNumber(String number) {
        // The same number is compared against all three columns, so three placeholders receive
        // identical values. LIMIT 1 keeps one row, and with no ORDER BY the row picked when
        // several match is not fixed.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT name FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1", 3);
        int _argIndex = 1;
        if (number == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, number);
        }
        // The index is set explicitly to 2, and then 3, to follow the placeholder order in the
        // SQL.
        _argIndex = 2;
        if (number == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, number);
        }
        _argIndex = 3;
        if (number == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, number);
        }
        AppDatabase db = AppDatabase.getInstance();
        ContactDaoImpl dao = (ContactDaoImpl) db.contactDao();
        Objects.requireNonNull(dao);
        dao.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(
                dao.database, _stmt, false, null);
        try {
            final String _result;
            // Null comes back both when no row matches and when the matching row's name is NULL,
            // and callers cannot tell these apart.
            if (_cursor.moveToFirst()) {
                final String _tmp;
                _tmp = _cursor.getString(0);
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Name of the contact matching the number as phoneNumber or processed_number.
     */
    public static String getNameByNumber(String number) {
        // Narrower than getNameByAnyNumber because the number column is not consulted, so a value
        // stored only there returns null here.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT name FROM CONTACTS WHERE phoneNumber=? OR processed_number=? LIMIT 1", 2);
        int _argIndex = 1;
        if (number == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, number);
        }
        // Both placeholders receive the same value, bound in SQL order.
        _argIndex = 2;
        if (number == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, number);
        }
        AppDatabase db = AppDatabase.getInstance();
        ContactDaoImpl dao = (ContactDaoImpl) db.contactDao();
        Objects.requireNonNull(dao);
        dao.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(
                dao.database, _stmt, false, null);
        try {
            final String _result;
            // No match, or a NULL name, gives null.
            if (_cursor.moveToFirst()) {
                final String _tmp;
                _tmp = _cursor.getString(0);
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Lookup key of the contact with the given processed_number.
     */
    public static String getLookupKeyByProcessedNumber(String processedNumber) {
        // LIMIT 1 returns a single lookup key even when several rows share the processed number.
        // The result is null when nothing matches or lookup_key is NULL.
        final RoomSQLiteQuery _stmt = RoomSQLiteQuery.acquire("SELECT lookup_key FROM CONTACTS WHERE processed_number=? LIMIT 1", 1);
        int _argIndex = 1;
        if (processedNumber == null) {
            _stmt.bindNull(_argIndex);
        } else {
            _stmt.bindString(_argIndex, processedNumber);
        }
        AppDatabase db = AppDatabase.getInstance();
        ContactDaoImpl dao = (ContactDaoImpl) db.contactDao();
        Objects.requireNonNull(dao);
        dao.database.assertNotSuspendingTransaction();
        final Cursor _cursor = DBUtil.query(
                dao.database, _stmt, false, null);
        try {
            final String _result;
            if (_cursor.moveToFirst()) {
                final String _tmp;
                _tmp = _cursor.getString(0);
                _result = _tmp;
            } else {
                _result = null;
            }
            return _result;
        } finally {
            _cursor.close();
            _stmt.release();
        }
    }

    /**
     * Writes the starred flag to the system contact with the given lookup key (when the
     * permission is granted) and to the local contact row.
     */
    public static void setStarred(String number, String lookupKey, int starred) {
        // Reads the context from the AppContext singleton. The provider write runs only when
        // d_2.d(context).a() returns true, but the local update below runs either way.
        Context context = AppContext.getInstance().context;
        if (d_2.d(context).a()) {
            ContentResolver contentResolver = context.getContentResolver();
            // The lookup key is appended to CONTENT_LOOKUP_URI to address one system contact, so
            // no selection is needed. The returned row count is ignored, and an unknown key
            // silently changes nothing.
            Uri uri = Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_LOOKUP_URI, lookupKey);
            ContentValues values = new ContentValues();
            // starred is written unchanged to the provider's starred column, which uses 0 or 1.
            // The same int is also bound into the local statement below.
            values.put("starred", Integer.valueOf(starred));
            contentResolver.update(uri, values, null, null);
        }
        AppDatabase db = AppDatabase.getInstance();
        ContactDaoImpl dao = (ContactDaoImpl) db.contactDao();
        dao.database.assertNotSuspendingTransaction();
        // Acquires the DAO's shared prepared statement, which must be released in the finally
        // block so other callers can reuse it.
        final SupportSQLiteStatement _stmt = dao.updateFavoriteStatement.acquire();
        // Placeholder 1 takes starred and placeholder 2 takes number. Swapping them would store
        // the number where the flag belongs.
        _stmt.bindLong(1, starred);
        if (number == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, number);
        }
        RoomDatabase database = dao.database;
        // setTransactionSuccessful is reached only if executeUpdateDelete does not throw;
        // otherwise endTransaction rolls the update back. The provider write above sits outside
        // this transaction and is not undone.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.updateFavoriteStatement.release(_stmt);
        }
    }

    /**
     * Runs the DAO's shared two-argument contact update in a transaction.
     */
    public static void updateContactFields(String phoneNumber, String processedNumber) {
        AppDatabase db = AppDatabase.getInstance();
        ContactDaoImpl dao = (ContactDaoImpl) db.contactDao();
        dao.database.assertNotSuspendingTransaction();
        // This acquires a different shared statement from setStarred and must likewise be released
        // after use.
        final SupportSQLiteStatement _stmt = dao.updatePhoneNumberStatement.acquire();
        // Nulls are bound as SQL NULL rather than skipped, so both slots are always filled.
        // Placeholder 1 takes phoneNumber and placeholder 2 takes processedNumber.
        if (phoneNumber == null) {
            _stmt.bindNull(1);
        } else {
            _stmt.bindString(1, phoneNumber);
        }
        if (processedNumber == null) {
            _stmt.bindNull(2);
        } else {
            _stmt.bindString(2, processedNumber);
        }
        RoomDatabase database = dao.database;
        // The update commits only when it completes without throwing, and the statement is
        // released whether or not it succeeds.
        database.beginTransaction();
        try {
            _stmt.executeUpdateDelete();
            dao.database.setTransactionSuccessful();
        } finally {
            dao.database.endTransaction();
            dao.updatePhoneNumberStatement.release(_stmt);
        }
    }
}

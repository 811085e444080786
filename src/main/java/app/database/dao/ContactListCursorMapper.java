/*
 * Maps pages of a contact list query into QueryContactListItem objects for Room's limit/offset
 * paging. LimitOffsetDataSource runs the query one page at a time and passes each page's cursor to
 * convertRows(), which resolves the column indexes once and then fills one item per row. Text
 * columns are copied with getString, presencestate is copied as an int, and five integer flag
 * columns go through d_2.Q before assignment. Because lookups are by name, the SQL behind the
 * source must select every column read here under the exact names used.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.camera.core.d_2;
import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.contact.list.adapter.QueryContactListItem;


import java.util.ArrayList;
import java.util.List;

public class ContactListCursorMapper extends LimitOffsetDataSource<QueryContactListItem> {

    /**
     * The database, statement, transaction flag and table names go to LimitOffsetDataSource, which
     * observes those tables and invalidates this source when they change.
     */
    public ContactListCursorMapper(ContactListDataSourceFactory query, RoomDatabase db, RoomSQLiteQuery statement, boolean inTransaction, String... tableNames) {
        super(db, statement, inTransaction, tableNames);
    }

    /**
     * LimitOffsetDataSource calls this once per loaded page and closes the cursor itself
     * afterwards, so the cursor is not closed here.
     */
    @Override
    public List<QueryContactListItem> convertRows(Cursor cursor) {
        // Indexes are resolved once per page and reused for every row. A missing name throws
        // IllegalArgumentException, so the query must return all twenty-one columns, including
        // is_header and isBlocked below.
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfLookUpKey = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
        final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
        final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
        final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
        final int _cursorIndexOfIsFavourite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
        final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndexOrThrow(cursor, "publicKey");
        final int _cursorIndexOfSeed = CursorUtil.getColumnIndexOrThrow(cursor, "seed");
        final int _cursorIndexOfDesignation = CursorUtil.getColumnIndexOrThrow(cursor, "designation");
        final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndexOrThrow(cursor, "officeName");
        final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndexOrThrow(cursor, "isDeleted");
        final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndexOrThrow(cursor, "isSignedUp");
        final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndexOrThrow(cursor, "profilePicture");
        final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndexOrThrow(cursor, "profileHash");
        final int _cursorIndexOfEmail = CursorUtil.getColumnIndexOrThrow(cursor, "email");
        final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndexOrThrow(cursor, "phoneNumber");
        final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndexOrThrow(cursor, "sortOrder");
        final int _cursorIndexOfPresenceState = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");

        int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(cursor,"is_header");

        int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor,"isBlocked");
        // Capacity equals the page's row count, for example 20 for a 20-row page; an empty page
        // gives an empty list.
        final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
        // moveToNext walks from before the first row to past the last, so each row of the page
        // yields exactly one item, in cursor order.
        while(cursor.moveToNext()) {
            final QueryContactListItem _item;
            _item = new QueryContactListItem();
            _item.number = cursor.getString(_cursorIndexOfNumber);
            _item.name = cursor.getString(_cursorIndexOfName);
            // The lookup_key column is stored in lookupKey and contact_id in contactId, both kept
            // as strings.
            _item.lookupKey = cursor.getString(_cursorIndexOfLookUpKey);
            _item.contactId = cursor.getString(_cursorIndexOfContactId);
            _item.photoUri = cursor.getString(_cursorIndexOfPhotoUri);
            _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
            // Integer flag columns are not assigned directly; each value goes through d_2.Q, as do
            // isDeleted, isSignedUp, isHeader and isBlocked below.
            _item.isFavorite = d_2.Q(cursor.getInt(_cursorIndexOfIsFavourite));
            _item.publicKey = cursor.getString(_cursorIndexOfPublicKey);
            _item.seed = cursor.getString(_cursorIndexOfSeed);
            _item.designation = cursor.getString(_cursorIndexOfDesignation);
            _item.officeName = cursor.getString(_cursorIndexOfOfficeName);
            _item.isDeleted = d_2.Q(cursor.getInt(_cursorIndexOfIsDeleted));
            _item.isSignedUp = d_2.Q(cursor.getInt(_cursorIndexOfIsSignedUp));
            _item.profilePicture = cursor.getString(_cursorIndexOfProfilePicture);
            _item.profileHash = cursor.getString(_cursorIndexOfProfileHash);
            _item.email = cursor.getString(_cursorIndexOfEmail);
            _item.phoneNumber = cursor.getString(_cursorIndexOfPhoneNumber);
            _item.sortOrder = cursor.getString(_cursorIndexOfSortOrder);
            // The presencestate column lands in onlineStatus as a raw int, with no conversion.
            _item.onlineStatus = cursor.getInt(_cursorIndexOfPresenceState);
            _item.isHeader = d_2.Q(cursor.getInt(_cursorIndexOfIsHeader));
            _item.isBlocked = d_2.Q(cursor.getInt(_cursorIndexOfIsBlocked));
            _result.add(_item);
        }
        return _result;
    }
}

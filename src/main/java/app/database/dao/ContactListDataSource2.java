/*
 * Maps each page of contact-list rows from a database cursor into QueryContactListItem objects for
 * paged display. It extends Room's LimitOffsetDataSource, which runs the query with a limit and
 * offset for each page and hands the resulting cursor to convertRows. The observed table names
 * passed through the constructor make the library invalidate this source when any of those tables
 * changes. A new instance is then needed, which ContactListDataSourceFactory3 supplies.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.contact.list.adapter.QueryContactListItem;

import androidx.camera.core.d_2;

import java.util.ArrayList;
import java.util.List;

/**
 * One instance serves one snapshot of the contact list; after invalidation it cannot be reused and
 * the paging library asks the factory for a fresh one.
 */
public class ContactListDataSource2 extends LimitOffsetDataSource<QueryContactListItem> {
    /**
     * Everything except the factory goes straight to the library superclass. The trailing table
     * names decide which writes invalidate this source, and inTransaction set to false means the
     * count and page queries are not wrapped in one transaction.
     */
    public ContactListDataSource2(ContactListDataSourceFactory3 factory, RoomDatabase db, RoomSQLiteQuery sqLiteQuery, boolean inTransaction, String... inputObservedTableName) {
        super(db, sqLiteQuery, inTransaction, inputObservedTableName);
    }

    /**
     * Called by the library with a cursor over one page only. For example, with a limit of 20 at
     * offset 40, the cursor holds at most 20 rows, and this returns one item per row in cursor
     * order.
     */
    @Override
    public List<QueryContactListItem> convertRows(Cursor cursor) {
        // Columns are found by name once per page, so the SELECT's column order does not matter.
        // Any missing column, such as a misspelt alias in the query, makes the lookup throw before
        // any row is read.
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
        final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
        final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
        final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
        final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(cursor, "is_favourite");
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
        final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
        final int _cursorIndexOfSubscribeNumber = CursorUtil.getColumnIndexOrThrow(cursor, "subscriber_number");
        final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(cursor, "is_header");
        final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");

        // The list is sized to the page's row count, so a full page fills it without regrowth. An
        // empty page yields an empty list, not null.
        final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
        // The loop starts from the cursor's position before the first row, so the first moveToNext
        // lands on row 0 and no row is skipped.
        while(cursor.moveToNext()) {
            final QueryContactListItem _item;
            _item = new QueryContactListItem();
            _item.number = cursor.getString(_cursorIndexOfNumber);
            _item.name = cursor.getString(_cursorIndexOfName);
            _item.lookupKey = cursor.getString(_cursorIndexOfLookupKey);
            _item.contactId = cursor.getString(_cursorIndexOfContactId);
            _item.photoUri = cursor.getString(_cursorIndexOfPhotoUri);
            _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
            // Each flag column is read as an integer and passed through d_2.Q before being stored.
            // A NULL in such a column is read by getInt as 0.
            _item.isFavorite = d_2.Q(cursor.getInt(_cursorIndexOfIsFavorite));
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
            // The presence column is kept as its raw integer, with no conversion.
            _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
            _item.subscribeNumber = cursor.getString(_cursorIndexOfSubscribeNumber);
            _item.isHeader = d_2.Q(cursor.getInt(_cursorIndexOfIsHeader));
            _item.isBlocked = d_2.Q(cursor.getInt(_cursorIndexOfIsBlocked));
            _result.add(_item);
        }
        // Items appear in the same order as the query's rows, which the paging library relies on
        // to place them at their positions.
        return _result;
    }
}

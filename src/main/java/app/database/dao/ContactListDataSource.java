/*
 * Maps pages of a Room contact query into QueryContactListItem objects for paging. The
 * LimitOffsetDataSource superclass runs the query one limit-offset page at a time and hands each
 * page's cursor to convertRows. The constructor forwards the database, query, flag and table names
 * to the superclass and keeps nothing from the factory it receives. Each item is filled column by
 * column, and the flag columns are passed through d_2.Q before assignment.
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

public class ContactListDataSource extends LimitOffsetDataSource<QueryContactListItem> {

    /**
     * The factory argument is not stored. Only the other arguments reach LimitOffsetDataSource,
     * whose table names decide which table changes invalidate this source.
     */
    public ContactListDataSource(ContactListDataSourceFactory2 factory, RoomDatabase database, RoomSQLiteQuery query, boolean a, String... table) {
        super(database, query, a, table);
    }

    @Override
    public List<QueryContactListItem> convertRows(Cursor cursor) {
        // Every column below must be present in the cursor under exactly these names, or
        // getColumnIndexOrThrow throws and no page is produced. The indices are looked up once per
        // page, not once per row.
        final int _cursorIndexOfNumber = CursorUtil.getColumnIndexOrThrow(cursor, "number");
        final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(cursor, "name");
        final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndexOrThrow(cursor, "lookup_key");
        final int _cursorIndexOfContactId = CursorUtil.getColumnIndexOrThrow(cursor, "contact_id");
        final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndexOrThrow(cursor, "photo_uri");
        final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndexOrThrow(cursor, "processed_number");
        // The column is spelled is_favourite, while the field it fills is isFavorite.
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
        // Online status comes from the presencestate column and is stored as the raw int, without
        // passing through d_2.Q.
        final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
        final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndexOrThrow(cursor, "is_header");
        final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
        // The list is presized to the page's row count, so a page with no rows returns an empty
        // list.
        final ArrayList<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
        // Reads from the cursor's current position onward and leaves closing the cursor to the
        // caller.
        while (cursor.moveToNext()) {
            final QueryContactListItem _item;
            _item = new QueryContactListItem();
            _item.number = cursor.getString(_cursorIndexOfNumber);
            _item.name = cursor.getString(_cursorIndexOfName);
            _item.lookupKey = cursor.getString(_cursorIndexOfLookupKey);
            _item.contactId = cursor.getString(_cursorIndexOfContactId);
            _item.photoUri = cursor.getString(_cursorIndexOfPhotoUri);
            _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
            // isFavorite, isDeleted, isSignedUp, isHeader and isBlocked each take the value d_2.Q
            // returns for their column's int.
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
            _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
            _item.isHeader = d_2.Q(cursor.getInt(_cursorIndexOfIsHeader));
            _item.isBlocked = d_2.Q(cursor.getInt(_cursorIndexOfIsBlocked));
            _result.add(_item);
        }
        return _result;
    }
}

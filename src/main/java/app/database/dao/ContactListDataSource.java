package app.database.dao;

import android.database.Cursor;

import androidx.camera.core.d_2;
import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.contact.list.adapter.QueryContactListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns cursor rows into QueryContactListItem objects for a paged contact list.
 */
public class ContactListDataSource extends k2.b_2<QueryContactListItem> {

    public ContactListDataSource(ContactListDataSourceFactory2 factory, RoomDatabase database, i2.s_2 query, boolean a, String... table) {
        super(database, query, a, table);
    }

    @Override
    public List<QueryContactListItem> j(Cursor cursor) {
        // Column positions are looked up by name once, so each row is then read by position only.
        final int _cursorIndexOfNumber = l2.b_2.a(cursor, "number");
        final int _cursorIndexOfName = l2.b_2.a(cursor, "name");
        final int _cursorIndexOfLookupKey = l2.b_2.a(cursor, "lookup_key");
        final int _cursorIndexOfContactId = l2.b_2.a(cursor, "contact_id");
        final int _cursorIndexOfPhotoUri = l2.b_2.a(cursor, "photo_uri");
        final int _cursorIndexOfProcessedNumber = l2.b_2.a(cursor, "processed_number");
        // The column is spelled is_favourite while the field is isFavorite. This name must match
        // the query's column exactly.
        final int _cursorIndexOfIsFavorite = l2.b_2.a(cursor, "is_favourite");
        final int _cursorIndexOfPublicKey = l2.b_2.a(cursor, "publicKey");
        final int _cursorIndexOfSeed = l2.b_2.a(cursor, "seed");
        final int _cursorIndexOfDesignation = l2.b_2.a(cursor, "designation");
        final int _cursorIndexOfOfficeName = l2.b_2.a(cursor, "officeName");
        final int _cursorIndexOfIsDeleted = l2.b_2.a(cursor, "isDeleted");
        final int _cursorIndexOfIsSignedUp = l2.b_2.a(cursor, "isSignedUp");
        final int _cursorIndexOfProfilePicture = l2.b_2.a(cursor, "profilePicture");
        final int _cursorIndexOfProfileHash = l2.b_2.a(cursor, "profileHash");
        final int _cursorIndexOfEmail = l2.b_2.a(cursor, "email");
        final int _cursorIndexOfPhoneNumber = l2.b_2.a(cursor, "phoneNumber");
        final int _cursorIndexOfSortOrder = l2.b_2.a(cursor, "sortOrder");
        // The presencestate column fills onlineStatus. Renaming either the column or this lookup
        // breaks the mapping.
        final int _cursorIndexOfOnlineStatus = l2.b_2.a(cursor, "presencestate");
        final int _cursorIndexOfIsHeader = l2.b_2.a(cursor, "is_header");
        final int _cursorIndexOfIsBlocked = l2.b_2.a(cursor, "isBlocked");
        // Sized to the cursor's row count. An empty cursor gives an empty list.
        final ArrayList<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
        // Rows are read from the cursor's current position onward.
        while (cursor.moveToNext()) {
            final QueryContactListItem _item;
            _item = new QueryContactListItem();
            _item.number = cursor.getString(_cursorIndexOfNumber);
            _item.name = cursor.getString(_cursorIndexOfName);
            _item.lookupKey = cursor.getString(_cursorIndexOfLookupKey);
            _item.contactId = cursor.getString(_cursorIndexOfContactId);
            _item.photoUri = cursor.getString(_cursorIndexOfPhotoUri);
            _item.processedNumber = cursor.getString(_cursorIndexOfProcessedNumber);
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
            // Kept as a raw int, unlike the flag columns, which go through d_2.Q.
            _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
            _item.isHeader = d_2.Q(cursor.getInt(_cursorIndexOfIsHeader));
            _item.isBlocked = d_2.Q(cursor.getInt(_cursorIndexOfIsBlocked));
            _result.add(_item);
        }
        return _result;
    }
}

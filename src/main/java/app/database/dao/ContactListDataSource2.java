package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.contact.list.adapter.QueryContactListItem;

import androidx.camera.core.d_2;
import app.chat.callback.s_2;

import java.util.ArrayList;
import java.util.List;

/**
 * Paged source that turns each row of the contact list query into one QueryContactListItem. The
 * database, query and table names from the factory go straight to the superclass.
 */
public class ContactListDataSource2 extends k2.b_2<QueryContactListItem> {
    public ContactListDataSource2(ContactListDataSourceFactory3 factory, RoomDatabase db, s_2 sqLiteQuery, boolean inTransaction, String... inputObservedTableName) {
        super(db, sqLiteQuery, inTransaction, inputObservedTableName);
    }

    @Override
    public List<QueryContactListItem> j(Cursor cursor) {
        // Each lookup uses the exact result column label, so a renamed column or alias in the
        // query must be matched here. This query spells the favourite flag "is_favourite"; the
        // subscriber queries use "isfavourite".
        final int _cursorIndexOfNumber = l2.b_2.a(cursor, "number");
        final int _cursorIndexOfName = l2.b_2.a(cursor, "name");
        final int _cursorIndexOfLookupKey = l2.b_2.a(cursor, "lookup_key");
        final int _cursorIndexOfContactId = l2.b_2.a(cursor, "contact_id");
        final int _cursorIndexOfPhotoUri = l2.b_2.a(cursor, "photo_uri");
        final int _cursorIndexOfProcessedNumber = l2.b_2.a(cursor, "processed_number");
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
        // The presencestate column lands in onlineStatus, and subscriber_number lands in
        // subscribeNumber.
        final int _cursorIndexOfOnlineStatus = l2.b_2.a(cursor, "presencestate");
        final int _cursorIndexOfSubscribeNumber = l2.b_2.a(cursor, "subscriber_number");
        final int _cursorIndexOfIsHeader = l2.b_2.a(cursor, "is_header");
        final int _cursorIndexOfIsBlocked = l2.b_2.a(cursor, "isBlocked");

        // Sized from getCount so the list never grows while it is filled.
        final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
        while(cursor.moveToNext()) {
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
            _item.onlineStatus = cursor.getInt(_cursorIndexOfOnlineStatus);
            _item.subscribeNumber = cursor.getString(_cursorIndexOfSubscribeNumber);
            _item.isHeader = d_2.Q(cursor.getInt(_cursorIndexOfIsHeader));
            _item.isBlocked = d_2.Q(cursor.getInt(_cursorIndexOfIsBlocked));
            _result.add(_item);
        }
        return _result;
    }
}

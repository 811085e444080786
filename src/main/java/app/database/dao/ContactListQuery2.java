package app.database.dao;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.contact.list.adapter.QueryContactListItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns each row of the contact list query into a QueryContactListItem. The base class gets the
 * database, query, transaction flag and table names; this class only maps cursor rows to items.
 */
public class ContactListQuery2 extends k2.b_2<QueryContactListItem> {

    public ContactListQuery2(ContactDataSourceFactory4 contactDataSourceFactory4, RoomDatabase roomDatabase, i2.s_2 sqlQuery, boolean inTransaction, String... tables) {
        super(roomDatabase, sqlQuery, inTransaction, tables);
    }

    @Override
    public List<QueryContactListItem> j(Cursor cursor) {
        // Column positions are looked up by name once, before the loop, and the loop reads by
        // position. Each string here must therefore match a result column of the query exactly.
        int columnIndexOrThrow = l2.b_2.a(cursor, "number");
        int columnIndexOrThrow2 = l2.b_2.a(cursor, "name");
        int columnIndexOrThrow3 = l2.b_2.a(cursor, "lookup_key");
        int columnIndexOrThrow4 = l2.b_2.a(cursor, "contact_id");
        int columnIndexOrThrow5 = l2.b_2.a(cursor, "photo_uri");
        int columnIndexOrThrow6 = l2.b_2.a(cursor, "processed_number");
        int columnIndexOrThrow7 = l2.b_2.a(cursor, "is_favourite");
        int columnIndexOrThrow8 = l2.b_2.a(cursor, "publicKey");
        int columnIndexOrThrow9 = l2.b_2.a(cursor, "seed");
        int columnIndexOrThrow10 = l2.b_2.a(cursor, "designation");
        int columnIndexOrThrow11 = l2.b_2.a(cursor, "officeName");
        int columnIndexOrThrow12 = l2.b_2.a(cursor, "isDeleted");
        int columnIndexOrThrow13 = l2.b_2.a(cursor, "isSignedUp");
        int columnIndexOrThrow14 = l2.b_2.a(cursor, "profilePicture");
        int columnIndexOrThrow15 = l2.b_2.a(cursor, "profileHash");
        int columnIndexOrThrow16 = l2.b_2.a(cursor, "email");
        int columnIndexOrThrow17 = l2.b_2.a(cursor, "phoneNumber");
        int columnIndexOrThrow18 = l2.b_2.a(cursor, "sortOrder");
        int columnIndexOrThrow19 = l2.b_2.a(cursor, "presencestate");
        int columnIndexOrThrow20 = l2.b_2.a(cursor, "subscriber_number");
        int columnIndexOrThrow21 = l2.b_2.a(cursor, "is_header");
        int columnIndexOrThrow22 = l2.b_2.a(cursor, "isBlocked");
        // The list is sized to the row count up front. An empty cursor yields an empty list, never
        // null.
        ArrayList<QueryContactListItem> arrayList = new ArrayList<>(cursor.getCount());
        // moveToNext walks on from the cursor's current position, so every row is read only if
        // nothing has moved the cursor before this call.
        while (cursor.moveToNext()) {
            QueryContactListItem queryContactListItem = new QueryContactListItem();
            queryContactListItem.number = cursor.getString(columnIndexOrThrow);
            queryContactListItem.name = cursor.getString(columnIndexOrThrow2);
            queryContactListItem.lookupKey = cursor.getString(columnIndexOrThrow3);
            queryContactListItem.contactId = cursor.getString(columnIndexOrThrow4);
            queryContactListItem.photoUri = cursor.getString(columnIndexOrThrow5);
            queryContactListItem.processedNumber = cursor.getString(columnIndexOrThrow6);
            queryContactListItem.isFavorite = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow7));
            queryContactListItem.publicKey = cursor.getString(columnIndexOrThrow8);
            queryContactListItem.seed = cursor.getString(columnIndexOrThrow9);
            queryContactListItem.designation = cursor.getString(columnIndexOrThrow10);
            queryContactListItem.officeName = cursor.getString(columnIndexOrThrow11);
            queryContactListItem.isDeleted = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow12));
            queryContactListItem.isSignedUp = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow13));
            queryContactListItem.profilePicture = cursor.getString(columnIndexOrThrow14);
            queryContactListItem.profileHash = cursor.getString(columnIndexOrThrow15);
            queryContactListItem.email = cursor.getString(columnIndexOrThrow16);
            queryContactListItem.phoneNumber = cursor.getString(columnIndexOrThrow17);
            queryContactListItem.sortOrder = cursor.getString(columnIndexOrThrow18);
            // presencestate is stored in onlineStatus as a raw int. The other int columns here go
            // through Q first.
            queryContactListItem.onlineStatus = cursor.getInt(columnIndexOrThrow19);
            queryContactListItem.subscribeNumber = cursor.getString(columnIndexOrThrow20);
            queryContactListItem.isHeader = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow21));
            queryContactListItem.isBlocked = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow22));
            arrayList.add(queryContactListItem);
        }
        return arrayList;
    }
}

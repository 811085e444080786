/*
 * Maps each page of contact-list rows read by Room's limit/offset paging into QueryContactListItem
 * objects. The paging base class runs the SQL query given to the constructor, passes each page's
 * cursor to convertRows and receives the filled list back. The class keeps no fields, so nothing
 * carries over from one page to the next.
 */
package app.database.dao;

import androidx.room.RoomSQLiteQuery;
import androidx.room.paging.LimitOffsetDataSource;
import androidx.room.util.CursorUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.contact.list.adapter.QueryContactListItem;

import java.util.ArrayList;
import java.util.List;

public class ContactListQuery2 extends LimitOffsetDataSource<QueryContactListItem> {

    public ContactListQuery2(ContactDataSourceFactory4 contactDataSourceFactory4, RoomDatabase roomDatabase, RoomSQLiteQuery sqlQuery, boolean inTransaction, String... tables) {
        // The table names passed here are the ones the base class watches, so a write to any of
        // them invalidates this data source and makes the pager load again.
        super(roomDatabase, sqlQuery, inTransaction, tables);
    }

    @Override
    public List<QueryContactListItem> convertRows(Cursor cursor) {
        // Column positions are looked up by name once per page, not once per row. Each lookup
        // throws if the query's result lacks that column, so renaming a column in the SQL without
        // changing its name here makes the whole page fail.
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
        int columnIndexOrThrow19 = CursorUtil.getColumnIndexOrThrow(cursor, "presencestate");
        int columnIndexOrThrow20 = CursorUtil.getColumnIndexOrThrow(cursor, "subscriber_number");
        int columnIndexOrThrow21 = CursorUtil.getColumnIndexOrThrow(cursor, "is_header");
        int columnIndexOrThrow22 = CursorUtil.getColumnIndexOrThrow(cursor, "isBlocked");
        // The list is sized to the page's row count up front. The cursor is read forward from its
        // current position and is not closed here, so its lifetime stays with the caller.
        ArrayList<QueryContactListItem> arrayList = new ArrayList<>(cursor.getCount());
        while (cursor.moveToNext()) {
            QueryContactListItem queryContactListItem = new QueryContactListItem();
            queryContactListItem.number = cursor.getString(columnIndexOrThrow);
            queryContactListItem.name = cursor.getString(columnIndexOrThrow2);
            queryContactListItem.lookupKey = cursor.getString(columnIndexOrThrow3);
            queryContactListItem.contactId = cursor.getString(columnIndexOrThrow4);
            queryContactListItem.photoUri = cursor.getString(columnIndexOrThrow5);
            queryContactListItem.processedNumber = cursor.getString(columnIndexOrThrow6);
            // Integer flag columns such as is_favourite pass through Q before being stored, and
            // every flag column below is handled the same way.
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
            // presencestate is kept as the raw int and does not go through Q like the flag
            // columns.
            queryContactListItem.onlineStatus = cursor.getInt(columnIndexOrThrow19);
            queryContactListItem.subscribeNumber = cursor.getString(columnIndexOrThrow20);
            queryContactListItem.isHeader = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow21));
            queryContactListItem.isBlocked = androidx.camera.core.d_2.Q(cursor.getInt(columnIndexOrThrow22));
            // Each item is appended as it is read, so the list keeps the query's row order;
            // sortOrder is copied as a string and is not used to reorder anything here.
            arrayList.add(queryContactListItem);
        }
        return arrayList;
    }
}

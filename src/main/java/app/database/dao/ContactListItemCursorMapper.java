/*
 * Turns each page of rows from a Room limit/offset paged query into QueryContactListItem objects.
 * The base LimitOffsetDataSource runs the query with LIMIT and OFFSET for each requested range and
 * hands the resulting cursor to convertRows. The table names given to the constructor are the ones
 * Room watches, so writes to those tables invalidate this source. convertRows finds every column
 * position once, then walks the cursor and copies each row's values into a new item.
 */
package app.database.dao;

import androidx.room.paging.LimitOffsetDataSource;
import androidx.sqlite.db.SupportSQLiteQuery;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.contact.list.adapter.QueryContactListItem;



import androidx.room.util.CursorUtil;

import java.util.ArrayList;
import java.util.List;

public class ContactListItemCursorMapper extends LimitOffsetDataSource<QueryContactListItem> {

   /**
    * The database, query, transaction flag and watched table names go straight to the base class,
    * which owns the query and its invalidation.
    */
   public ContactListItemCursorMapper(ContactDataSourceFactory factory, RoomDatabase db,
         final SupportSQLiteQuery query, final boolean inTransaction, final String... tableNames) {
      super(db, query, inTransaction, tableNames);
   }

   @Override
   public List<QueryContactListItem> convertRows(final Cursor cursor) {
      // Column positions are looked up by name once per page rather than once per row, so the
      // query may return its columns in any order as long as these names are present. Several
      // column names differ from the fields they fill: for example is_favourite feeds isFavorite
      // and presencestate feeds onlineStatus.
      final int _cursorIndexOfNumber = CursorUtil.getColumnIndex(cursor, "number");
      final int _cursorIndexOfName = CursorUtil.getColumnIndex(cursor, "name");
      final int _cursorIndexOfLookupKey = CursorUtil.getColumnIndex(cursor, "lookup_key");
      final int _cursorIndexOfContactId = CursorUtil.getColumnIndex(cursor, "contact_id");
      final int _cursorIndexOfPhotoUri = CursorUtil.getColumnIndex(cursor, "photo_uri");
      final int _cursorIndexOfProcessedNumber = CursorUtil.getColumnIndex(cursor, "processed_number");
      final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndex(cursor, "is_favourite");
      final int _cursorIndexOfPublicKey = CursorUtil.getColumnIndex(cursor, "publicKey");
      final int _cursorIndexOfSeed = CursorUtil.getColumnIndex(cursor, "seed");
      final int _cursorIndexOfDesignation = CursorUtil.getColumnIndex(cursor, "designation");
      final int _cursorIndexOfOfficeName = CursorUtil.getColumnIndex(cursor, "officeName");
      final int _cursorIndexOfIsDeleted = CursorUtil.getColumnIndex(cursor, "isDeleted");
      final int _cursorIndexOfIsSignedUp = CursorUtil.getColumnIndex(cursor, "isSignedUp");
      final int _cursorIndexOfProfilePicture = CursorUtil.getColumnIndex(cursor, "profilePicture");
      final int _cursorIndexOfProfileHash = CursorUtil.getColumnIndex(cursor, "profileHash");
      final int _cursorIndexOfEmail = CursorUtil.getColumnIndex(cursor, "email");
      final int _cursorIndexOfPhoneNumber = CursorUtil.getColumnIndex(cursor, "phoneNumber");
      final int _cursorIndexOfSortOrder = CursorUtil.getColumnIndex(cursor, "sortOrder");
      final int _cursorIndexOfOnlineStatus = CursorUtil.getColumnIndex(cursor, "presencestate");
      final int _cursorIndexOfIsHeader = CursorUtil.getColumnIndex(cursor, "is_header");
      final int _cursorIndexOfIsBlocked = CursorUtil.getColumnIndex(cursor, "isBlocked");
      // The list is sized to the cursor's row count so a full page is added without the list
      // growing. moveToNext steps on from wherever the cursor stands when it is handed over, and
      // for a fresh query cursor that is before the first row.
      final List<QueryContactListItem> _result = new ArrayList<QueryContactListItem>(cursor.getCount());
      while(cursor.moveToNext()) {
         final QueryContactListItem _item;
         _item = new QueryContactListItem();
         String _tmp;
         // Text columns are copied into the item's String fields through the shared _tmp variable,
         // with no trimming or conversion.
         _tmp = cursor.getString(_cursorIndexOfNumber);
         _item.number = _tmp;
         _tmp = cursor.getString(_cursorIndexOfName);
         _item.name = _tmp;
         _tmp = cursor.getString(_cursorIndexOfLookupKey);
         _item.lookupKey = _tmp;
         _tmp = cursor.getString(_cursorIndexOfContactId);
         _item.contactId = _tmp;
         _tmp = cursor.getString(_cursorIndexOfPhotoUri);
         _item.photoUri = _tmp;
         _tmp = cursor.getString(_cursorIndexOfProcessedNumber);
         _item.processedNumber = _tmp;
         boolean _tmp_1;
         // Flag columns are read as integers and passed through d_2.Q, and its result becomes the
         // boolean field. The same pattern fills isDeleted, isSignedUp, isHeader and isBlocked.
         _tmp_1 = androidx.camera.core.d_2.Q(cursor.getInt(_cursorIndexOfIsFavorite));

         _item.isFavorite = _tmp_1;
         _tmp = cursor.getString(_cursorIndexOfPublicKey);
         _item.publicKey = _tmp;
         _tmp = cursor.getString(_cursorIndexOfSeed);
         _item.seed = _tmp;
         _tmp = cursor.getString(_cursorIndexOfDesignation);
         _item.designation = _tmp;
         _tmp = cursor.getString(_cursorIndexOfOfficeName);
         _item.officeName = _tmp;
         _tmp_1 = androidx.camera.core.d_2.Q(cursor.getInt(_cursorIndexOfIsDeleted));

         _item.isDeleted = _tmp_1;
         _tmp_1 = androidx.camera.core.d_2.Q(cursor.getInt(_cursorIndexOfIsSignedUp));

         _item.isSignedUp = _tmp_1;
         _tmp = cursor.getString(_cursorIndexOfProfilePicture);
         _item.profilePicture = _tmp;
         _tmp = cursor.getString(_cursorIndexOfProfileHash);
         _item.profileHash = _tmp;
         _tmp = cursor.getString(_cursorIndexOfEmail);
         _item.email = _tmp;
         _tmp = cursor.getString(_cursorIndexOfPhoneNumber);
         _item.phoneNumber = _tmp;
         _tmp = cursor.getString(_cursorIndexOfSortOrder);
         _item.sortOrder = _tmp;
         // presencestate is the one column kept as a raw integer, stored in onlineStatus
         // unchanged.
         final int _tmp_2 = cursor.getInt(_cursorIndexOfOnlineStatus);

         _item.onlineStatus = _tmp_2;
         _tmp_1 = androidx.camera.core.d_2.Q(cursor.getInt(_cursorIndexOfIsHeader));

         _item.isHeader = _tmp_1;
         _tmp_1 = androidx.camera.core.d_2.Q(cursor.getInt(_cursorIndexOfIsBlocked));

         _item.isBlocked = _tmp_1;
         // Items are appended in cursor order, so the page keeps the order the query returned its
         // rows in.
         _result.add(_item);
      }
      return _result;
   }
}

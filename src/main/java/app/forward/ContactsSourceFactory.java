/*
 * Builds a LiveData of paged forward targets from contacts whose number is in the subscriber table
 * but has no row in messages, ordered by name and then number. ContactDataSourceFactory2 runs the
 * query with its bound arguments, and LivePagedListBuilder loads ten rows per page. Each call
 * builds a new query and a new LiveData, so a new search needs the new LiveData to be observed.
 */
package app.forward;

import androidx.room.RoomSQLiteQuery;

import androidx.lifecycle.LiveData;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.database.dao.ContactDataSourceFactory2;
import app.database.dao.MessageDao;
import search.PagedSearchViewModel;

import java.util.Objects;

public class ContactsSourceFactory extends PagedSearchViewModel<ForwardItem> {

    @Override
    public LiveData<PagedList<ForwardItem>> loadPagedResults(String searchText) {
        MessageDao dao = AppDatabase.getInstance().messageDao();
        Objects.requireNonNull(dao);
        // Subscribed contacts without an existing conversation, matched by name or number
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT name,phoneNumber AS phone_number,NULL AS groupid FROM contacts WHERE phoneNumber IN (SELECT number FROM subscriber) and phone_number not in (select number from messages) AND (name LIKE ?  OR processed_number LIKE ?) order by name,phoneNumber",
                2);
        // The one search text fills both LIKE placeholders, for name and processed_number, and is
        // bound as given, so any % wildcards must already be in it. A null search binds SQL NULL,
        // and LIKE NULL matches no row.
        if (searchText == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, searchText);
        }
        if (searchText == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, searchText);
        }
        ContactDataSourceFactory2 factory = new ContactDataSourceFactory2(dao, statement);

        return new LivePagedListBuilder<>(factory, 10).build();
    }
}

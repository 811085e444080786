package app.database.dao;

import androidx.paging.DataSource;
import androidx.sqlite.db.SupportSQLiteQuery;

import com.elvalio.itelmobiledialer.contact.list.adapter.QueryContactListItem;

/**
 * Pages a contact query into ContactListItemCursorMapper sources, each watching the contacts,
 * block and subscriber tables that the list rows are built from.
 */
public class ContactDataSourceFactory_Impl extends DataSource.Factory<Integer, QueryContactListItem> {
    public final ContactDaoImpl database;
    public final SupportSQLiteQuery query;

    public ContactDataSourceFactory_Impl(ContactDaoImpl database, SupportSQLiteQuery query) {
        this.database = database;
        this.query = query;
    }

    @Override
    public DataSource<Integer, QueryContactListItem> create() {
        return new ContactListItemCursorMapper(this, database.database, query, false, "contacts", "block", "subscriber");
    }
}

package app.contacts.list;

import android.text.TextUtils;

import androidx.arch.core.util.Function;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.Transformations;
import androidx.lifecycle.ViewModel;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;
import androidx.room.RoomSQLiteQuery;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.contact.list.adapter.QueryContactListItem;

import app.database.dao.ContactDaoImpl;
import app.settings.AccountConfig;
import com.elvalio.itelmobiledialer.Config.DialerType;
import app.database.dao.ContactListDataSourceFactory3;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function1;

/**
 * The contacts of one page (contactType), paged and searched, and their names for the letter
 * index. phoneNumbers are left out (numbers already picked, for example).
 */
public class ContactListViewModel extends ViewModel {

    public ContactType contactType;
    public boolean includeAll;
    public List<String> phoneNumbers;

    /** The search as a LIKE pattern; "%" lists everything. */
    public final MutableLiveData<String> query = new MutableLiveData<>();
    public final LiveData<PagedList<ContactListItem>> pagedContacts;
    public final LiveData<List<String>> names;

    public ContactListViewModel(ContactType contactType, boolean includeAll, List<String> numberFilter) {
        this.contactType = contactType;
        this.includeAll = includeAll;
        this.phoneNumbers = numberFilter == null ? new ArrayList<String>() : numberFilter;
        pagedContacts = Transformations.switchMap(query, new Function1<String, LiveData<PagedList<ContactListItem>>>() {
            @Override
            public LiveData<PagedList<ContactListItem>> invoke(String search) {
                return pagedFor(search);
            }
        });
        final ContactQueryMapper nameQuery = new ContactQueryMapper(this);
        names = Transformations.switchMap(query, new Function1<String, LiveData<List<String>>>() {
            @Override
            public LiveData<List<String>> invoke(String search) {
                return (LiveData<List<String>>) nameQuery.apply(search);
            }
        });
        query.setValue("%");
    }

    /** Searches names and numbers containing the text; an empty text lists every contact. */
    public void search(String text) {
        query.setValue(text == null || text.isEmpty() ? "%" : "%" + text + "%");
    }

    /** Which contacts the page's type admits. */
    String typeFilter() {
        switch (contactType == null ? ContactType.ALL : contactType) {
            case APP:
                return " AND c.processed_number IN (SELECT number FROM subscriber)";
            case FAVORITE:
                return " AND c.is_favourite = 1";
            case BLOCKED:
                return " AND c.processed_number IN (SELECT number FROM block)";
            case NOT_BLOCKED:
                return " AND c.processed_number IN (SELECT number FROM subscriber) AND c.processed_number NOT IN (SELECT number FROM block)";
            default:
                return "";
        }
    }

    LiveData<PagedList<ContactListItem>> pagedFor(String search) {
        StringBuilder sql = new StringBuilder("SELECT c.*, IFNULL(s.presencestate, -1) AS presencestate, s.number AS subscriber_number, 0 AS is_header, "
                + "CASE WHEN c.processed_number IN (SELECT number FROM block) THEN 1 ELSE 0 END AS isBlocked "
                + "FROM contacts c LEFT JOIN subscriber s ON s.number = c.processed_number "
                + "WHERE c.isDeleted = 0 AND (c.name LIKE ? OR c.number LIKE ? OR c.processed_number LIKE ?)");
        sql.append(typeFilter());
        if (!phoneNumbers.isEmpty()) {
            sql.append(" AND c.processed_number NOT IN (");
            for (int i = 0; i < phoneNumbers.size(); i++) {
                sql.append(i == 0 ? "?" : ",?");
            }
            sql.append(")");
        }
        // Nameless contacts go last; the rest by name, ignoring case.
        sql.append(" GROUP BY c.processed_number ORDER BY (CASE WHEN c.name IS NULL OR c.name = '' THEN 1 ELSE 0 END), c.name COLLATE NOCASE ASC");
        RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(sql.toString(), 3 + phoneNumbers.size());
        for (int i = 1; i <= 3; i++) {
            statement.bindString(i, search);
        }
        int index = 4;
        for (String number : phoneNumbers) {
            if (number == null) {
                statement.bindNull(index++);
            } else {
                statement.bindString(index++, number);
            }
        }
        ContactDaoImpl dao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
        return new LivePagedListBuilder<>(new ContactListDataSourceFactory3(dao, statement).map(new Function<QueryContactListItem, ContactListItem>() {
            @Override
            public ContactListItem apply(QueryContactListItem row) {
                return toListItem(row);
            }
        }), 30).build();
    }

    static ContactListItem toListItem(QueryContactListItem row) {
        Contact contact = new Contact();
        contact.number = row.number;
        contact.name = row.name;
        contact.lookupKey = row.lookupKey;
        contact.contactId = row.contactId;
        contact.photoUri = row.photoUri;
        contact.processedNumber = row.processedNumber;
        contact.isFavorite = row.isFavorite;
        contact.publicKey = row.publicKey;
        contact.seed = row.seed;
        contact.designation = row.designation;
        contact.officeName = row.officeName;
        contact.isDeleted = row.isDeleted;
        contact.isSignedUp = row.isSignedUp;
        contact.profilePicture = row.profilePicture;
        contact.profileHash = row.profileHash;
        contact.email = row.email;
        contact.phoneNumber = row.phoneNumber;
        contact.sortOrder = row.sortOrder;
        ContactListItem item = ContactListItem.fromContact(contact, true);
        // The subscriber row, not the phone number, tells an app user (call, chat) from a contact
        // to invite; a PBX list keeps fromContact's answer.
        item.subscribeNumber = row.subscribeNumber;
        if (AccountConfig.dialerType != DialerType.Pbx) {
            item.hasPhoneNumber = !TextUtils.isEmpty(row.subscribeNumber);
        }
        return item;
    }
}

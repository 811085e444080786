/*
 * Maps a search string to a Room LiveData of contact query results, choosing the query by the view
 * model's contactType: APP, BLOCKED, NOT_BLOCKED, FAVORITE, or a general query for any other type.
 * Every branch has the same shape: SQL text with three LIKE slots for the search plus an exclusion
 * clause fed by the view model's phoneNumbers, a RoomSQLiteQuery bound in that order, and
 * createLiveData over the tables the SQL reads. The LiveData re-runs the query when those tables
 * change. The branches differ only in the filter before the LIKE group, the GROUP BY column, the
 * observed tables and the class wrapping the query.
 */
package app.contacts.list;

import androidx.room.RoomSQLiteQuery;

import androidx.recyclerview.widget.d0_2;

import app.chat.MailHeaders;
import app.database.dao.ContactDaoImpl;
import app.database.dao.ContactIdListQuery;
import app.database.dao.ContactNameListQuery;
import app.database.dao.ContactNumberListQuery;
import app.database.dao.ConversationNumberListQuery;
import app.database.dao.SubscriberNumberListQuery;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.contact.list.ContactType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import androidx.arch.core.util.Function;

public final class ContactQueryMapper implements Function {
    public final ContactListViewModel viewModel;

    public ContactQueryMapper(ContactListViewModel viewModel) {
        this.viewModel = viewModel;
    }

    @Override
    public final Object apply(Object obj) {
        ContactListViewModel contactListViewModel = this.viewModel;
        String search = (String) obj;
        // Defaults are written back into the view model, so later calls see an empty exclusion
        // list and the APP type instead of null.
        if (contactListViewModel.phoneNumbers == null) {
            contactListViewModel.phoneNumbers = new ArrayList();
        }
        if (contactListViewModel.contactType == null) {
            contactListViewModel.contactType = ContactType.APP;
        }
        // Switching on a null enum would throw, which the default set just above prevents.
        switch (contactListViewModel.contactType) {
            case APP:
                List list = contactListViewModel.phoneNumbers;
                ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                // APP keeps only contacts whose processed_number appears in the subscriber table,
                // then applies the name, number or processed-number match.
                StringBuilder acquire = MailHeaders.concat(contactDao, "SELECT name FROM contacts where processed_number in (SELECT number from subscriber) and (name like ", "?", " OR number like ", "?", " OR processed_number like ");
                // d0_2.a gets the builder, the closing of the LIKE group, the NOT IN opening, the
                // exclusion list and the tail clauses; its return value plus 3 becomes the
                // argument count for acquire.
                int appendPlaceholders = d0_2.a(acquire, "?", ") and processed_number not in (", list, acquire, ") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
                // The count must cover indexes 1 to 3 for the search and one more per exclusion
                // entry; with two phone numbers the loop below binds 4 and 5, so the total is 5.
                RoomSQLiteQuery acquire2 = RoomSQLiteQuery.acquire(acquire.toString(), appendPlaceholders + 3);
                // The search text is bound unchanged to all three LIKE slots, so any % wildcards
                // must already be in it. A null search binds NULL, and since LIKE NULL is never
                // true, no row matches.
                if (search == null) {
                    acquire2.bindNull(1);
                } else {
                    acquire2.bindString(1, search);
                }
                if (search == null) {
                    acquire2.bindNull(2);
                } else {
                    acquire2.bindString(2, search);
                }
                if (search == null) {
                    acquire2.bindNull(3);
                } else {
                    acquire2.bindString(3, search);
                }
                // Exclusion entries bind from index 4 in list order. A null entry becomes SQL
                // NULL, which makes the NOT IN test unknown for every row, so nothing is returned.
                Iterator it = list.iterator();
                int i = 4;
                while (it.hasNext()) {
                    String str = (String) it.next();
                    if (str == null) {
                        acquire2.bindNull(i);
                    } else {
                        acquire2.bindString(i, str);
                    }
                    i++;
                }
                // Observes contacts and subscriber, so edits to either table re-run the query;
                // false means the query is not wrapped in a transaction.
                return contactDao.database.getInvalidationTracker().createLiveData(new String[]{"contacts", "subscriber"}, false, new SubscriberNumberListQuery(contactDao, acquire2));
            case BLOCKED:
                List list2 = contactListViewModel.phoneNumbers;
                ContactDaoImpl contactDao2 = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                // BLOCKED keeps contacts whose processed_number is in the block table and uses the
                // same binding layout as APP.
                StringBuilder acquire3 = MailHeaders.concat(contactDao2, "SELECT name FROM contacts where processed_number in (SELECT number from block)and (name like ", "?", " OR number like ", "?", " OR processed_number like ");
                // Rows with a null or empty name sort last, then names sort case-insensitively,
                // e.g. "bob", "", "Alice" come out as Alice, bob, then the unnamed one.
                int appendPlaceholders2 = d0_2.a(acquire3, "?", ") and processed_number not in (", list2, acquire3, ") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
                RoomSQLiteQuery acquire4 = RoomSQLiteQuery.acquire(acquire3.toString(), appendPlaceholders2 + 3);
                if (search == null) {
                    acquire4.bindNull(1);
                } else {
                    acquire4.bindString(1, search);
                }
                if (search == null) {
                    acquire4.bindNull(2);
                } else {
                    acquire4.bindString(2, search);
                }
                if (search == null) {
                    acquire4.bindNull(3);
                } else {
                    acquire4.bindString(3, search);
                }
                Iterator it2 = list2.iterator();
                int i2 = 4;
                while (it2.hasNext()) {
                    String str2 = (String) it2.next();
                    if (str2 == null) {
                        acquire4.bindNull(i2);
                    } else {
                        acquire4.bindString(i2, str2);
                    }
                    i2++;
                }
                // Re-runs on changes to contacts or block; subscriber is not read here, so it is
                // not observed.
                return contactDao2.database.getInvalidationTracker().createLiveData(new String[]{"contacts", "block"}, false, new ContactNameListQuery(contactDao2, acquire4));
            case NOT_BLOCKED:
                List list3 = contactListViewModel.phoneNumbers;
                ContactDaoImpl contactDao3 = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                // NOT_BLOCKED needs both conditions: absent from block and present in subscriber.
                StringBuilder acquire5 = MailHeaders.concat(contactDao3, "SELECT name FROM contacts where processed_number not in (SELECT number from block)  and processed_number in (SELECT number from subscriber) and (name like ", "?", " OR number like ", "?", " OR processed_number like ");
                int appendPlaceholders3 = d0_2.a(acquire5, "?", ") and processed_number not in (", list3, acquire5, ")  group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
                RoomSQLiteQuery acquire6 = RoomSQLiteQuery.acquire(acquire5.toString(), appendPlaceholders3 + 3);
                if (search == null) {
                    acquire6.bindNull(1);
                } else {
                    acquire6.bindString(1, search);
                }
                if (search == null) {
                    acquire6.bindNull(2);
                } else {
                    acquire6.bindString(2, search);
                }
                if (search == null) {
                    acquire6.bindNull(3);
                } else {
                    acquire6.bindString(3, search);
                }
                Iterator it3 = list3.iterator();
                int i3 = 4;
                while (it3.hasNext()) {
                    String str3 = (String) it3.next();
                    if (str3 == null) {
                        acquire6.bindNull(i3);
                    } else {
                        acquire6.bindString(i3, str3);
                    }
                    i3++;
                }
                // All three tables feed the filter, so all three are observed.
                return contactDao3.database.getInvalidationTracker().createLiveData(new String[]{"contacts", "block", "subscriber"}, false, new ContactIdListQuery(contactDao3, acquire6));
            case FAVORITE:
                List list4 = contactListViewModel.phoneNumbers;
                ContactDaoImpl contactDao4 = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                // FAVORITE filters on is_favourite=1 only, with no subscriber or block check.
                StringBuilder acquire7 = MailHeaders.concat(contactDao4, " SELECT name FROM contacts  where is_favourite=1  and (name like ", "?", " OR number like ", "?", " OR processed_number like ");
                // Groups by contact_id instead of processed_number, so rows of one contact
                // collapse into one even across different processed numbers.
                int appendPlaceholders4 = d0_2.a(acquire7, "?", ") and processed_number not in (", list4, acquire7, ") group by contact_id ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
                RoomSQLiteQuery acquire8 = RoomSQLiteQuery.acquire(acquire7.toString(), appendPlaceholders4 + 3);
                if (search == null) {
                    acquire8.bindNull(1);
                } else {
                    acquire8.bindString(1, search);
                }
                if (search == null) {
                    acquire8.bindNull(2);
                } else {
                    acquire8.bindString(2, search);
                }
                if (search == null) {
                    acquire8.bindNull(3);
                } else {
                    acquire8.bindString(3, search);
                }
                Iterator it4 = list4.iterator();
                int i4 = 4;
                while (it4.hasNext()) {
                    String str4 = (String) it4.next();
                    if (str4 == null) {
                        acquire8.bindNull(i4);
                    } else {
                        acquire8.bindString(i4, str4);
                    }
                    i4++;
                }
                // Only contacts is read, so only contacts is observed.
                return contactDao4.database.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new ConversationNumberListQuery(contactDao4, acquire8));
            default:
                List list5 = contactListViewModel.phoneNumbers;
                ContactDaoImpl contactDao5 = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                // Default branch, reached by any contactType not handled above: no table filter,
                // just the search and the exclusion list over all contacts.
                StringBuilder acquire9 = MailHeaders.concat(contactDao5, "SELECT name FROM contacts where (name like ", "?", " OR number like ", "?", " OR processed_number like ");
                int appendPlaceholders5 = d0_2.a(acquire9, "?", ") and processed_number not in (", list5, acquire9, ") group by processed_number ORDER BY (case when name is null or name = ''  then 1 else 0 end), name COLLATE NOCASE ASC");
                RoomSQLiteQuery acquire10 = RoomSQLiteQuery.acquire(acquire9.toString(), appendPlaceholders5 + 3);
                if (search == null) {
                    acquire10.bindNull(1);
                } else {
                    acquire10.bindString(1, search);
                }
                if (search == null) {
                    acquire10.bindNull(2);
                } else {
                    acquire10.bindString(2, search);
                }
                if (search == null) {
                    acquire10.bindNull(3);
                } else {
                    acquire10.bindString(3, search);
                }
                Iterator it5 = list5.iterator();
                int i5 = 4;
                while (it5.hasNext()) {
                    String str5 = (String) it5.next();
                    if (str5 == null) {
                        acquire10.bindNull(i5);
                    } else {
                        acquire10.bindString(i5, str5);
                    }
                    i5++;
                }
                return contactDao5.database.getInvalidationTracker().createLiveData(new String[]{"contacts"}, false, new ContactNumberListQuery(contactDao5, acquire10));
        }
    }
}

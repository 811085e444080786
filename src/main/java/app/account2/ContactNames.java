package app.account2;

import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.MutableLiveData;
import androidx.room.RoomSQLiteQuery;

import app.callrecording.ui.ScreenUpdateObserver;
import app.database.dao.ContactDaoImpl;
import app.database.dao.ContactSummaryQuery;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Names of the user's contacts by number, filled from the contact list when the dashboard loads
 * it (ScreenUpdateObserver): the name shown for a number, its picture lookup key, and the pairing
 * of a processed number with the caller id it is reached under.
 */
public final class ContactNames {
    public static final HashMap<String, String> displayNames = new HashMap<>();
    public static final Set<String> knownNumbers = Collections.synchronizedSet(new HashSet<>());
    public static final ConcurrentHashMap<String, String> lookupKeys = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, String> callerIds = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, String> numbersByCallerId = new ConcurrentHashMap<>();
    /** Set each time the tables are filled, for lists that built their rows' names before. */
    public static final MutableLiveData<Integer> filled = new MutableLiveData<>();

    private ContactNames() {}

    /** The contact's name, or the number itself when it is not a contact. */
    public static String getDisplayName(String number) {
        if (number == null) {
            return "";
        }
        String name = displayNames.get(number);
        return name == null || name.isEmpty() ? number : name;
    }

    public static String getContactNameFromNumberOrEmail(String numberOrEmail) {
        return getDisplayName(numberOrEmail);
    }

    /**
     * Fills the tables from the CONTACTS table, again whenever it changes, while owner lives: the
     * dashboard, and a screen that can open without it (a share from another app).
     */
    public static void observe(LifecycleOwner owner, BaseActivity activity) {
        ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT name, processed_number, phoneNumber, photo_uri, profilePicture FROM CONTACTS", 0);
        contactDao.database.getInvalidationTracker().createLiveData(new String[]{"CONTACTS"}, false, new ContactSummaryQuery(contactDao, query))
                .observe(owner, new ScreenUpdateObserver(activity, 2));
    }

    /** The picture lookup key of the contact with this number or e-mail, or null. */
    public static String getLookupKey(String numberOrEmail) {
        return numberOrEmail == null ? null : lookupKeys.get(numberOrEmail);
    }
}

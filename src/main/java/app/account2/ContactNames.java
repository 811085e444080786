package app.account2;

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

    /** The picture lookup key of the contact with this number or e-mail, or null. */
    public static String getLookupKey(String numberOrEmail) {
        return numberOrEmail == null ? null : lookupKeys.get(numberOrEmail);
    }
}

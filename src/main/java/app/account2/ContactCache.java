package app.account2;

import android.content.Context;

import app.chat.model.ContactMessage;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Process-wide caches the chat and call screens read: contact cards shown in chats (by contact
 * key, at most 2048), contact pictures and lookup keys by number, subscribers, group names and the
 * numbers known as contacts. The dashboard creates the one instance (e2_2 task 9).
 */
public final class ContactCache {
    public static volatile ContactCache instance;

    public static final ConcurrentHashMap<String, ContactMessage> entries = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, String> contactPictures = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, String> contactLookupKeys = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, String> subscriberLookupKeys = new ConcurrentHashMap<>();
    public static final ConcurrentHashMap<String, String> groupNames = new ConcurrentHashMap<>();
    public static final Set<String> knownNumbers = Collections.synchronizedSet(new HashSet<>());

    public final Context context;

    public ContactCache(Context context) {
        this.context = context.getApplicationContext();
    }
}

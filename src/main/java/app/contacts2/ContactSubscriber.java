/*
 * Keeps SIP presence subscriptions in step with the phone's contacts. run() waits for a contact
 * map, then restores the numbers and names last sent from a private file. It diffs those against
 * the current contacts and queues batches in subscriberMap: type 0 for new or renamed numbers and
 * type 1 for removed ones. It then sends the queued batches in key order through the shared
 * SIPProvider while that provider is published and `running` stays true. The content observer
 * repeats the same diff 5 seconds after the last contact change. lastContacts, contactMultiMap and
 * sipProvider are static, so every instance shares them.
 */
package app.contacts2;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.database.ContentObserver;
import android.database.Cursor;
import android.net.Uri;
import android.os.AsyncTask;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.camera.camera2.internal.w0_2;

import app.account2.UserSession;
import androidx.core.content.ContextCompat;

import com.elvalio.itelmobiledialer.service.DialerService.DialerServiceAccount;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.configuration.AppUsersType;
import com.elvalio.itelmobiledialer.signalling.configuration.TransportType;
import com.elvalio.itelmobiledialer.signalling.model.SubscriberMultiMap;

import java.io.File;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.util.Map;
import java.util.Set;
import java.util.Timer;
import java.util.TimerTask;
import java.util.TreeMap;
import java.util.concurrent.ConcurrentHashMap;

import timber.log.Timber;

public class ContactSubscriber extends Thread {
    /**
     * Static, so each new ContactSubscriber replaces the provider used by all instances and by the
     * static loaders.
     */
    public static SIPProvider sipProvider;
    /**
     * Queued batches keyed by nextKey. Sending does not remove an entry; only removeSubscription
     * does, so an entry still present is sent again on the next pass.
     */
    public final ConcurrentHashMap<Integer, SubscriptionEntry> subscriberMap = new ConcurrentHashMap<>();
    /**
     * Pre-incremented on every put, so the first key is 1 and later batches always sort after
     * earlier ones.
     */
    public int nextKey;
    /**
     * Null means no load has finished yet; run() polls until it is non-null.
     */
    public volatile static SubscriberMultiMap contactMultiMap;
    public final static Object contactLock = new Object();

    /**
     * Number-to-name pairs already subscribed, used to find what changed. It is persisted to
     * LAST_CONTACTS.data.
     */
    public final static ConcurrentHashMap<String, String> lastContacts = new ConcurrentHashMap<>();

    /**
     * Set while a ContactLoadTask is loading, so a second task started meanwhile does nothing.
     */
    public volatile static boolean loadingContacts = false;
    public volatile boolean running = false;
    public volatile boolean notStarted = false;
    public static int threadCount;

    public Timer timer = null;
    public long lastTaskStart = 0;
    public long lastFinishTime = 0;
    /**
     * A debounced task does its work only if more than this many milliseconds (1000) have passed
     * since the previous task finished.
     */
    public long minInterval = 1 * 1000;
    public final ContentObserver contactObserver = new ContentObserver(null) {
        @Override
        public void onChange(boolean selfChange) {
            super.onChange(selfChange);
            Timber.d("contentObserver onChange()");
            // Cancelling the pending timer makes a burst of changes collapse into one run. Changes
            // at 0 s, 2 s and 3 s give a single run at 8 s.
            if (timer != null)
                timer.cancel();
            timer = new Timer();
            // Debounce contact changes before re-sending subscriptions
            timer.schedule(new TimerTask() {
                public void run() {
                    try {
                        Timber.d("started timer task");
                        if (sipProvider.getInstance() != null && !sipProvider.getInstance().IM)
                            return;
                        if (sipProvider == null)
                            return;
                        lastTaskStart = System.currentTimeMillis();
                        // Example: the last finish was at 10 000 and this start is at 10 800. The
                        // gap of 800 is not above 1000, so the task is skipped.
                        if (lastTaskStart - lastFinishTime > minInterval) {
                            // When not published, it re-registers with a 60 second expiry and
                            // pauses 500 ms before diffing.
                            if (!sipProvider.published) {
                                sipProvider.setRegisterExpiry(60);
                                sipProvider.register(sipProvider.configuration.messagingService.getUsername(), UserSession.getPassword());
                                try {
                                    Thread.sleep(500);
                                } catch (Exception e) {
                                    Timber.e(e);
                                }
                            }
                            try {
                                contactMultiMap = loadContactMap(sipProvider.context);
                                // Starts from all current contacts and drops each one whose stored
                                // name is unchanged. What remains is new numbers plus renamed
                                // ones: with stored {A:Ann} and current {A:Ann, B:Bob}, only B is
                                // sent.
                                ConcurrentHashMap<String, String> contactDiff = new ConcurrentHashMap<String, String>(contactMultiMap.getMap());
                                for (String mapKey : lastContacts.keySet()) {
                                    if (lastContacts.get(mapKey) != null && lastContacts.get(mapKey).equals(contactMultiMap.getNameKey(mapKey))) {
                                        contactDiff.remove(mapKey);
                                    }
                                }
                                sendSubscriptions(0, contactDiff.keySet());
                                // Records the sent numbers so the next diff treats them as known.
                                lastContacts.putAll(contactDiff);
                                // check delete contacts
                                ConcurrentHashMap<String, String> oldContacts = new ConcurrentHashMap<String, String>(lastContacts);
                                for (String key : contactMultiMap.keySet()) {
                                    oldContacts.remove(key);
                                }
                                lastContacts.keySet().removeAll(oldContacts.keySet());
                                sendSubscriptions(1, oldContacts.keySet());
                            } catch (Exception e) {
                                Timber.e("contentObserver , Exception : ", e);
                            }
                            Timber.d("end of contentObserver onChange()");
                            // Updated only when the diff block ran, so skipped tasks do not push
                            // back the interval.
                            lastFinishTime = System.currentTimeMillis();
                        }
                    } catch (Exception e) {
                        Timber.e("exception :", e);
                    }
                }
            }, 5 * 1000);
        }

        @Override
        public boolean deliverSelfNotifications() {
            return true;
        }
    };

    /**
     * One batch to send: `number` holds a ";"-joined string of formatted contacts, or "*". `type`
     * is 0 or 1 as passed to sendSubscriptions.
     */
    public class SubscriptionEntry {
        public String key;
        public String number;
        public int type;

        public SubscriptionEntry(int type, String number) {
            this.type = type;
            this.number = number;
            // The key ends with the current millisecond time from its seventh character onward.
            this.key = com.google.common.math.e_2.j() + String.valueOf(System.currentTimeMillis()).substring(6);
        }

    }

    /**
     * Gives "\"Name\"<number>", or "<number>" when neither the given name nor a lookup yields one.
     * An exception is logged, and whatever was built so far is returned.
     */
    public final StringBuilder formatContact(String number, String name) {
        StringBuilder contact = new StringBuilder();
        try {

            if (!TextUtils.isEmpty(name)) {
                contact.append("\"").append(name).append("\"");
            } else {
                name = lookupContactName(sipProvider.context, number);
                if (!TextUtils.isEmpty(name)) {
                    contact.append("\"").append(name).append("\"");
                }
            }
            contact.append("<").append(number).append(">");
        } catch (Exception e) {
            Timber.e(e);
        }
        return contact;
    }

    /**
     * Returns null without READ_CONTACTS permission or for a null or empty number. Otherwise it
     * joins the distinct display names matching the number with " or ", such as "Ann or Bob", or
     * returns "" when none match.
     */
    public static String lookupContactName(Context context, String phoneNumber_) {
        StringBuilder separatedContacts = new StringBuilder();
        if (ContextCompat.checkSelfPermission(context, Manifest.permission.READ_CONTACTS) == PackageManager.PERMISSION_GRANTED && phoneNumber_ != null && !phoneNumber_.equals("")) {
            String phoneNumber = phoneNumber_;
            Uri lookupUri = Uri.withAppendedPath(ContactsContract.PhoneLookup.CONTENT_FILTER_URI, Uri.encode(phoneNumber));
            Cursor cursor = context.getContentResolver().query(lookupUri, new String[]{ContactsContract.PhoneLookup.DISPLAY_NAME, ContactsContract.PhoneLookup._ID}, null, null,
                    ContactsContract.PhoneLookup.DISPLAY_NAME + " ASC");
            if (cursor != null) {
                if (cursor.moveToFirst()) {
                    do {
                        int nameFieldColumnIndex = cursor.getColumnIndexOrThrow(ContactsContract.PhoneLookup.DISPLAY_NAME);
                        String name = cursor.getString(nameFieldColumnIndex);
                        if (name != null && !separatedContacts.toString().contains(name)) {
                            if (separatedContacts.length() > 0)
                                separatedContacts.append(" or ");
                            separatedContacts.append(name);
                        }
                    } while (cursor.moveToNext());
                }
                // Closed only after all rows are read; a thrown column lookup would skip this
                // close.
                cursor.close();
            }
            return separatedContacts.toString();
        }
        return null;
    }

    /**
     * Locks the map because sendSubscriptions and run() also take this lock while changing or
     * copying it.
     */
    public void removeSubscription(int mId) {
        synchronized (subscriberMap) {
            subscriberMap.remove(mId);
            Timber.i(" removing sub " + mId);
        }
    }

    // Packs contacts into entries of under 400 characters each
    public final void sendSubscriptions(int msgType, Set<String> numbers) {
        // When adding the next contact would reach 400 characters, the current batch is queued and
        // a new one starts. A batch of 390 plus a contact of 15 gives 405, so the 390 batch is
        // flushed. A first contact of 400 or more flushes an empty batch, which the send loop
        // skips. Any exception ends the loop, and only the batches queued so far stay.
        try {
            StringBuilder contacts = new StringBuilder();
            for (String number : numbers) {
                // The number is normalized with the session country code for sending, while the
                // name comes from contactMultiMap under the original key.
                StringBuilder contact = formatContact(
                        DeviceUtils.normalizePhoneNumber(number, UserSession.getCountryCode()),
                        contactMultiMap.getStrValue(number));
                if (contacts.length() + contact.length() < 400) {
                    contacts.append(contact).append(";");
                } else {
                    synchronized (subscriberMap) {
                        subscriberMap.put(++nextKey, new SubscriptionEntry(msgType, contacts.toString()));
                    }
                    contacts.setLength(0);
                    contacts.append(contact).append(";");
                }
            }
            // Queues the final partial batch; an empty number set queues nothing.
            if (contacts.length() != 0) {
                synchronized (subscriberMap) {
                    subscriberMap.put(++nextKey, new SubscriptionEntry(msgType, contacts.toString()));
                }
            }
        } catch (Exception ex) {
            Timber.e(ex);
        }
    }

    public ContactSubscriber(SIPProvider sipProvider_) {
        // threadCount rises with every instance, giving each thread a distinct name.
        super("SubscribeThread_" + (++threadCount));
        sipProvider = sipProvider_;
        // Set here, not in run(): a close() that comes before the thread runs stops it
        running = true;
        // Cleared when run() starts.
        notStarted = true;
        timer = new Timer();
        Timber.i("new SubscibeThread created with id" + threadCount);
    }

    /**
     * Serializes lastContacts with Java serialization into the app-private file that run() reads
     * back. MODE_PRIVATE replaces its earlier contents, and failures are only logged.
     */
    public void saveLastContacts() {
        try {
            File file = new File("LAST_CONTACTS.data");
            if (file.exists()) {
                file.delete();
            }
            ObjectOutputStream oos = new ObjectOutputStream(this.sipProvider.context.openFileOutput("LAST_CONTACTS.data", Context.MODE_PRIVATE));
            oos.writeObject(lastContacts);
            oos.close();
        } catch (Exception e2) {
            Timber.e("LoadLastContactFromFile", e2);
        }

    }

    /**
     * Never returns null. A null context or resolver, or no rows, gives an empty map, and an empty
     * map still ends run()'s wait. Phone rows are read sorted by display name.
     */
    public static SubscriberMultiMap loadContactMap(Context context) {
        String number;
        String name;
        SubscriberMultiMap contactMap = new SubscriberMultiMap();
        if (context != null && context.getContentResolver() != null) {
            Cursor cursor;
            Uri CONTENT_URI = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
            String DISPLAY_NAME = ContactsContract.CommonDataKinds.Phone.DISPLAY_NAME;
            String[] projection = {DISPLAY_NAME, ContactsContract.CommonDataKinds.Phone.NUMBER};
            String sortOrder = DISPLAY_NAME + " COLLATE LOCALIZED ASC";
            if ((cursor = context.getContentResolver().query(CONTENT_URI, projection, null, null, sortOrder)) != null && cursor.moveToFirst()) {
                do {
                    name = cursor.getString(cursor.getColumnIndex(DISPLAY_NAME));
                    number = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    if (!TextUtils.isEmpty(number)) {
                        // Keeps digits only, so "+1 (555) 010-2000" becomes "15550102000" before
                        // normalization. Rows sharing a normalized number go to the same key.
                        number = number.replaceAll("\\D", "");
                        number = DeviceUtils.normalizePhoneNumber(number, UserSession.getCountryCode());
                        contactMap.put(number, name);
                    }
                } while (cursor.moveToNext());
                cursor.close();
            } else if (cursor != null) {
                cursor.close();
            }
        }
        return contactMap;
    }

    /**
     * Loads the contact map in the background and wakes anyone waiting on contactLock.
     */
    public class ContactLoadTask extends AsyncTask<Void, Void, Void> {
        @Override
        public Void doInBackground(Void... params) {
            if (!loadingContacts) {
                loadingContacts = true;
                // Cleared first so waiters keep waiting until this load completes.
                contactMultiMap = null;
                try {
                    Thread.sleep(500);
                } catch (Exception e) {
                    Timber.e(e);
                }
                ContactSubscriber.contactMultiMap = ContactSubscriber.loadContactMap(ContactSubscriber.sipProvider.context);

                try {
                    synchronized (contactLock) {
                        // Wakes run() at once; its 100 ms timed wait would also see the new map
                        // without this.
                        contactLock.notify();
                    }
                } catch (Exception th) {
                }
                loadingContacts = false;
            }
            return null;
        }

        @Override
        public void onPostExecute(Void result) {
            super.onPostExecute(result);
        }

        @Override
        public void onPreExecute() {
            super.onPreExecute();
        }
    }

    @Override
    public void run() {
        Timber.i("in run()");
        // For any other transport it returns here, before the observer is registered and before
        // the cleanup at the end.
        if (sipProvider.configuration.transportType != TransportType.SIP)
            return;

        // In other modes no load starts here. The wait below then ends only once something else
        // sets contactMultiMap, such as the observer's timer task.
        if (app.settings.CodecConfig.appUsersType == AppUsersType.USE_PHONE_CONTACT) {
            // A map an earlier subscriber loaded would end the wait below, and the load's own
            // clearing would then leave run() reading null.
            contactMultiMap = null;
            new ContactLoadTask().executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        }

        notStarted = false;
        // Registered before the wait, so contact edits made during the initial load still schedule
        // a diff.
        sipProvider.context.getContentResolver().registerContentObserver(ContactsContract.Contacts.CONTENT_URI, true, contactObserver);


        Timber.i("(contactMultiMap == null): " + (contactMultiMap == null));
        // Polls in 100 ms steps until a map is present.
        while (contactMultiMap == null) {
            try {
                synchronized (contactLock) {
                    Timber.i("Going to wait");
                    contactLock.wait(100);
                }
            } catch (InterruptedException e) {
                Timber.e(e);
            }
        }

        try {
            // On a first run the file is absent. The exception is logged and lastContacts stays
            // empty, which selects the full-subscription branch below.
            ObjectInputStream ois = new ObjectInputStream(sipProvider.context.openFileInput("LAST_CONTACTS.data"));
            ConcurrentHashMap<String, String> contactConcurrentHashMap = (ConcurrentHashMap<String, String>) ois.readObject();
            lastContacts.putAll(contactConcurrentHashMap);

            Timber.e("LoadLastContactFromFile lastContact.size: " + lastContacts.size());

            ois.close();
        } catch (Exception e2) {
            Timber.e("LoadLastContactFromFile", e2);
        }

        StringBuilder initialLog = w0_2.b("sendInitialSubcription()", new Object[0],
                "prepareSubscriptionMap() lastContact.size(): ");
        Timber.i(initialLog.append(lastContacts.size()).toString());
        // Nothing stored: subscribe every current contact. If that queues nothing, a lone "*"
        // entry is queued instead.
        if (lastContacts.size() == 0) {
            lastContacts.putAll(contactMultiMap.getMap());
            Timber.i("prepareSubscriptionMap() contactMultiMap.size(): " + contactMultiMap.size());
            sendSubscriptions(0, contactMultiMap.keySet());
            if (subscriberMap.size() == 0) {
                synchronized (subscriberMap) {
                    subscriberMap.put(++nextKey, new SubscriptionEntry(0, "*"));
                }
            }
        } else {
            Timber.i("secondarySubscription()");
            try {
                synchronized (subscriberMap) {
                    // Queued before the diff batches, so "*" gets the lowest new key and is sent
                    // ahead of them.
                    subscriberMap.put(++nextKey, new SubscriptionEntry(0, "*"));
                    // Same new-or-renamed and deleted diff as the observer task, done while
                    // holding the queue lock.
                    ConcurrentHashMap<String, String> torecover = new ConcurrentHashMap<String, String>(contactMultiMap.getMap());
                    Timber.i("secondarySubscription total contacts: " + torecover.size());
                    Timber.i("secondarySubscription lastContacts size: " + lastContacts.size());
                    for (String key : lastContacts.keySet()) {
                        if (lastContacts.get(key) != null && lastContacts.get(key).equals(contactMultiMap.getNameKey(key)))
                            torecover.remove(key);
                    }
                    Timber.i("secondarySubscription final numbers to send subscribe: " + torecover.size());
                    sendSubscriptions(0, torecover.keySet());
                    lastContacts.putAll(torecover);
                    Timber.i("secondarySubscription final lastContacts size adding additional numbers: " + lastContacts.size());
                    // check delete contacts
                    ConcurrentHashMap<String, String> oldContacts = new ConcurrentHashMap<String, String>(lastContacts);
                    for (String key : contactMultiMap.keySet()) {
                        oldContacts.remove(key);
                    }
                    lastContacts.keySet().removeAll(oldContacts.keySet());
                    Timber.i("secondarySubscription final lastContacts size deleting numbers: " + lastContacts.size());
                    sendSubscriptions(1, oldContacts.keySet());
                }
            } catch (Exception e) {
                Timber.e(e);
            }
        }

        // Sending happens only when the provider's IM flag is set; otherwise the thread goes
        // straight to cleanup.
        if (SIPProvider.getInstance().IM) {
            while (running && sipProvider.configuration.transportType == TransportType.SIP) {
                try {
                    if (!sipProvider.published) {
                        Thread.sleep(1000);
                        continue;
                    }

                    TreeMap<Integer, SubscriptionEntry> tempMap;
                    synchronized (subscriberMap) {
                        // Copied under the lock into a TreeMap, so sends go in ascending key order
                        // and concurrent queuing cannot disturb the iteration.
                        tempMap = new TreeMap<>(subscriberMap);
                    }
                    // With an empty queue, the current contacts are recorded as the sent state and
                    // saved to the file.
                    if (tempMap.size() == 0) {
                        Timber.w("sending subscription subscriberMap.size() == 0");
                        lastContacts.clear();
                        lastContacts.putAll(contactMultiMap.getMap());
                        saveLastContacts();
                    }
                    if (!sipProvider.published) {
                        Thread.sleep(1000);
                        continue;
                    }

                    for (Map.Entry<Integer, SubscriptionEntry> entry : tempMap.entrySet()) {
                        if (!running)
                            break;
                        // Losing publication mid-pass abandons the rest of this pass; the outer
                        // loop then waits for publication again.
                        if (!sipProvider.published) {
                            Thread.sleep(1000);
                            Timber.w("sending subscription NOT PUBLISHED inner");
                            break;
                        }

                        int mId = entry.getKey();//incremental key
                        SubscriptionEntry temp = entry.getValue();
                        // Empty batches, such as those from an oversized first contact, are
                        // skipped.
                        if (temp.number.length() == 0) {
                            continue;
                        }

                        // Passes the batch's map key and its time-based key along with the
                        // contacts and type.
                        sipProvider.sendSubscribe(temp.number, temp.type, mId, temp.key);
                        Timber.i("sending subscription subscriberMap.size: " + tempMap.entrySet().size() + " contactMap.size: " + subscriberMap.size() + " \nnumber: " + temp.number + " and type " + temp.type);
                        Thread.sleep(50);
                    }

                    // Each pass waits 2 s, then until the provider has no pending subscribes, then
                    // another 2 s before resending the queue.
                    Thread.sleep(2 * 1000);
                    // Wait until all sent subscriptions are answered
                    while (running && sipProvider.pendingSubscribes.size() > 0) {
                        Thread.sleep(1000);
                    }
                    Thread.sleep(2 * 1000);
                } catch (Exception e) {
                    Timber.e(e);
                }
            }
        }
        // Reached when the loop stops or IM is off. It unregisters the observer and cancels any
        // pending debounced task.
        running = false;
        sipProvider.context.getContentResolver().unregisterContentObserver(contactObserver);
        if (timer != null)
            timer.cancel();
    }
}

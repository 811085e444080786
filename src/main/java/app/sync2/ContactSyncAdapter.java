/*
 * A contact sync adapter that links device phone contacts to rows under the app's own account.
 * findMatchingContacts queries phone rows whose raw or normalized number is in the given list, or
 * whose normalized number is in altNumbers. It collects one key per match into the matches list.
 * readRawContact fetches the first raw contact id and display name for a contact. addContactRows
 * then inserts a new raw contact with a name row and three custom-MIME number rows, and asks the
 * aggregator to keep it together with that raw contact. onPerformSync only starts a background
 * thread when contact sync is enabled in AppConfig. The lists are instance state that accumulates
 * across calls, and resolver is static, so each new adapter replaces it.
 */
package app.sync2;

import app.settings.AppConfig;

import android.accounts.Account;
import android.annotation.SuppressLint;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.ContentProviderOperation;
import android.content.ContentResolver;
import android.content.Context;
import android.content.SyncResult;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.provider.ContactsContract;
import android.text.TextUtils;

import androidx.camera.core.a1_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.ArrayList;
import java.util.List;

import timber.log.Timber;

public class ContactSyncAdapter extends AbstractThreadedSyncAdapter {
    public List<String> numbers = new ArrayList<>();
    public List<String> names = new ArrayList<>();
    /**
     * Matched against NORMALIZED_NUMBER, so it must be filled before findMatchingContacts runs.
     */
    public List<String> altNumbers = new ArrayList<>();
    /**
     * Entries look like "package:contactId:normalizedNumber:displayName". Nothing in this class
     * clears the list, so results from earlier calls remain.
     */
    public List<String> matches = new ArrayList<>();
    public static ContentResolver resolver;


    public ContactSyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
        resolver = context.getContentResolver();
    }

    // Escapes single quotes so the values can be embedded in a quoted SQL IN list.
    private static String joinQuoted(List<String> values) {
        List<String> escaped = new ArrayList<>();
        for (String value : values) {
            // Doubling each quote keeps the value inside its SQL string literal. For example,
            // ["a'b","c"] joins to "a''b','c", which the caller wraps as ('a''b','c'). A null
            // element passes through unchanged to the join.
            escaped.add(value == null ? null : value.replace("'", "''"));
        }
        return TextUtils.join("','", escaped);
    }

    public void findMatchingContacts(List<String> numbersToSync) {
        // For an empty list the clause becomes IN (''), which matches only empty values. The
        // NUMBER test compares the stored number exactly as typed, while the two NORMALIZED_NUMBER
        // tests compare the normalized form.
        final String SELECT_BOTH = ContactsContract.CommonDataKinds.Phone.NUMBER + " IN ('" + joinQuoted(numbersToSync) + "') OR " + ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + " IN ('" + joinQuoted(altNumbers) + "') OR " + ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER + " IN ('" + joinQuoted(numbersToSync) + "')";
        String[] projection = new String[]{
                ContactsContract.CommonDataKinds.Phone.CONTACT_ID,
                ContactsContract.Contacts.DISPLAY_NAME,
                ContactsContract.CommonDataKinds.Phone.NUMBER,
                ContactsContract.CommonDataKinds.Phone.NORMALIZED_NUMBER
        };

        // Query and loop over every matching phone number
        Cursor contacts = resolver.query(ContactsContract.CommonDataKinds.Phone.CONTENT_URI, projection, SELECT_BOTH, null, null);

        Timber.d("syncContact 7 getContactId start");
        // A null cursor skips the loop and the close.
        while (contacts != null && contacts.moveToNext()) {
            String cId = contacts.getString(0);
            String cName = contacts.getString(1);
            String cNumber = contacts.getString(2);
            // For example, contact id "12" named "Ann" gives "pkg:12:<normalized number>:Ann",
            // where pkg is this app's package name.
            String cCode = getContext().getPackageName() + ":" + cId + ":" + PhoneNumberFormatter.normalizeNumber(cNumber) + ":" + cName;
            Timber.d(contacts.getString(3) + " syncContact 7 getContactId " + cId + ", " + cName + ", " + cNumber + ", " + cCode);
            // One contact can return several rows with the same number, and the contains check
            // stores that key only once. The check is a linear scan of the whole list.
            if (!matches.contains(cCode))
                matches.add(cCode);
        }
        Timber.d("syncContact 7 getContactId finished size: %s", matches.size());
        if (contacts != null)
            contacts.close();
    }

    /**
     * Uses only the first raw contact found for the contact id. If none is found, both fields keep
     * their default empty strings.
     */
    @SuppressLint("Range")
    public ContactInfo readRawContact(String contactId) {
        ContactInfo contactInfo = new ContactInfo();

        Uri rawContactsUri = ContactsContract.RawContacts.CONTENT_URI;
        String[] rawContactsProjection = new String[]{ContactsContract.RawContacts._ID, ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY};
        String rawContactsSelection = ContactsContract.RawContacts.CONTACT_ID + " = ?";
        String[] rawContactsSelectionArgs = new String[]{contactId};
        Cursor rawContactsCursor = resolver.query(rawContactsUri, rawContactsProjection, rawContactsSelection, rawContactsSelectionArgs, null);
        if (rawContactsCursor != null && rawContactsCursor.moveToFirst()) {
            contactInfo.rawContactId = rawContactsCursor.getString(rawContactsCursor.getColumnIndex(ContactsContract.RawContacts._ID));
            contactInfo.displayName = rawContactsCursor.getString(rawContactsCursor.getColumnIndex(ContactsContract.RawContacts.DISPLAY_NAME_PRIMARY));
        }
        if (rawContactsCursor != null)
            rawContactsCursor.close();

        return contactInfo;
    }

    /**
     * Builds one batch of six operations. Operation 0 inserts the raw contact, and every later row
     * refers back to index 0 for its raw contact id, so operation 0 must stay first.
     */
    public final void addContactRows(Account account, String cId, ContactInfo contactInfo, String number) {
        Timber.i("updating contact: %s accountType: %s", cId, account.type);

        ArrayList<ContentProviderOperation> operationList = new ArrayList<>();

        // Only accounts whose type equals this app's package name receive rows. Any other account
        // returns before anything is written.
        if (!account.type.equals(getContext().getPackageName())) {
            return;
        }

        // adding contact to row
        ContentProviderOperation.Builder builder = ContentProviderOperation.newInsert(ContactsContract.RawContacts.CONTENT_URI);
        builder.withValue(ContactsContract.RawContacts.ACCOUNT_NAME, account.name);
        builder.withValue(ContactsContract.RawContacts.ACCOUNT_TYPE, account.type);
        // SYNC1 records the device contact id that this raw contact mirrors.
        builder.withValue(ContactsContract.RawContacts.SYNC1, cId);
        operationList.add(builder.build());


        // adding display name to row
        builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0);
        builder.withValue(ContactsContract.Data.MIMETYPE, ContactsContract.CommonDataKinds.StructuredName.CONTENT_ITEM_TYPE);
        builder.withValue(ContactsContract.CommonDataKinds.StructuredName.DISPLAY_NAME, contactInfo.displayName);
        operationList.add(builder.build());

        // adding IM number to row
        builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0);
        builder.withValue(ContactsContract.Data.MIMETYPE, getContext().getString(R.string.mimetype_im));
        // The custom rows keep the number in DATA1, a short type label in DATA2 and the display
        // text in DATA3.
        builder.withValue(ContactsContract.Data.DATA1, number);
        builder.withValue(ContactsContract.Data.DATA2, "Message");
        builder.withValue(ContactsContract.Data.DATA3, getContext().getString(R.string.app_name) + " Message (" + number + ")");
        operationList.add(builder.build());

        // adding call number to row
        builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0);
        builder.withValue(ContactsContract.Data.MIMETYPE, getContext().getString(R.string.mimetype_call));
        builder.withValue(ContactsContract.Data.DATA1, number);
        builder.withValue(ContactsContract.Data.DATA2, "Free Call");
        builder.withValue(ContactsContract.Data.DATA3, getContext().getString(R.string.app_name) + " Free Call (" + number + ")");
        operationList.add(builder.build());

        // adding out call number to row
        builder = ContentProviderOperation.newInsert(ContactsContract.Data.CONTENT_URI);
        builder.withValueBackReference(ContactsContract.Data.RAW_CONTACT_ID, 0);
        builder.withValue(ContactsContract.Data.MIMETYPE, getContext().getString(R.string.mimetype_out_call));
        builder.withValue(ContactsContract.Data.DATA1, number);
        builder.withValue(ContactsContract.Data.DATA2, "OutCall");
        builder.withValue(ContactsContract.Data.DATA3, getContext().getString(R.string.app_name) + " Out Call (" + number + ")");
        operationList.add(builder.build());

        //merging contact with aggregation
        builder = ContentProviderOperation.newUpdate(ContactsContract.AggregationExceptions.CONTENT_URI);
        // TYPE_KEEP_TOGETHER tells the contacts aggregator to join the new raw contact (back
        // reference 0) with contactInfo.rawContactId, so both show as one contact.
        builder.withValue(ContactsContract.AggregationExceptions.TYPE, ContactsContract.AggregationExceptions.TYPE_KEEP_TOGETHER);
        builder.withValueBackReference(ContactsContract.AggregationExceptions.RAW_CONTACT_ID1, 0);
        builder.withValue(ContactsContract.AggregationExceptions.RAW_CONTACT_ID2, contactInfo.rawContactId);
        operationList.add(builder.build());

        try {
            // Any failure is only logged, and the caller gets no signal that the rows were not
            // written.
            resolver.applyBatch(ContactsContract.AUTHORITY, operationList);
        } catch (Exception e) {
            Timber.w(e);
        }
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider, SyncResult syncResult) {
        Timber.d("syncContact 4 onPerformSync start %s", account.toString());

        if (AppConfig.syncContactsEnabled) {
            new Thread(new a1_2(this, account, 6)).start();
        }
    }

    /**
     * Defaults are empty strings, so a failed lookup yields "" rather than null.
     */
    public static class ContactInfo {
        public String rawContactId = "";
        public String displayName = "";
    }
}

/*
 * Keeps the app's CONTACTS table in step with the device contacts provider.
 * deleteNativelyRemovedContacts reads the distinct contact ids stored in the app and deletes the
 * ones that no longer appear in a provider cursor. syncModifiedContacts deletes every contact id
 * found in a cursor of changed rows, then rebuilds those rows as Contact objects and inserts them
 * again. Both use deleteContactsById for the deletes, and both are static synchronized, so they
 * lock on the class and cannot run at the same time. The DAO is cast to ContactDaoImpl so that its
 * RoomDatabase can be used directly.
 */
package app.contactdb;

import androidx.room.util.StringUtil;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import androidx.room.RoomDatabase;

import app.account2.UserSession;
import app.database.dao.ContactDao2;
import app.database.dao.ContactDaoImpl;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;



import java.io.IOException;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import timber.log.Timber;

public class ContactSync {

    public static synchronized void deleteNativelyRemovedContacts(Cursor nativeLoadedContacts) {

        ContactDaoImpl contactDao2 = (ContactDaoImpl) AppDatabase.getInstance().getDaoU();

        // DISTINCT puts each stored contact id in the list once, so the single remove per native
        // id below clears it fully.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT DISTINCT contact_id FROM CONTACTS", 0);
        contactDao2.database.assertNotSuspendingTransaction();
        Cursor appContactsCursor = DBUtil.query(contactDao2.database, query, false, null);

        List<String> alreadyLoadedAppContacts;
        try {
            alreadyLoadedAppContacts = new ArrayList<>(appContactsCursor.getCount());
            while (appContactsCursor.moveToNext()) {
                alreadyLoadedAppContacts.add(appContactsCursor.getString(0));
            }
        } finally {
            appContactsCursor.close();
            query.release();
        }

        // Reads rows forward from the cursor's current position, so a cursor that has not been
        // moved yet is read from its first row.
        if (nativeLoadedContacts.moveToNext()) {

            do {
                // List.remove(Object) drops the matching app id; the ids left afterwards exist in
                // the app DB but not in the native cursor.
                alreadyLoadedAppContacts.remove(nativeLoadedContacts.getString(nativeLoadedContacts.getColumnIndex(ContactsContract.Contacts.Entity.CONTACT_ID)));
            } while (nativeLoadedContacts.moveToNext());

        }
        if (alreadyLoadedAppContacts.size() > 0) {

            Timber.i("Delete Contacts Command for native delete:" + alreadyLoadedAppContacts.size());

            deleteContactsById(alreadyLoadedAppContacts);

        }

    }

    /**
     * Deletes CONTACTS rows whose contact_id is in the list, in batches of ten. For example, 23
     * ids run as sublists [0,10), [10,20) and [20,23), each with its own statement and
     * transaction. An empty list runs no query.
     */
    public static void deleteContactsById(List<String> contactIds) {

        Timber.i("Delete Contacts:" + contactIds.size());

        int step = 0;
        int STEPSIZE=10;

        while (step < contactIds.size()) {

            ContactDao2 contactDao2 = AppDatabase.getInstance().getDaoU();

            // Math.min clamps the last batch to the list end, so the sublist never goes past the
            // end.
            List<String> contactIdsPart = contactIds.subList(step, Math.min((step + STEPSIZE), contactIds.size()));

            ContactDaoImpl contactDao = (ContactDaoImpl) contactDao2;
            contactDao.database.assertNotSuspendingTransaction();

            StringBuilder queryBuilder = new StringBuilder();
            queryBuilder.append("DELETE FROM CONTACTS WHERE contact_id IN (");
            // one "?" placeholder per id
            StringUtil.appendPlaceholders(queryBuilder, contactIdsPart.size());
            String sql = queryBuilder.append(")").toString();

            SupportSQLiteStatement statement = contactDao.database.compileStatement(sql);
            int argIndex = 1;
            for (String contactId : contactIdsPart) {
                if (contactId == null) {
                    // A null id binds SQL NULL; since IN never matches NULL, no row is deleted for
                    // it.
                    statement.bindNull(argIndex);
                } else {
                    statement.bindString(argIndex, contactId);
                }
                argIndex++;
            }

            RoomDatabase database = contactDao.database;
            database.beginTransaction();
            try {
                // Each batch is committed separately, so if a later batch throws, the earlier
                // batches stay deleted.
                statement.executeUpdateDelete();
                contactDao.database.setTransactionSuccessful();
            } finally {
                contactDao.database.endTransaction();
                try {
                    // Closing the statement is in the finally block, so it runs whether or not the
                    // delete succeeded; a close failure is only logged.
                    statement.close();
                } catch (IOException e) {
                    Timber.i("Statement close error : " + e.getMessage());
                }
            }

            step = step + STEPSIZE;

        }

    }

    public static synchronized void syncModifiedContacts(Cursor cursor){

        /*
            Modified contacts are removed from the app DB and inserted again below
         */
        List<String> contactsIds = new ArrayList<>();

        // First pass: gathers the contact id of every row, with repeats, so that all of these
        // contacts are deleted before they are reinserted.
        if (cursor.moveToFirst()) {
            do {
                contactsIds.add(cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.Entity.CONTACT_ID)));
            } while (cursor.moveToNext());
        }

        Timber.i("Delete Contacts Command for native modify:" + contactsIds.size());

        deleteContactsById(contactsIds);

        HashSet<String> contactIds = new HashSet<>();
        HashSet<String> uniqueParsedNumber = new HashSet<>();

        long t2 = System.currentTimeMillis();

        int contactFoundBefore = 0;

        // A non-empty country code selects formatWithCountryCode with the session's length
        // setting; otherwise the plain format is used.
        String CountryCode = UserSession.getCountryCode();
        int lengthfrom = UserSession.getLengthFrom();

        List<Contact> contactList = new ArrayList<>();
        List<String> failedContactsNumbers = new ArrayList<String>();

        // Second pass over the same cursor; moveToFirst rewinds it after the first loop has moved
        // it to the end.
        if (cursor.moveToFirst()) {
            do {
                // Counts cursor rows, which are phone entries; one contact with several numbers
                // adds several, so this can exceed contactIds.size().
                contactFoundBefore++;
                String id = "";
                int failedBefore = failedContactsNumbers.size();
                try {
                    id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.NUMBER));
                    String name = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.DISPLAY_NAME));
                    String lookupKey = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.LOOKUP_KEY));
                    String contact_id = cursor.getString(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.CONTACT_ID));
                    int isStarred = cursor.getInt(cursor.getColumnIndex(ContactsContract.CommonDataKinds.Phone.STARRED));

                    contactIds.add(contact_id);

                    String photo_uri = cursor.getString(cursor.getColumnIndex(ContactsContract.Contacts.PHOTO_URI));

                    Uri uri = null;
                    if (photo_uri != null)
                        uri = Uri.parse(photo_uri);

                    String photoUri = uri != null ? uri.toString() : "";

                    // The number is added before formatting and removed once formatting succeeds,
                    // so a formatter exception leaves it recorded as failed.
                    failedContactsNumbers.add(id);

                    String processedNumber = CountryCode.length() > 0 ? PhoneNumberFormatter.formatWithCountryCode(id, lengthfrom) : PhoneNumberFormatter.format(id);

                    uniqueParsedNumber.add(processedNumber);

                    failedContactsNumbers.remove(id);

                    contactList.add(Contact.newBuilder()
                            .setContact_id(contact_id)
                            .setFavorite(isStarred == 1 ? true : false)
                            .setLookUpKey(lookupKey)
                            .setName(name)
                            .setNumber(id)
                            .setPhotoUri(photoUri)
                            .setProcessedNumber(processedNumber)
                            .setPhoneNumber(processedNumber)
                            .build());

                } catch (Exception e) {
                    // If the exception came before the add, the list size has not changed, so the
                    // id is added here; it stays "" when reading NUMBER itself threw.
                    if (failedContactsNumbers.size() == failedBefore) {
                        failedContactsNumbers.add(id);
                    }
                    Timber.i("Contact Loading error : " + e.getMessage());
                    e.printStackTrace();
                }

            } while (cursor.moveToNext());
        }

        StringBuilder contactLoadingLog = new StringBuilder();

        contactLoadingLog.append("Total Contact entry Found: ").append(contactFoundBefore).append("\n");
        contactLoadingLog.append("failed to process contacts:").append(failedContactsNumbers.size()).append("\n");
        contactLoadingLog.append("failed numbers:");

        for (String failedContactsNumber : failedContactsNumbers) {
            contactLoadingLog.append(failedContactsNumber).append(",");
        }
        contactLoadingLog.append("\n");
        contactLoadingLog.append("unique processed number:").append(uniqueParsedNumber.size()).append("\n");

        contactLoadingLog.append("#################\n App contact = unique processed number= ").append(uniqueParsedNumber.size());

        // The loading log is saved only when none is stored yet, so later syncs do not overwrite
        // the first one.
        if (UserSession.getString("contact_loading_log", "").equals("")) {

            UserSession.putString("contact_loading_log", contactLoadingLog.toString());
        }

        Timber.i("Native Contact found " + contactFoundBefore + " Unique contact id " + contactIds.size() + " Inserting Contacts " + contactList.size() + " unique processed number " + uniqueParsedNumber.size() + " failed : " + failedContactsNumbers.size());

        ((ContactDaoImpl) AppDatabase.getInstance().getDaoU()).insertAll(contactList);
    }

}

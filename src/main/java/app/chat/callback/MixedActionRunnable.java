/*
 * Runs one of seven actions, chosen by J$r8$classId, on the object in f$0, each case casting it to
 * the type it needs. Most are single steps: reporting an ended transaction to a Room query
 * callback, showing a failure toast, marking a group call, refreshing a search list and clearing
 * an OTP field. The larger ones sync the device's phone contacts into the local contacts table,
 * blocking the running thread and broadcasting when done, and store the clock offset when network
 * time is available.
 */
package app.chat.callback;

import com.iftalab.runtimepermission.a.d_2;
import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.provider.ContactsContract;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.dialer.directorySearch.DirectorySearchContactSelectionFragment;
import com.elvalio.itelmobiledialer.service.contact.ContactManagerService;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.util.BaseApplication;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.database.dao.ContactDaoImpl;
import app.chat.MessageRepository;
import app.chat.ContactSyncManager;
import app.contactdb.ContactSync;
import app.logout.LogoutHelper;
import app.account2.UserSession;
import logging.ContactLogger;

import java.util.Collections;

import timber.log.Timber;

public final class MixedActionRunnable implements Runnable {
    public final int J$r8$classId;
    public final Object f$0;

    public MixedActionRunnable(Object obj, int i) {
        this.J$r8$classId = i;
        this.f$0 = obj;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.J$r8$classId) {
            case 0:
                reportQuery((androidx.room.QueryInterceptorDatabase) this.f$0);
                return;
            case 1:
                GroupDetailsActivity groupDetailsActivity = (GroupDetailsActivity) this.f$0;
                ToastUtil.show(groupDetailsActivity.getString(R.string.failed));
                return;
            case 2:
                AVConferenceCallActivity conferenceCallActivity = (AVConferenceCallActivity) this.f$0;
                MessageRepository.instance.markGroupCall(conferenceCallActivity.groupId);
                return;
            case 3:
                ((DirectorySearchContactSelectionFragment.ResultListener) this.f$0).this$0.adapter.notifyDataSetChanged();
                return;
            case 4: {
                ContactManagerService contactManagerService = (ContactManagerService) this.f$0;
                // The flag stays set for the whole sync; every path out of this case clears it and
                // sends the loaded broadcast, including the early return and a caught exception.
                contactManagerService.syncInProgress = true;
                try {
                    // When this check fails, the sync stops before touching any table, yet
                    // listeners still get the loaded broadcast.
                    if (!d_2.d(contactManagerService).a()) {
                        contactManagerService.syncInProgress = false;
                        ContactLogger.logEvent("TYPE_CONTACT_INFO_LOADED_SIGNAL");
                        contactManagerService.sendBroadcast(new Intent("com.elvalio.itelmobiledialer.contactloadedtolocaldb"));
                        return;
                    }
                    String[] idProjection = {"contact_id"};
                    String[] contactProjection = {"_id", "contact_id", "data1", "starred", "lookup", "display_name", "photo_uri", "contact_last_updated_timestamp"};
                    ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                    contactDao.getClass();
                    RoomSQLiteQuery countStatement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM CONTACTS", 0);
                    contactDao.database.assertNotSuspendingTransaction();
                    Cursor countCursor = DBUtil.query(contactDao.database, countStatement, false, null);
                    int contactCount;
                    try {
                        contactCount = countCursor.moveToFirst() ? countCursor.getInt(0) : 0;
                    } finally {
                        countCursor.close();
                        countStatement.release();
                    }
                    // An empty local table forces a full resync
                    if (contactCount == 0) {
                        LogoutHelper.deleteLastContacts(contactManagerService);
                        // With the stored time reset to 0, the selection below becomes
                        // contact_last_updated_timestamp>=0, which treats every phone contact as
                        // modified.
                        UserSession.putLong("last_contact_sync_time", 0L);
                    }
                    String[] selectionArgs = {String.valueOf(UserSession.getLong("last_contact_sync_time", 0L))};
                    Uri uri = ContactsContract.CommonDataKinds.Phone.CONTENT_URI;
                    // The first query takes only the contact ids of all phone-number rows, for
                    // finding contacts removed from the device; the second takes full rows changed
                    // since the last sync.
                    Cursor allContactsCursor = contactManagerService.getContentResolver().query(uri, idProjection, "has_phone_number=1", null, null);
                    Cursor modifiedContactsCursor = contactManagerService.getContentResolver().query(uri, contactProjection, "has_phone_number=1 AND contact_last_updated_timestamp>=?", selectionArgs, null);
                    if (allContactsCursor != null) {
                        ContactSync.deleteNativelyRemovedContacts(allContactsCursor);
                    }
                    if (modifiedContactsCursor != null) {
                        ContactSync.syncModifiedContacts(modifiedContactsCursor);
                    }
                    // The sync manager runs if either query returned a cursor, even when only one
                    // of the two steps above ran.
                    if (allContactsCursor != null || modifiedContactsCursor != null) {
                        ContactSyncManager.getInstance();
                        ContactSyncManager contactSyncManager = ContactSyncManager.getInstance();
                        contactSyncManager.syncContacts();
                        ContactSyncManager.getInstance();
                        contactSyncManager.allocateContacts();
                    }
                    // The sync time is stored only when nothing above threw, so after a failure
                    // the next run searches again from the previous time.
                    UserSession.putLong("last_contact_sync_time", System.currentTimeMillis());
                } catch (Exception e) {
                    contactManagerService.syncInProgress = false;
                    e.printStackTrace();
                }
                // Reached after success and after a caught exception, so the flag reset and the
                // broadcast happen once either way.
                contactManagerService.syncInProgress = false;
                ContactLogger.logEvent("TYPE_CONTACT_INFO_LOADED_SIGNAL");
                contactManagerService.sendBroadcast(new Intent("com.elvalio.itelmobiledialer.contactloadedtolocaldb"));
                return;
            }
            case 5:
                ((SignUpActivity) this.f$0).otpEditText.setText(null);
                return;
            default:
                BaseApplication baseApplication = (BaseApplication) this.f$0;
                baseApplication.getClass();
                // The offset is stored only when network time is available and the offset is
                // nonzero, so a zero offset leaves any earlier stored adjustment in place.
                if (PhoneNumberFormatter.hasNetworkTime(baseApplication)) {
                    long timeOffset = PhoneNumberFormatter.getTimeOffset();
                    if (timeOffset != 0) {
                        UserSession.putLong("time_adjustment", timeOffset);
                        Timber.e("Time difference: " + UserSession.getTimeDifference());
                        return;
                    }
                    return;
                }
                return;
        }
    }

    // Room's query-callback step. Room keeps the callback private and has no public way to it,
    // so it is read by name (DispatchRunnable.roomField).
    private static void reportQuery(androidx.room.QueryInterceptorDatabase interceptor) {
        androidx.room.RoomDatabase.QueryCallback callback = (androidx.room.RoomDatabase.QueryCallback) DispatchRunnable.roomField(interceptor, "queryCallback");
        if (callback != null) {
            // Only the fixed text END TRANSACTION with an empty argument list is reported; nothing
            // is read from a statement.
            callback.onQuery("END TRANSACTION", Collections.emptyList());
        }
    }
}

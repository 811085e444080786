/*
 * Keeps per-contact history sync state in the SDK database and in the static RequestQueue.
 * checkForHistorySync resets every stored contact's dates to a sync start time, then rebuilds the
 * checked map with each id from getLatestPerGroup set to false, then seeds the stack and pops one
 * request. updateLastRegistration records a new timestamp for a single user or group. Both of
 * these do nothing unless history sync is enabled in the SIPProvider settings.
 */
package app.messaging;

import app.contacts2.LastOnlineStore;
import entities.ContactRecord;

import android.database.Cursor;
import android.text.TextUtils;

import com.elvalio.itelmobiledialer.sdkdb.SDKDatabase;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import java.util.Date;

import timber.log.Timber;

/**
 * Utilities for the message history sync.
 */
public class HistoryUtils {
    
    public static void checkForHistorySync(long message_sync_start_timestamp) {
        if (!SIPProvider.settings.historySyncEnabled) return;
        
        Timber.i("checkForHistorySync: " + message_sync_start_timestamp);
        
        java.util.List<ContactRecord> allContacts = SDKDatabase.getInstance().getDao().getAll();
        // A new record is inserted for each contact from getAll rather than updated in place, so
        // what happens to the old row depends on the DAO's insert; the group flag is copied from
        // the old record, and a start of 1000 gives Date(1000) for both dates.
        for (ContactRecord cr : allContacts) {
            String userOrGroupId = cr.groupOrUser;
            boolean isGroup = cr.isGroupChat;
            // Set both message timestamps of this contact/group to the sync start timestamp
            ContactRecord.Builder builder = new ContactRecord.Builder();
            builder.groupOrUser = userOrGroupId;
            builder.fromDate = new Date(message_sync_start_timestamp);
            builder.toDate = new Date(message_sync_start_timestamp);
            builder.isGroupChat = isGroup;
            SDKDatabase.getInstance().getDao().insert(new ContactRecord(builder));
        }
        // Clearing before refilling drops ids that only the old map held, so every id returned by
        // getLatestPerGroup starts as unchecked (false).
        RequestQueue.checkedUsers.clear();
        Timber.i("UserOrGroupIDToHistoryCheckedHashMap Cleared");
        if (SIPProvider.settings.historySyncEnabled) {
            java.util.List<ContactRecord> contacts = SDKDatabase.getInstance().getDao().getLatestPerGroup();
            for (ContactRecord cr : contacts) {
                String userOrGroupId = cr.groupOrUser;
                Timber.i("UserOrGroupIDToHistoryCheckedHashMap Added: " + userOrGroupId + " value: false");
                RequestQueue.checkedUsers.put(userOrGroupId, false);
            }
            // Trigger first request
            RequestQueue.push(new PendingRequest("whatever", 0L, 0L, "-1", false));
            // RequestQueue is a stack, so this pop returns the placeholder just pushed unless
            // another thread pushed in between; its user, group flag and timestamp then go to
            // sendHistoryRequest.
            PendingRequest item = RequestQueue.pop();
            if (item != null) {
                Timber.i("sendUserOrGroupHistoryRequest from sendIMMainHistoryRequestForAllMessageListEntry for :" + item.userId + " from: " + item.timestamp);
                sendHistoryRequest(item.userId, item.isGroup, item.timestamp);
            }
        }
    }
    
    /**
     * The key is toGroup when it is non-empty, otherwise fromUser, and isGroup follows the same
     * test: fromUser "u1" with toGroup "" gives key "u1" and false, while toGroup "g1" gives "g1"
     * and true.
     */
    public static void updateLastRegistration(String fromUser, String toGroup, long timestamp_long) {
        if (!SIPProvider.settings.historySyncEnabled) return; // Don't update if history sync is not enabled
        long last_user_or_group_registration_timestamp;
        String userOrGroupId = fromUser;
        boolean isGroup = false;

        // With a non-zero last online time, this branch always inserts a fresh record with both
        // dates at timestamp_long, and the logged value is 0 rather than the timestamp.
        if (LastOnlineStore.getLastOnlineTime() != 0) {
            // DB update/insert
            if (!TextUtils.isEmpty(toGroup)) {
                userOrGroupId = toGroup;
            }
            isGroup = !TextUtils.isEmpty(toGroup);
            last_user_or_group_registration_timestamp = 0;
            ContactRecord.Builder builder = new ContactRecord.Builder();
            builder.groupOrUser = userOrGroupId;
            builder.fromDate = new Date(timestamp_long);
            builder.toDate = new Date(timestamp_long);
            builder.isGroupChat = isGroup;
            SDKDatabase.getInstance().getDao().insert(new ContactRecord(builder));
            Timber.i("Updating last registration time to: " + last_user_or_group_registration_timestamp);
        } else {
            if (!TextUtils.isEmpty(toGroup)) {
                userOrGroupId = toGroup;
            }
            isGroup = !TextUtils.isEmpty(toGroup);
            // Update timestamp in sqlite db
            last_user_or_group_registration_timestamp = timestamp_long;
            
            // Otherwise an existing row for the key only has its toDate moved to the timestamp, so
            // its fromDate is kept; with no row, a new record gets both dates set. Any failure in
            // the lookup, update or insert is logged and not passed to the caller.
            try {
                Cursor cursor = SDKDatabase.getInstance().getDao().findCursorByGroupOrUser(userOrGroupId);
                if (cursor != null && cursor.moveToFirst()) {
                    String id = cursor.getString(cursor.getColumnIndex("id"));
                    SDKDatabase.getInstance().getDao().updateToDate(id, last_user_or_group_registration_timestamp);
                } else {
                    ContactRecord.Builder builder = new ContactRecord.Builder();
                    builder.groupOrUser = userOrGroupId;
                    builder.fromDate = new Date(last_user_or_group_registration_timestamp);
                    builder.toDate = new Date(last_user_or_group_registration_timestamp);
                    builder.isGroupChat = isGroup;
                    SDKDatabase.getInstance().getDao().insert(new ContactRecord(builder));
                }
                if (cursor != null) {
                    cursor.close();
                }
            } catch (Exception ex) {
                Timber.e(ex);
            }
        }
    }
    
    /**
     * fromUserOrGroup must be non-null, because equalsIgnoreCase is called on it.
     */
    public static void sendHistoryRequest(String fromUserOrGroup, boolean isGroupId, long timestamp) {
        // Only makes sure the parser instance exists; no request packet is sent
        if (fromUserOrGroup.equalsIgnoreCase("-1")) {
            MessageParser.getInstance();
            return;
        }
        MessageParser.getInstance();
    }
}

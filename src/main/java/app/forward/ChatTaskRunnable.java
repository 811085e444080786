/*
 * Runs one of four small actions chosen by kind, with first and second cast to that branch's
 * types. Kind 0 stores a contact's public key and seed on the subscriber row matching its
 * processed number, then sends the selected messages to the forward item's phone number. Kind 1
 * broadcasts a group rename carrying the old and new names. Kind 2 sends a JSON message through a
 * conference call's signalling manager when one exists, and any other kind writes up to two rate
 * strings into a country row's views.
 */
package app.forward;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.chat.groupcreation.GroupChatCreationActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.rates.RateListFragment;
import com.elvalio.itelmobiledialer.util.IntentUtil;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import app.chat2.MessageSelection;
import app.database.dao.SubscriberDaoImpl;
import app.groupcreate.GroupLookup;

import java.util.ArrayList;

import org.json.JSONObject;

public final class ChatTaskRunnable implements Runnable {
    public final int kind;
    public final Object first;
    public final Object second;

    public ChatTaskRunnable(Object first, Object second, int kind) {
        this.kind = kind;
        this.first = first;
        this.second = second;
    }

    @Override
    public void run() {
        switch (this.kind) {
            case 0:
                Contact contact = (Contact) this.first;
                ForwardItem forwardItem = (ForwardItem) this.second;

                String processedNumber = contact.processedNumber;
                String publicKey = contact.publicKey;
                String seed = contact.seed;
                // Store the contact's key and seed on the subscriber before sending.
                SubscriberDaoImpl subscriberDaoImpl = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
                subscriberDaoImpl.database.assertNotSuspendingTransaction();
                // Bind indexes are 1 for the public key, 2 for the seed and 3 for the processed
                // number that selects the row; each null is bound as SQL NULL.
                SupportSQLiteStatement statement = subscriberDaoImpl.buddyKeyUpdate.acquire();
                if (publicKey == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, publicKey);
                }
                if (seed == null) {
                    statement.bindNull(2);
                } else {
                    statement.bindString(2, seed);
                }
                if (processedNumber == null) {
                    statement.bindNull(3);
                } else {
                    statement.bindString(3, processedNumber);
                }
                subscriberDaoImpl.database.beginTransaction();
                // If the update throws, endTransaction() runs and the statement is released before the rethrow.
                // On success the statement is returned only by clearing inUse, and only when it is
                // the pool's own statement.
                try {
                    statement.executeUpdateDelete();
                    subscriberDaoImpl.database.setTransactionSuccessful();
                } catch (Throwable th) {
                    subscriberDaoImpl.database.endTransaction();
                    subscriberDaoImpl.buddyKeyUpdate.release(statement);
                    throw th;
                }
                subscriberDaoImpl.database.endTransaction();
                SharedSQLiteStatement statementPool = subscriberDaoImpl.buddyKeyUpdate;
                statementPool.release(statement);
                // The group flag is false and the last flag true, as for a one-to-one target whose
                // keys are present. This runs only after the write commits; a throwing update
                // skips the send.
                MessageSelection.sendSelectedMessages(forwardItem.phoneNumber, false, true);
                return;
            case 1:
                GroupChatCreationActivity groupChatCreationActivity = (GroupChatCreationActivity) this.first;
                String newName = (String) this.second;
                // Old and new names are joined by a fixed separator, so "Team" and "Crew" give
                // "Team_:::*:::_Crew". If findGroup returns null, reading name throws
                // NullPointerException.
                String text = GroupLookup.findGroup(groupChatCreationActivity.groupId).name + "_:::*:::_" + newName;
                IntentUtil.IntentBroadcaster.sendWithExtras(IntentUtil.IntentType.CHANGE_GROUP_NAME, groupChatCreationActivity.groupId, text);
                return;
            case 2:
                AVConferenceCallActivity aVConferenceCallActivity = (AVConferenceCallActivity) this.first;
                JSONObject message = (JSONObject) this.second;
                WebSocketSignallingManager webSocketSignallingManager = aVConferenceCallActivity.signallingManager;
                // Without a signalling manager the message is dropped, and a failed send is only
                // printed, so the caller never learns of either.
                if (webSocketSignallingManager != null) {
                    try {
                        webSocketSignallingManager.send(message);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            default:
                ArrayList arrayList = (ArrayList) this.first;
                RateListFragment.CountryAdapter.CountryViewHolder countryViewHolder = (RateListFragment.CountryAdapter.CountryViewHolder) this.second;
                // Index 0 goes to the phone rate and index 1 to the mobile rate, each only if
                // present. A one-element list leaves mobileCallRate unchanged, and a null or empty
                // list changes nothing.
                if (arrayList != null && arrayList.size() > 0) {
                    countryViewHolder.phoneCallRate.setText((CharSequence) arrayList.get(0));
                }
                if (arrayList != null && arrayList.size() > 1) {
                    countryViewHolder.mobileCallRate.setText((CharSequence) arrayList.get(1));
                    return;
                }
                return;
        }
    }
}

/*
 * Each run performs one deferred task chosen by kind, mostly database work through Room's DAO
 * internals. Kind 0 moves the cursor to the end of the transfer amount field, and kind 1 scrolls
 * the chat list to position 0. Kind 2 loads the contacts already picked before creation and adds
 * them to the selection, and kind 3 inserts a purchase log. Kind 4 hands JSON to the running
 * DialerService, and kind 5 runs the MarkUnSubscriberSent statement for a caller id. Any other
 * kind reads top-up ids and posts the activity back to the main handler. Each query acquires its
 * statement and releases it, along with any cursor, in finally.
 */
package balancetransfer;

import androidx.room.util.StringUtil;

import androidx.room.RoomSQLiteQuery;

import app.database.dao.SubscriberSenderDaoImpl;
import app.database.dao.TopUpLogDaoImpl;

import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.widget.EditText;

import androidx.room.RoomDatabase;

import com.koushikdutta.async.f0_2;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.appDatabase.entities.GoogleInAppPurchaseLog;
import com.elvalio.itelmobiledialer.balanceTransfer.BalanceTransferActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.ims.ChatMemberSelectionActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.topup.TopUpLogReportActivity;
import com.elvalio.itelmobiledialer.apprtc.DispatchRunnable;

import app.database.dao.GoogleInAppPurchaseDaoImpl;
import app.database.dao.ContactDaoImpl;
import app.contactdb.MainHandler;
import app.chat.ContactSyncManager;
import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.Objects;

import org.json.JSONObject;

public final class DeferredTaskRunnable
implements Runnable {
    public final int kind;
    public final Object target;

    public DeferredTaskRunnable(Object object, int kind) {
        this.kind = kind;
        this.target = object;
    }

    @Override
    public final void run() {
        int kind = this.kind;
        int index = 0;
        // Only kind 2 uses this, as its running bind position.
        int bindIndex = 1;
        switch (kind) {
            // Reached for any kind outside 0 to 5.
            default: {
                TopUpLogReportActivity activity = (TopUpLogReportActivity)this.target;
                int code = TopUpLogReportActivity.defaultCode;
                Objects.requireNonNull(activity);
                TopUpLogDaoImpl topUpLogDao = (TopUpLogDaoImpl)AppDatabase.getInstance().topUpLogDao();
                Objects.requireNonNull(topUpLogDao);
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT topupid FROM TOPUPLOG WHERE status=2 OR status=3", 0);
                // Room's guard that throws if this blocking call runs inside a suspending
                // transaction.
                topUpLogDao.__db.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(topUpLogDao.__db, statement, false, null);
                int count;
                int[] ids;
                // The array is sized from getCount and filled in cursor order; the cursor and
                // statement are released in finally even if a read throws.
                try {
                    count = cursor.getCount();
                    ids = new int[count];
                    int position = 0;
                    while (cursor.moveToNext()) {
                        ids[position] = cursor.getInt(0);
                        position++;
                    }
                }
                finally {
                    cursor.close();
                    statement.release();
                }
                // Ids become strings, so {7, 12} becomes {"7", "12"}; no matching rows gives an
                // empty array, not null.
                String[] topUpIds = new String[count];
                for (; index < count; index++) {
                    topUpIds[index] = String.valueOf(ids[index]);
                }
                // The field is set before the post, so the DispatchRunnable that runs on the main
                // handler sees the new ids.
                activity.topUpIds = topUpIds;
                MainHandler mainHandler = MainHandler.getInstance();
                DispatchRunnable runnable = new DispatchRunnable(activity, 5);
                mainHandler.mainHandler.post(runnable);
                return;
            }
            case 5: {
                String callerId = (String)this.target;
                ContactSyncManager.getInstance();
                Intrinsics.checkNotNullParameter(callerId, "callerId");
                SubscriberSenderDaoImpl subscriberSenderDao = (SubscriberSenderDaoImpl)AppDatabase.getInstance().subscriberSenderDao();
                subscriberSenderDao.__db.assertNotSuspendingTransaction();
                // The prepared statement is borrowed from the DAO's shared pool, with the caller
                // id bound as its only parameter.
                SupportSQLiteStatement statement = subscriberSenderDao.__preparedStmtOfMarkUnSubscriberSent.acquire();
                statement.bindString(1, callerId);
                RoomDatabase database = subscriberSenderDao.__db;
                // endTransaction in finally commits only if setTransactionSuccessful was reached
                // and otherwise rolls back; the statement goes back to the pool either way.
                database.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    subscriberSenderDao.__db.setTransactionSuccessful();
                }
                finally {
                    subscriberSenderDao.__db.endTransaction();
                    SharedSQLiteStatement pool = subscriberSenderDao.__preparedStmtOfMarkUnSubscriberSent;
                    pool.release(statement);
                }
                return;
            }
            case 4: {
                JSONObject json = (JSONObject)this.target;
                // When no service instance exists, the JSON is dropped; any exception from
                // processJson is printed and swallowed.
                if (DialerService.instance == null) return;
                try {
                    DialerService.instance.processJson(json);
                    return;
                }
                catch (Exception exception) {
                    exception.printStackTrace();
                    return;
                }
            }
            case 3: {
                GoogleInAppPurchaseLog log = (GoogleInAppPurchaseLog)this.target;
                // Throws if the call returns null, before anything is inserted.
                Objects.requireNonNull(f0_2.c());
                ((GoogleInAppPurchaseDaoImpl)AppDatabase.getInstance().googleInAppPurchaseDao()).insert(log);
                return;
            }
            case 2: {
                ChatMemberSelectionActivity activity = (ChatMemberSelectionActivity)this.target;
                int mode = ChatMemberSelectionActivity.defaultMode;
                // The intent must carry this extra, because a null array throws at length below.
                String[] pickedMembers = activity.getIntent().getStringArrayExtra("ALREADY_PICKED_MEMBER_BEFORE_CREATION");
                ContactDaoImpl contactDao = (ContactDaoImpl)AppDatabase.getInstance().contactDao();
                Objects.requireNonNull(contactDao);
                StringBuilder stringBuilder = new StringBuilder();
                stringBuilder.append("SELECT ");
                stringBuilder.append("*");
                // One placeholder is added per member, so three members give "SELECT * FROM
                // CONTACTS WHERE processed_number IN (?,?,?) GROUP BY processed_number"; GROUP BY
                // yields one row per number.
                stringBuilder.append(" FROM CONTACTS WHERE processed_number IN (");
                int length = pickedMembers.length;
                StringUtil.appendPlaceholders(stringBuilder, length);
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(stringBuilder.append(") GROUP BY processed_number").toString(), length + 0);
                // Query arguments are bound starting at index 1
                for (String member : pickedMembers) {
                    // A null member binds SQL NULL, which matches no row under IN.
                    if (member == null) {
                        statement.bindNull(bindIndex);
                    } else {
                        statement.bindString(bindIndex, member);
                    }
                    ++bindIndex;
                }
                contactDao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(contactDao.database, statement, false, null);
                ArrayList<Contact> contacts;
                try {
                    // Column positions are looked up by name once, before the row loop, and then
                    // reused for every row.
                    int numberIndex = CursorUtil.getColumnIndex(cursor, "number");
                    int nameIndex = CursorUtil.getColumnIndex(cursor, "name");
                    int lookupKeyIndex = CursorUtil.getColumnIndex(cursor, "lookup_key");
                    int contactIdIndex = CursorUtil.getColumnIndex(cursor, "contact_id");
                    int photoUriIndex = CursorUtil.getColumnIndex(cursor, "photo_uri");
                    int processedNumberIndex = CursorUtil.getColumnIndex(cursor, "processed_number");
                    int favouriteIndex = CursorUtil.getColumnIndex(cursor, "is_favourite");
                    int publicKeyIndex = CursorUtil.getColumnIndex(cursor, "publicKey");
                    int seedIndex = CursorUtil.getColumnIndex(cursor, "seed");
                    int designationIndex = CursorUtil.getColumnIndex(cursor, "designation");
                    int officeNameIndex = CursorUtil.getColumnIndex(cursor, "officeName");
                    int deletedIndex = CursorUtil.getColumnIndex(cursor, "isDeleted");
                    int signedUpIndex = CursorUtil.getColumnIndex(cursor, "isSignedUp");
                    int profilePictureIndex = CursorUtil.getColumnIndex(cursor, "profilePicture");
                    int profileHashIndex = CursorUtil.getColumnIndex(cursor, "profileHash");
                    int emailIndex = CursorUtil.getColumnIndex(cursor, "email");
                    int phoneNumberIndex = CursorUtil.getColumnIndex(cursor, "phoneNumber");
                    int sortOrderIndex = CursorUtil.getColumnIndex(cursor, "sortOrder");
                    contacts = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        Contact contact = new Contact();
                        contact.number = cursor.getString(numberIndex);
                        contact.name = cursor.getString(nameIndex);
                        contact.lookupKey = cursor.getString(lookupKeyIndex);
                        contact.contactId = cursor.getString(contactIdIndex);
                        contact.photoUri = cursor.getString(photoUriIndex);
                        contact.processedNumber = cursor.getString(processedNumberIndex);
                        contact.isFavorite = androidx.camera.core.d_2.Q(cursor.getInt(favouriteIndex));
                        contact.publicKey = cursor.getString(publicKeyIndex);
                        contact.seed = cursor.getString(seedIndex);
                        contact.designation = cursor.getString(designationIndex);
                        contact.officeName = cursor.getString(officeNameIndex);
                        contact.isDeleted = androidx.camera.core.d_2.Q(cursor.getInt(deletedIndex));
                        contact.isSignedUp = androidx.camera.core.d_2.Q(cursor.getInt(signedUpIndex));
                        contact.profilePicture = cursor.getString(profilePictureIndex);
                        contact.profileHash = cursor.getString(profileHashIndex);
                        contact.email = cursor.getString(emailIndex);
                        contact.phoneNumber = cursor.getString(phoneNumberIndex);
                        contact.sortOrder = cursor.getString(sortOrderIndex);
                        contacts.add(contact);
                    }
                }
                finally {
                    cursor.close();
                    statement.release();
                }
                // Entities are wrapped in the model Contact and added only after the cursor is
                // closed.
                for (Contact contact : contacts) {
                    activity.addMember(new com.elvalio.itelmobiledialer.model.Contact(contact));
                }
                return;
            }
            case 1: {
                ((ChatWindowActivity)this.target).chatList.scrollToPosition(0);
                return;
            }
            case 0: 
        }
        // Kind 0 continues here from its empty case.
        BalanceTransferActivity activity = (BalanceTransferActivity)this.target;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        EditText amountEdit = activity.etAmount;
        if (amountEdit == null) {
            Intrinsics.throwUninitializedPropertyAccessException("etAmount");
            throw null;
        }
        // Puts the cursor after the last character; for the text "250", the selection becomes
        // position 3.
        amountEdit.setSelection(amountEdit.length());
    }
}

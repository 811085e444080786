/*
 * Runs one of two database jobs chosen by mode. Mode 0 empties the call log, the SubscriberRepo
 * cache, the groups table and the messages through shared Room delete statements, one transaction
 * each. Any other mode reads the contacts table one row per processed_number. For each contact
 * that has both a processed number and a profile hash, it asks the current session to download
 * that profile picture. The two static instances carry modes 0 and 1, so they can be reused as
 * ready-made Runnables.
 */
package com.elvalio.itelmobiledialer.account;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.camera.core.d_2;
import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Contact;
import com.elvalio.itelmobiledialer.service.dialerService.DialerServiceTasks;

import app.database.dao.CallLogDaoImpl;
import app.database.dao.ContactDaoImpl;
import app.database.dao.GroupDaoImpl;
import app.database.dao.MessageDao;
import app.chat.SubscriberRepo;
import core.Session;
import session.SessionHolder;

import java.util.ArrayList;

public final class ContactSyncTask implements Runnable
{
    /**
     * Shared instances: clearDatabasesTask clears and loadContactsTask loads; a new instance with
     * any non-zero mode also loads.
     */
    public static final ContactSyncTask clearDatabasesTask = new ContactSyncTask(0);
    public static final ContactSyncTask loadContactsTask = new ContactSyncTask(1);
    /**
     * 0 selects the clearing branch; every other value runs the contact loading branch.
     */
    public final int mode;

    public ContactSyncTask(int i) {
        mode = i;
    }

    @Override
    public final void run() {
        switch (mode) {
            case 0:
                // Each delete runs in its own transaction and releases the shared statement afterwards
                CallLogDaoImpl callLogDao = (CallLogDaoImpl) AppDatabase.getInstance().callLogDao();
                // Room's assertNotSuspendingTransaction throws if called from within a suspending
                // coroutine transaction, before any statement is acquired.
                callLogDao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement callLogStatement = callLogDao.deleteAllStatement.acquire();
                RoomDatabase callLogDatabase = callLogDao.database;
                callLogDatabase.beginTransaction();
                try {
                    // If this delete throws, the catch runs endTransaction() and hands the statement to c()
                    // before rethrowing. The SubscriberRepo clear and the later deletes in this
                    // case are then skipped.
                    callLogStatement.executeUpdateDelete();
                    callLogDao.database.setTransactionSuccessful();
                } catch (Throwable th) {
                    callLogDao.database.endTransaction();
                    callLogDao.deleteAllStatement.release(callLogStatement);
                    throw th;
                }
                // On success endTransaction commits the delete, and only then is the statement
                // released back to the DAO's shared statement.
                callLogDao.database.endTransaction();
                SharedSQLiteStatement callLogShared = callLogDao.deleteAllStatement;
                callLogShared.release(callLogStatement);
                // Runs only after the call log delete has committed, so a failed delete leaves
                // this cache intact.
                SubscriberRepo.clearAll();
                GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
                groupDao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement groupStatement = groupDao.deleteAllGroups.acquire();
                RoomDatabase groupDatabase = groupDao.database;
                groupDatabase.beginTransaction();
                // Same acquire, transaction and release pattern as the call log delete; a throw
                // here rolls back the group delete and skips the message delete.
                try {
                    groupStatement.executeUpdateDelete();
                    groupDao.database.setTransactionSuccessful();
                } catch (Throwable th) {
                    groupDao.database.endTransaction();
                    groupDao.deleteAllGroups.release(groupStatement);
                    throw th;
                }
                groupDao.database.endTransaction();
                SharedSQLiteStatement groupShared = groupDao.deleteAllGroups;
                groupShared.release(groupStatement);
                MessageDao messageDao = AppDatabase.getInstance().messageDao();
                messageDao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement messageStatement = messageDao.deleteMessagesStatement.acquire();
                RoomDatabase messageDatabase = messageDao.database;
                messageDatabase.beginTransaction();
                // Last step: by now the call log, SubscriberRepo and groups have already been
                // cleared, so a failure here leaves only the messages in place.
                try {
                    messageStatement.executeUpdateDelete();
                    messageDao.database.setTransactionSuccessful();
                } catch (Throwable th) {
                    messageDao.database.endTransaction();
                    messageDao.deleteMessagesStatement.release(messageStatement);
                    throw th;
                }
                messageDao.database.endTransaction();
                SharedSQLiteStatement messageShared = messageDao.deleteMessagesStatement;
                messageShared.release(messageStatement);
                break;
            default :
                ArrayList<Contact> arrayList2;

                ContactDaoImpl dao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                // GROUP BY without aggregates makes SQLite return one row per distinct
                // processed_number, taking the other columns from one row of that group, so two
                // contacts sharing a processed number come back as one Contact. The query has no
                // bound arguments, hence 0.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT * FROM contacts group by processed_number", 0);
                dao.database.assertNotSuspendingTransaction();
                Cursor query = DBUtil.query(dao.database, acquire, false, null);
                try {
                    // Each named column must exist, or CursorUtil.getColumnIndexOrThrow throws
                    // IllegalArgumentException before any row is read.
                    int columnIndexOrThrow = CursorUtil.getColumnIndexOrThrow(query, "number");
                    int columnIndexOrThrow2 = CursorUtil.getColumnIndexOrThrow(query, "name");
                    int columnIndexOrThrow3 = CursorUtil.getColumnIndexOrThrow(query, "lookup_key");
                    int columnIndexOrThrow4 = CursorUtil.getColumnIndexOrThrow(query, "contact_id");
                    int columnIndexOrThrow5 = CursorUtil.getColumnIndexOrThrow(query, "photo_uri");
                    int columnIndexOrThrow6 = CursorUtil.getColumnIndexOrThrow(query, "processed_number");
                    int columnIndexOrThrow7 = CursorUtil.getColumnIndexOrThrow(query, "is_favourite");
                    int columnIndexOrThrow8 = CursorUtil.getColumnIndexOrThrow(query, "publicKey");
                    int columnIndexOrThrow9 = CursorUtil.getColumnIndexOrThrow(query, "seed");
                    int columnIndexOrThrow10 = CursorUtil.getColumnIndexOrThrow(query, "designation");
                    int columnIndexOrThrow11 = CursorUtil.getColumnIndexOrThrow(query, "officeName");
                    int columnIndexOrThrow12 = CursorUtil.getColumnIndexOrThrow(query, "isDeleted");
                    int columnIndexOrThrow13 = CursorUtil.getColumnIndexOrThrow(query, "isSignedUp");
                    int columnIndexOrThrow14 = CursorUtil.getColumnIndexOrThrow(query, "profilePicture");
                    int columnIndexOrThrow15 = CursorUtil.getColumnIndexOrThrow(query, "profileHash");
                    int columnIndexOrThrow16 = CursorUtil.getColumnIndexOrThrow(query, "email");
                    int columnIndexOrThrow17 = CursorUtil.getColumnIndexOrThrow(query, "phoneNumber");
                    int columnIndexOrThrow18 = CursorUtil.getColumnIndexOrThrow(query, "sortOrder");
                    // Sized to the row count so that adding every row does not grow the list.
                    ArrayList<Contact> arrayList = new ArrayList<>(query.getCount());
                    // moveToNext starts before the first row, so an empty table yields an empty
                    // list and no downloads.
                    while (query.moveToNext()) {
                        Contact contact3 = new Contact();
                        contact3.number = query.getString(columnIndexOrThrow);
                        contact3.name = query.getString(columnIndexOrThrow2);
                        contact3.lookupKey = query.getString(columnIndexOrThrow3);
                        contact3.contactId = query.getString(columnIndexOrThrow4);
                        contact3.photoUri = query.getString(columnIndexOrThrow5);
                        contact3.processedNumber = query.getString(columnIndexOrThrow6);
                        // The is_favourite int is passed through d_2.Q and the resulting boolean
                        // is stored; isDeleted and isSignedUp below are read the same way.
                        boolean q = d_2.Q(query.getInt(columnIndexOrThrow7));
                        if (q) {
                            contact3.isFavorite = q;
                        } else {
                            contact3.isFavorite = false;
                        }
                        contact3.publicKey = query.getString(columnIndexOrThrow8);
                        contact3.seed = query.getString(columnIndexOrThrow9);
                        contact3.designation = query.getString(columnIndexOrThrow10);
                        contact3.officeName = query.getString(columnIndexOrThrow11);
                        boolean q2 = d_2.Q(query.getInt(columnIndexOrThrow12));
                        if (q2) {
                            contact3.isDeleted = q2;
                        } else {
                            contact3.isDeleted = false;
                        }
                        boolean q3 = d_2.Q(query.getInt(columnIndexOrThrow13));
                        if (q3) {
                            contact3.isSignedUp = q3;
                        } else {
                            contact3.isSignedUp = false;
                        }
                        contact3.profilePicture = query.getString(columnIndexOrThrow14);
                        contact3.profileHash = query.getString(columnIndexOrThrow15);
                        contact3.email = query.getString(columnIndexOrThrow16);
                        contact3.phoneNumber = query.getString(columnIndexOrThrow17);
                        contact3.sortOrder = query.getString(columnIndexOrThrow18);
                        arrayList.add(contact3);
                    }
                    arrayList2 = arrayList;
                } finally {
                    // Runs whether the loop finishes or throws, so the cursor is closed and the
                    // query object released in both cases.
                    query.close();
                    acquire.release();
                }
                // Iterates the list built above after the cursor is closed, so no cursor is held
                // during the download calls.
                for (Contact contact : arrayList2) {
                    // Contacts with an empty or null processed number or profile hash are skipped;
                    // TextUtils.isEmpty treats null as empty.
                    if (!TextUtils.isEmpty(contact.processedNumber) && !TextUtils.isEmpty(contact.profileHash)) {
                        DialerServiceTasks dialerServiceTasks = DialerServiceTasks.DownloadProfilePicture;
                        // Element 0 is the processed number and element 1 the profile hash, in the
                        // order the session download call takes them.
                        String[] strArr = {contact.processedNumber, contact.profileHash};
                        switch (dialerServiceTasks) {
                            case DownloadProfilePicture:
                                Session session = SessionHolder.session;
                                // With no session in SessionHolder, the download is skipped for
                                // this contact and the loop goes on; nothing is kept for a later
                                // retry.
                                if (session != null) {
                                    session.downloadProfilePicture(strArr[0], strArr[1]);
                                    break;
                                } else {
                                    break;
                                }
                            case AddSubscriber:
                                Session session2 = SessionHolder.session;
                                if (session2 != null) {
                                    session2.addSubscriber(strArr[0]);
                                    break;
                                } else {
                                    break;
                                }
                            default:
                                break;
                        }
                    }
                }
                return;
        }
    }
}

/*
 * Runs one of ten unrelated jobs, chosen by the kind given to the constructor, on the single
 * payload object stored beside it. Kinds 0 to 8 each expect a specific payload type, and any other
 * kind falls to the default branch, which treats the payload as a SipRecvThread; a payload of the
 * wrong type fails with ClassCastException. The jobs range from camera and emoji callbacks to
 * chat-storage accounting, message and chat clearing, a call-log lookup, web socket sends and a
 * receive-thread polling loop. Several run blocking database queries on whatever thread runs this
 * task and hand only their results to MainHandler.
 */
package androidx.camera.core;

import androidx.room.RoomSQLiteQuery;

import app.database.dao.ContactDaoImpl;

import androidx.room.SharedSQLiteStatement;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.group.GroupDetailsKTActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.sipUtil.NetworkLogSharingManager;

import java.net.DatagramPacket;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Objects;

import org.json.JSONObject;

import timber.log.Timber;

import app.database.dao.CallLogDaoImpl;
import app.database.dao.GroupDaoImpl;
import app.database.dao.MessageDao;
import dialer.input.DialerFragment;
import kotlin.jvm.internal.Intrinsics;
import preview.PreviewCallback;
import signalling.receiver.SipRecvThread;
import app.chat.MessageRepository;
import chat.storage.ChatStorageItem;
import chat.storage.FileSizeComparator;
import chat.storage.StorageState;
import app.camera.DelayedCallTask;
import app.contactdb.ContactUnavailableCallback;
import app.contactdb.MainHandler;

public final class i0_2 implements Runnable {
    public final int a_4;
    public final Object b;

    public i0_2(Object payload, int kind) {
        this.a_4 = kind;
        this.b = payload;
    }

    // Runs the task selected by the kind passed to the constructor.
    @Override
    public final void run() {
        // str stays null unless kind 7 finds a call log row.
        String str = null;
        switch (this.a_4) {
            case 0: {
                ImageCapture.l_2 request = (ImageCapture.l_2) this.b;
                ((ImageCapture.d) request).e.b(new ImageCaptureException(0, "Request is canceled", null));
                return;
            }
            case 1: {
                androidx.camera.view.d_2 view = (androidx.camera.view.d_2) this.b;
                androidx.camera.view.c_2.a listener = view.g;
                if (listener != null) {
                    ((PreviewCallback) listener).a();
                    // Clearing g after the call makes the listener fire at most once; a second run
                    // finds null and does nothing.
                    view.g = null;
                    return;
                }
                return;
            }
            case 2:
                finishEmojiLoad(this.b);
                return;
            case 3: {
                StorageState storageState = (StorageState) this.b;
                // Both the item list and the running total are reset first, so rerunning this kind
                // rebuilds the state instead of appending to it.
                storageState.files.clear();
                storageState.totalSize = 0;
                MessageDao messageDao = (MessageDao) AppDatabase.getInstance().messageDao();
                Objects.requireNonNull(messageDao);
                // The distinct groupid column yields one null entry when any message has no group;
                // the loop below skips it.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT DISTINCT groupid FROM messages", 0);
                messageDao.database.assertNotSuspendingTransaction();
                Cursor cursor = DBUtil.query(messageDao.database, acquire, false, null);
                ArrayList<String> arrayList;
                try {
                    arrayList = new ArrayList<>(cursor.getCount());
                    while (cursor.moveToNext()) {
                        arrayList.add(cursor.getString(0));
                    }
                } finally {
                    cursor.close();
                    acquire.release();
                }
                MessageDao messageDao2 = (MessageDao) AppDatabase.getInstance().messageDao();
                Objects.requireNonNull(messageDao2);
                // One-to-one conversations are found by number among messages with no group and a
                // message type of 0 or 1.
                RoomSQLiteQuery acquire2 = RoomSQLiteQuery.acquire("SELECT DISTINCT number FROM messages WHERE groupid IS NULL AND (messagetype=0 OR messagetype=1)", 0);
                messageDao2.database.assertNotSuspendingTransaction();
                Cursor cursor2 = DBUtil.query(messageDao2.database, acquire2, false, null);
                ArrayList<String> arrayList2;
                try {
                    arrayList2 = new ArrayList<>(cursor2.getCount());
                    while (cursor2.moveToNext()) {
                        arrayList2.add(cursor2.getString(0));
                    }
                } finally {
                    cursor2.close();
                    acquire2.release();
                }
                for (String groupId : arrayList) {
                    if (groupId == null) {
                        continue;
                    }
                    GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
                    Objects.requireNonNull(groupDao);
                    RoomSQLiteQuery acquire3 = RoomSQLiteQuery.acquire("SELECT groupname FROM GROUP_TABLE WHERE groupid=?", 1);
                    acquire3.bindString(1, groupId);
                    groupDao.database.assertNotSuspendingTransaction();
                    Cursor cursor3 = DBUtil.query(groupDao.database, acquire3, false, null);
                    String string;
                    try {
                        // A group missing from GROUP_TABLE still gets an item, with a null name.
                        string = cursor3.moveToFirst() ? cursor3.getString(0) : null;
                    } finally {
                        cursor3.close();
                        acquire3.release();
                    }
                    storageState.files.add(new ChatStorageItem(groupId, string, true));
                }
                for (String number : arrayList2) {
                    if (number == null) {
                        continue;
                    }
                    ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                    Objects.requireNonNull(contactDao);
                    RoomSQLiteQuery acquire4 = RoomSQLiteQuery.acquire("SELECT name FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1", 3);
                    acquire4.bindString(1, number);
                    acquire4.bindString(2, number);
                    acquire4.bindString(3, number);
                    contactDao.database.assertNotSuspendingTransaction();
                    Cursor cursor4 = DBUtil.query(contactDao.database, acquire4, false, null);
                    String string2;
                    try {
                        string2 = cursor4.moveToFirst() ? cursor4.getString(0) : null;
                    } finally {
                        cursor4.close();
                        acquire4.release();
                    }
                    // When no contact matches by any of the three number columns, the number
                    // itself is used as the display name.
                    if (string2 == null) {
                        string2 = number;
                    }
                    storageState.files.add(new ChatStorageItem(number, string2, false));
                }
                // The total is the sum of each item's totalSize, taken after all items exist; for
                // items of 10 and 25 it ends at 35.
                for (ChatStorageItem item : storageState.files) {
                    storageState.totalSize = item.totalSize + storageState.totalSize;
                }
                Collections.sort(storageState.files, FileSizeComparator.INSTANCE);
                // The filled state is posted to MainHandler's mainHandler, so whatever follows
                // runs on that handler's thread while the queries above stay on this one.
                MainHandler.getInstance().mainHandler.post(new androidx.camera.camera2.internal.v0_2(storageState, 2));
                return;
            }
            case 4: {
                String caller = (String) this.b;
                System.out.println("Delete Burn Message : " + caller);
                MessageDao messageDao3 = (MessageDao) AppDatabase.getInstance().messageDao();
                messageDao3.database.assertNotSuspendingTransaction();
                // The shared statement is acquired once and must be released on every path; both
                // the failure and the success paths below release it after ending the transaction.
                SupportSQLiteStatement statement = messageDao3.clearContentByCaller.acquire();
                if (caller == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, caller);
                }
                RoomDatabase roomDatabase = messageDao3.database;
                roomDatabase.beginTransaction();
                try {
                    statement.executeUpdateDelete();
                    messageDao3.database.setTransactionSuccessful();
                } catch (Throwable th) {
                    messageDao3.database.endTransaction();
                    messageDao3.clearContentByCaller.release(statement);
                    throw th;
                }
                messageDao3.database.endTransaction();
                SharedSQLiteStatement sharedStatement = messageDao3.clearContentByCaller;
                sharedStatement.release(statement);
                return;
            }
            case 5:
                ((ContactUnavailableCallback) this.b).onContactUnavailable();
                return;
            case 6: {
                GroupDetailsKTActivity groupDetailsKTActivity = (GroupDetailsKTActivity) this.b;
                Intrinsics.checkNotNullParameter(groupDetailsKTActivity, "this$0");
                MessageRepository.instance.clearGroupChat(groupDetailsKTActivity.getGroupId());
                return;
            }
            case 7: {
                DialerFragment dialerFragment = (DialerFragment) this.b;
                Objects.requireNonNull(dialerFragment);
                CallLogDaoImpl callLogDao = (CallLogDaoImpl) AppDatabase.getInstance().callLogDao();
                Objects.requireNonNull(callLogDao);
                // Only the single newest undeleted call log row by date is read; an empty log
                // leaves str null.
                RoomSQLiteQuery acquire5 = RoomSQLiteQuery.acquire("SELECT number FROM LOG WHERE is_deleted = 0 ORDER BY date DESC LIMIT 1", 0);
                callLogDao.database.assertNotSuspendingTransaction();
                Cursor cursor5 = DBUtil.query(callLogDao.database, acquire5, false, null);
                try {
                    if (cursor5.moveToFirst()) {
                        str = cursor5.getString(0);
                    }
                } finally {
                    cursor5.close();
                    acquire5.release();
                }
                // Nothing is posted when the log is empty or the newest number is an empty string.
                if (str != null && str.length() != 0) {
                    MainHandler.getInstance().mainHandler.post(new DelayedCallTask(dialerFragment, str, 3));
                }
                return;
            }
            case 8: {
                JSONObject jSONObject = (JSONObject) this.b;
                // With no web socket manager the JSON is dropped silently; a send failure is
                // printed and swallowed, so the caller never learns of it.
                if (DialerService.webSocketManager != null) {
                    try {
                        DialerService.webSocketManager.send(jSONObject);
                        return;
                    } catch (Exception e) {
                        e.printStackTrace();
                        return;
                    }
                } else {
                    return;
                }
            }
            default: {
                SipRecvThread sipRecvThread = (SipRecvThread) this.b;
                Objects.requireNonNull(sipRecvThread);
                new DatagramPacket("12365478998745463313".getBytes(), 20);
                // Polls while the socket is usable, otherwise waits on the lock until woken.
                while (SIPProvider.serviceRunning && sipRecvThread.running) {
                    try {
                        // Usable means not paused, a socket that is non-null and open, and
                        // received still false; a wait ends only when another thread calls notify
                        // on lock, after which both running flags are checked again.
                        if (!sipRecvThread.paused && sipRecvThread.socket != null && !sipRecvThread.socket.isClosed() && !sipRecvThread.received) {
                            NetworkLogSharingManager.process();
                            // Each pass sleeps 200 ms, so NetworkLogSharingManager.process runs at
                            // most about five times a second.
                            Thread.sleep(200);
                            continue;
                        }
                        synchronized (sipRecvThread.lock) {
                            if (SIPProvider.debugLogging) {
                                Timber.d("%s Dummy Socket Going to wait. pause: " + sipRecvThread.paused + " Socket: " + sipRecvThread.socket + " packetReceived: " + sipRecvThread.received, sipRecvThread.getName());
                            }
                            sipRecvThread.lock.wait();
                        }
                    } catch (Exception e2) {
                        // Any exception, including an interrupt during sleep or wait, is logged
                        // and the loop keeps going; only the two running flags end it.
                        Timber.e(e2);
                    }
                }
                return;
            }
        }
    }

    // EmojiCompat's own metadata loader step is package-private in emoji2; its public entry starts
    // the same load, where EmojiCompat is set up and its load has not started yet (the manual load
    // strategy).
    private static void finishEmojiLoad(Object loader) {
        if (androidx.emoji2.text.EmojiCompat.isConfigured()
                && androidx.emoji2.text.EmojiCompat.get().getLoadState() == androidx.emoji2.text.EmojiCompat.LOAD_STATE_DEFAULT) {
            // load is called only when EmojiCompat is configured and still in its default load
            // state, so a second run, or one after loading began, does nothing.
            androidx.emoji2.text.EmojiCompat.get().load();
        }
    }
}

/*
 * Keeps a missed-call counter in PrefsStore and broadcasts it locally, reads a message's reactions
 * from Room newest first, and hands seen receipts to a background pool. The static fields
 * seenSender and dashboardSender are shared by every instance and must be assigned before the
 * methods that use them are called. As a ComponentFactory, create passes the container to the
 * FirebaseAuthRegistrar factory. As a Continuation, then ignores the task and returns -1.
 */
package app.components;

import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import android.content.Intent;
import android.database.Cursor;
import android.text.TextUtils;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import androidx.camera.camera2.internal.a3_2;
import androidx.camera.camera2.internal.n1_2;

import app.chat.model.ChatMessage;
import app.database.dao.ReactionDaoImpl;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.FirebaseAuthRegistrar;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Reaction;
import com.elvalio.itelmobiledialer.chat.chatWindow.seenSending.SeenSendingHelper;

import app.account2.PrefsStore;


import java.util.ArrayList;
import java.util.List;


import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;

import timber.log.Timber;

import app.settings.AppSettings;

public class ChatNotifier implements ComponentFactory, Continuation {
    /**
     * While this is null, sendSeenReceipt and sendSeen return without queuing any work.
     */
    public static SeenSendingHelper seenSender;
    /**
     * notifyMissedCallCount calls this without a null check, so it must be assigned before the
     * first broadcast.
     */
    public static LocalBroadcastManager dashboardSender;

    /**
     * The PrefsStore key that clearMissedCalls writes and getMissedCallCount reads.
     */
    private static final String KEY_MISSED_CALL_COUNT = "KEY_MISSED_CALL_COUNT";

    public static final ChatNotifier primary = new ChatNotifier();
    public static final ChatNotifier secondary = new ChatNotifier();
    /**
     * Created on the first getInstance call and separate from primary and secondary, so code
     * reaching the notifier through different fields can hold different objects.
     */
    public static ChatNotifier sInstance = null;

    public static ChatNotifier getInstance(){
        if (sInstance == null) {
            sInstance = new ChatNotifier();
        }
        return sInstance;
    }

    public ChatNotifier() {
    }

    /**
     * Resetting the count does not broadcast it; a dashboard sees the zero only after a later
     * notifyMissedCallCount.
     */
    public static void clearMissedCalls() {
        PrefsStore.putInt2(KEY_MISSED_CALL_COUNT, 0);
    }


    /**
     * Returns 0 while the key has never been written.
     */
    public static int getMissedCallCount() {
        return PrefsStore.getInt(KEY_MISSED_CALL_COUNT, 0);
    }

    /**
     * Returns Reaction rows for one ocid, newest first. A null ocid binds SQL NULL, and ocid=NULL
     * is never true in SQL, so the result is an empty list.
     */
    public static List getReactions(String ocid) {
        ReactionDaoImpl reactionDao = (ReactionDaoImpl) AppDatabase.getInstance().reactionDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM REACTION WHERE ocid=? order by reaction_time desc", 1);
        if (ocid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, ocid);
        }
        // Room's guard that throws if this blocking query runs inside a suspending transaction.
        reactionDao.database.assertNotSuspendingTransaction();
        // false means the cursor is not copied into memory first, so rows are read straight from
        // the database cursor.
        Cursor cursor = DBUtil.query(reactionDao.database, query, false, null);
        ArrayList<Reaction> list;
        try {
            // Indexes are looked up once before the loop. getColumnIndexOrThrow throws if the
            // table lacks a column, which ends the method through the finally block.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "id");
            int ocidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ocid");
            int senderIndex = CursorUtil.getColumnIndexOrThrow(cursor, "sender");
            int reactionTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reaction_time");
            int reactionIndexIndex = CursorUtil.getColumnIndexOrThrow(cursor, "reaction_index");
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Reaction reaction = new Reaction();
                reaction.id = cursor.getInt(idIndex);
                reaction.ocid = cursor.getString(ocidIndex);
                reaction.sender = cursor.getString(senderIndex);
                reaction.reactionTime = cursor.getLong(reactionTimeIndex);
                reaction.reactionIndex = cursor.getInt(reactionIndexIndex);
                list.add(reaction);
            }
        } finally {
            // Runs on success and on failure: the cursor is closed and the query goes back to
            // Room's pool, so neither may be used afterwards.
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Reads the stored count at call time, so calling this after clearMissedCalls broadcasts 0.
     */
    public static void notifyMissedCallCount() {
        Intent intent = new Intent("com.elvalio.itelmobiledialer.dashboardintent");
        intent.putExtra("TYPE_MISSED_CALL_COUNT_SIGNAL", getMissedCallCount());
        dashboardSender.sendBroadcast(intent);
    }

    /**
     * The first log line is written even when a later check skips the receipt. Only messages with
     * direction 1 get a receipt, and message types 3210 and 7347 never do.
     */
    public void sendSeenReceipt(final ChatMessage chatMessage) {
        Timber.i("trying to send Seen for " + chatMessage.ocid);

        if (seenSender == null) return;
        if (chatMessage.direction != 1) return;
        if (chatMessage.messageType == 3210 || chatMessage.messageType == 7347) return;

        Timber.i("sending Seen for "+ chatMessage.ocid);
        SeenSendingHelper sender = seenSender;
        String ocid = chatMessage.ocid;
        // An empty ocid passes the checks above and logs "sending", but nothing is queued.
        if (!TextUtils.isEmpty(ocid)) {
            // Builds the same a3_2 task with kind 4 that sendSeen builds, and runs it on the
            // cached pool rather than the calling thread.
            n1_2.runOnCachedPool(new a3_2(sender, ocid, 4));
        }
    }

    /**
     * Sends a seen receipt for a bare ocid, with none of sendSeenReceipt's direction or
     * message-type checks.
     */
    public void sendSeen(String ocid) {
        SeenSendingHelper sender = seenSender;
        if(sender != null) {
            if (ocid != null && !TextUtils.isEmpty(ocid))
                n1_2.runOnCachedPool(new a3_2(sender, ocid, 4));
        }
    }

    @Override
    public Object then(Task task) {
        Object settings = AppSettings.instance;
        // The task is never inspected; every call returns -1.
        return -1;
    }

    @Override
    public Object create(ComponentContainer container){
        return FirebaseAuthRegistrar._lambda$getComponents$0(container);
    }
}

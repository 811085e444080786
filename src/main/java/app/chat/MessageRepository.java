/*
 * Reads and writes chat message rows in the Room-backed AppDatabase, either through MessageDao
 * methods or through raw queries and pooled statements run directly on the DAO's database handle.
 * processIncomingMessage sets an incoming message's mime type, folds poll votes into their poll's
 * JSON content and records reactions in the reaction table, finding targets by matching ocid
 * against qcid. Broadcast group messages are fanned out into per-member copies whose callerId is
 * the original plus "_broadcast_im_" and the number, and each update keyed by caller id repeats
 * its write on those copies when isBroadcastCallerId reports the original as broadcast. Inserts
 * skip duplicates and edit count -1; once an insert is attempted, a badge update and a sync follow
 * whether or not it succeeds. Clearing a chat runs its delete and mark statements first and
 * inserts a chat-cleared marker last.
 */
package app.chat;

import androidx.room.util.StringUtil;

import app.components.ChatNotifier;
import app.chat2.ChatSyncHelper;
import app.database.dao.GroupDaoImpl;
import app.database.dao.MessageDao;
import app.database.dao.ReactionDaoImpl;
import app.account2.UserSession;
import app.db.converters.TimestampConverter;
import app.linkpreview.LinkPreviewListener;
import app.linkpreview.LinkPreviewLoader;
import app.linkpreview.PageSource;
import app.media.types.MimeTypes;
import app.message.MessageEntry;
import app.settings.AccountConfig;
import app.settings.AppConfig;
import app.util.ByteArrayAppendUtil2;

import android.database.Cursor;
import android.os.AsyncTask;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.d_2;
import androidx.camera.core.impl.utils.b_2;
import androidx.lifecycle.n0_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.koushikdutta.async.f0_2;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Group;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.appDatabase.entities.Reaction;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageBuilder;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonMessageParser;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonPollMessage;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonPollVoteMessage;
import com.elvalio.itelmobiledialer.chat.jsonMessage.JsonReactionMessage;
import com.elvalio.itelmobiledialer.chat.mimeType.MimeType;
import com.elvalio.itelmobiledialer.did.forwardDID.BadgeCountRunnable;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

import timber.log.Timber;

/**
 * Database access for chat messages.
 */
public class MessageRepository {

    /**
     * Eagerly created shared instance; processIncomingMessage reaches its other lookups and writes
     * through this field rather than through this.
     */
    public static final MessageRepository instance = new MessageRepository();

    /**
     * Sets file path and delivery status on the row for callerId and, for a broadcast original, on
     * every copy matched by callerId + "_broadcast_im_%". For example, original "abc" with copies
     * "abc_broadcast_im_111" and "abc_broadcast_im_222" has both copies matched by that pattern
     * under SQL LIKE.
     */
    public void updateFilePathDeliveryStatus(String callerId, String filePath, int deliveryStatus) {
        Timber.d("updateFilePathDeliveryStatus : " + callerId + " : " + filePath + " : " + deliveryStatus);

        // The original row is always updated; the copy update below runs only when
        // isBroadcastCallerId finds a group row for this callerId flagged as broadcast.
        AppDatabase.getInstance().messageDao().updateStatusAndFilePath(callerId, filePath, deliveryStatus);

        // broadcast copies carry the original caller id as prefix
        if (isBroadcastCallerId(callerId)) {
            AppDatabase.getInstance().messageDao().updateStatusAndFilePath(callerId + "_broadcast_im_%", filePath, deliveryStatus);
        }
    }

    /**
     * Writes linkPreviewInfo through the DAO's updateLinkPreview for this callerId and, for a
     * broadcast original, for all its copies; no file path is written here.
     */
    public void updateMessageFilePath(String callerId, String linkPreviewInfo) {
        AppDatabase.getInstance().messageDao().updateLinkPreview(callerId, linkPreviewInfo);

        if (isBroadcastCallerId(callerId)) {
            AppDatabase.getInstance().messageDao().updateLinkPreview(callerId + "_broadcast_im_%", linkPreviewInfo);
        }

    }

    /** A conference call's log message (AVConferenceCallActivity.conferenceInfo) is stored with its new state. */
    public void updateConference(Object conferenceInfo) {
        // Any argument that is not a Message, null included, is ignored without error.
        if (conferenceInfo instanceof Message) {
            updateMessage((Message) conferenceInfo);
        }
    }

    /**
     * Synchronized on the shared instance, so concurrent updateMessage calls run one at a time; no
     * other method here is synchronized, so other writes can interleave with it.
     */
    public synchronized void updateMessage(Message message) {
        AppDatabase.getInstance().messageDao().updateMessage(message);
    }

    /**
     * Replaces the stored content of the row for callerId and, for a broadcast original, of all
     * its copies. processIncomingMessage also calls it with a message's unchanged content after a
     * reaction change.
     */
    public void updateMessageContent(String callerId, String content){
        AppDatabase.getInstance().messageDao().updateContent(callerId,content);

        if (isBroadcastCallerId(callerId)) {
            AppDatabase.getInstance().messageDao().updateContent(callerId + "_broadcast_im_%", content);
        }
    }

    /**
     * Writes content and date together; processIncomingMessage uses it to store a merged poll
     * under the poll's callerId with the accepted vote's time, so the poll row's date moves to
     * that vote's date.
     */
    public void updateMessageDate(String callerId, String content, long date) {
        AppDatabase.getInstance().messageDao().updateContentAndDate(callerId, content, date);

        if (isBroadcastCallerId(callerId)) {
            AppDatabase.getInstance().messageDao().updateContentAndDate(callerId + "_broadcast_im_%", content, date);
        }

    }

    /**
     * Sets message.mimeType and, for the Link, PollVote, Poll and Reaction types, adjusts the
     * passed message and related rows. Changes to the passed message itself are not written to the
     * table here.
     */
    public void processIncomingMessage(Message message){

        // Messages from the number "system" are typed System without looking at their content;
        // every other message is typed by parsing its content.
        if ("system".equals(message.number)) {
            message.mimeType = MimeType.System;
        }
        else {
            message.mimeType = MimeTypes.parseMessageType(message.content);
        }

        if(message.mimeType == MimeType.Link) {
            // Takes the first entry of the list n0_2.b returns for the content; an empty list
            // makes get(0) throw IndexOutOfBoundsException.
            String url = n0_2.b(message.content).get(0);
            // The match is located in a lowercased copy and the same span is cut from the original
            // text, so finalUrl keeps the content's own letter case. If url does not occur in the
            // lowercased content, index is -1 and substring throws.
            int index = message.content.toLowerCase().indexOf(url);
            String finalUrl = message.content.substring(index, index + url.length());
            if(!finalUrl.startsWith("http"))
                finalUrl = "http://" + finalUrl;


            LinkPreviewLoader loader = new LinkPreviewLoader();
            LinkPreviewListener listener = new LinkPreviewListener() {

            };

            // Text containing "@" gets no preview request at all; otherwise a PreviewTask for
            // finalUrl is started on the new loader.
            if(!finalUrl.contains("@") ) {
                PageSource source = new PageSource();
                loader.listener = listener;
                // Any task already held by the loader is cancelled with interruption before the
                // new one is stored in loader.task.
                AsyncTask task = loader.task;
                if (task != null) {
                    task.cancel(true);
                }
                loader.task = loader.new PreviewTask(source, null).execute(new String[]{finalUrl});
            }

        }else if(message.mimeType  == MimeType.PollVote){
            // Vote messages never raise a notification and, at the end of this branch, are marked
            // not ready to view, whether or not a poll was found.
            message.notification = 0;
            // The vote's qcid names the poll's ocid. With no poll row yet, nothing is merged here;
            // the Poll branch below looks up rows whose qcid equals its ocid when the poll itself
            // arrives.
            Message pollMsg = instance.getMessageByOcid(message.qcid);
            if(pollMsg != null) {

                try {

                    JsonPollVoteMessage jsonPollVoteMessage = (JsonPollVoteMessage) JsonMessageParser.parse(message.content);
                    JsonPollMessage jsonPollMessage = (JsonPollMessage) JsonMessageParser.parse(pollMsg.content);
                    boolean found = false, makeUpdate = false;
                    // Votes are keyed by sender: a stored vote from the same sender is overwritten
                    // only when the incoming casting time is strictly later. Example: stored index
                    // 1 at time 100; an incoming index 2 at 150 replaces it, while one at 100 or
                    // 90 leaves it and causes no write.
                    for (JsonPollVoteMessage vote : jsonPollMessage.getVotes()) {
                        if (vote.getSender().equals(jsonPollVoteMessage.getSender())) {

                            found = true;
                            if (jsonPollVoteMessage.getCastingTime() > vote.getCastingTime()) {
                                vote.setVoteIndex(jsonPollVoteMessage.getVoteIndex());
                                vote.setCastingTime(jsonPollVoteMessage.getCastingTime());
                                makeUpdate = true;
                            }

                        }
                    }
                    // A sender with no vote yet is appended, which always requires a write.
                    if (!found) {
                        jsonPollMessage.getVotes().add(jsonPollVoteMessage);
                        makeUpdate = true;
                    }

                    if (makeUpdate) {
                        String content = JsonMessageBuilder.getJsonPollMessage(jsonPollMessage);
                        // The poll row is rewritten only when a vote changed or was added.
                        // message.date must be non-null, or getTime throws a NullPointerException,
                        // which is not a JSONException and so escapes the catch.
                        instance.updateMessageDate(pollMsg.callerId, content, message.date.getTime());
                    }
                } catch (JSONException e) {
                    // Only JSONException is caught, and the poll then stays unchanged; a parse
                    // result of another type fails its cast with ClassCastException, which is not
                    // caught here.
                    e.printStackTrace();
                }

            }
            message.isReadyToView = false;
        }else if(message.mimeType  == MimeType.Poll){
            try {
                // The arriving poll absorbs votes stored before it, found as rows whose qcid
                // equals this poll's ocid, using the same strictly-later-casting-time rule as the
                // PollVote branch.
                JsonPollMessage jsonPollMessage = (JsonPollMessage) JsonMessageParser.parse(message.content);
                List<Message> pollvotes = instance.getMessagesByQcid(message.ocid);
                for (Message vote : pollvotes) {
                    JsonPollVoteMessage jsonPollVoteMessage = (JsonPollVoteMessage) JsonMessageParser.parse(vote.content);
                    boolean found = false;
                    for (JsonPollVoteMessage optionVote : jsonPollMessage.getVotes()) {
                        if (optionVote.getSender().equals(jsonPollVoteMessage.getSender())) {

                            found = true;
                            if (jsonPollVoteMessage.getCastingTime() > optionVote.getCastingTime()) {
                                optionVote.setVoteIndex(jsonPollVoteMessage.getVoteIndex());
                                optionVote.setCastingTime(jsonPollVoteMessage.getCastingTime());
                            }
                        }
                    }
                    if (!found) {
                        jsonPollMessage.getVotes().add(jsonPollVoteMessage);
                    }
                }

                // Only the in-memory content is replaced; if parsing any stored vote fails, the
                // JSONException skips this line and the poll keeps its original content.
                message.content = JsonMessageBuilder.getJsonPollMessage(jsonPollMessage);
                // Each absorbed vote row is passed to saveMessage, which removes it through the
                // DAO's deleteMessage.
                for (Message vote : pollvotes) {
                    instance.saveMessage(vote);
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
        }else if(message.mimeType == MimeType.Reaction){
            // Like votes, reactions never notify and are not shown as messages themselves.
            message.notification = 0;
            message.isReadyToView = false;
            try {
                JsonReactionMessage jsonReactionMessage = (JsonReactionMessage) JsonMessageParser.parse(message.content);
                // A null parse result skips all reaction handling without error.
                if(jsonReactionMessage != null) {
                    //check existing reactions for this message
                    boolean found = false, makeUpdate = false, insert = false;
                    // The reactions already recorded for the target message, identified by this
                    // message's qcid.
                    List<Reaction> reactions = ChatNotifier.getReactions(message.qcid);
                    // For each stored reaction from the same sender, a strictly later incoming
                    // time requests an update and an equal or earlier one cancels it; if several
                    // rows share the sender, the last in the list decides. Example: stored time 50
                    // with incoming 80 gives an update; incoming 50 gives neither update nor
                    // insert.
                    for (Reaction reaction : reactions) {
                        if (reaction.sender.equals(jsonReactionMessage.getSender()) &&
                                jsonReactionMessage.getReactionTime() > reaction.reactionTime) {
                            found = true;
                            makeUpdate = true;
                            insert = false;
                        } else if (reaction.sender.equals(jsonReactionMessage.getSender()) &&
                                jsonReactionMessage.getReactionTime() <= reaction.reactionTime) {
                            found = true;
                            makeUpdate = false;
                            insert = false;
                        }
                    }

                    // A sender with no stored reaction gets a new row, never an update.
                    if (!found)
                        insert = true;

                    if (insert) {
                        Reaction reaction = new Reaction();
                        // The new row links to the target message through its ocid field, filled
                        // from this message's qcid.
                        reaction.ocid = message.qcid;
                        reaction.sender = jsonReactionMessage.getSender();
                        reaction.reactionTime = jsonReactionMessage.getReactionTime();
                        reaction.reactionIndex = jsonReactionMessage.getReactionIndex();
                        AppDatabase.getInstance().reactionDao().insert(reaction);
                    }

                    if (makeUpdate) {
                        String qcid = message.qcid;
                        String sender = jsonReactionMessage.getSender();
                        int reactionIndex = jsonReactionMessage.getReactionIndex();
                        long reactionTime = jsonReactionMessage.getReactionTime();
                        ReactionDaoImpl reactionDao = (ReactionDaoImpl) AppDatabase.getInstance().reactionDao();
                        reactionDao.database.assertNotSuspendingTransaction();
                        // Runs the DAO's pooled updateStatement directly, binding reaction index
                        // and time first and then qcid and sender, in the order of its four
                        // placeholders; nulls go through bindNull, so bindString is never given
                        // null.
                        SupportSQLiteStatement statement = reactionDao.updateStatement.acquire();
                        statement.bindLong(1, reactionIndex);
                        statement.bindLong(2, reactionTime);
                        if (qcid == null) {
                            statement.bindNull(3);
                        } else {
                            statement.bindString(3, qcid);
                        }
                        if (sender == null) {
                            statement.bindNull(4);
                        } else {
                            statement.bindString(4, sender);
                        }
                        // The write runs in its own transaction; the finally block ends it and
                        // returns the statement to the DAO's pool even when the update throws, so
                        // later acquire calls can reuse it.
                        reactionDao.database.beginTransaction();
                        try {
                            statement.executeUpdateDelete();
                            reactionDao.database.setTransactionSuccessful();
                        } finally {
                            reactionDao.database.endTransaction();
                            reactionDao.updateStatement.release(statement);
                        }
                    }

                    // After an insert or update, the target message's content is written back
                    // unchanged through updateMessageContent, which also covers its copies when
                    // the target is a broadcast original; nothing is written when no reaction row
                    // changed.
                    if (makeUpdate || insert) {
                        Message pollMsg = instance.getMessageByOcid(message.qcid);
                        if (pollMsg != null)
                            instance.updateMessageContent(pollMsg.callerId, pollMsg.content);
                    }
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }

        }
    }

    /**
     * Sets delivery status through updateStatusWithFile for callerId and, for a broadcast
     * original, for every copy; updateDeliveryStatus below does the same through
     * updateStatusByCaller.
     */
    public void updateMessageDeliveryStatus(String callerId, int status) {
        System.out.println("messageDeliveryStatus updateMessageDeliveryStatus : " + callerId + " : " + status);
        AppDatabase.getInstance().messageDao().updateStatusWithFile(callerId, status);

        if (isBroadcastCallerId(callerId)) {
            AppDatabase.getInstance().messageDao().updateStatusWithFile(callerId + "_broadcast_im_%", status);
        }
    }

    /**
     * Stores a new mime type for callerId and, when the original is broadcast, for all its copies.
     */
    public void updateMimeType(String callerId, MimeType mType){
        AppDatabase.getInstance().messageDao().updateMimeType(callerId, mType);

        if (isBroadcastCallerId(callerId)) {
            AppDatabase.getInstance().messageDao().updateMimeType(callerId + "_broadcast_im_%", mType);
        }
    }

    /**
     * Looks for a row matching callerId, number, edit count and content together; callerId is
     * compared with LIKE, so "%" or "_" in it act as wildcards. With no matching row the result is
     * false; otherwise the first column of the first row decides it through d_2.Q.
     */
    public final boolean isDuplicateMessage(MessageEntry entry) {
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        String callerId = entry.callerId;
        String number = entry.number;
        int editCount = entry.editCount;
        String content = entry.content;
        // The four placeholders are bound in the order callerId, number, edit count, content; null
        // strings go through bindNull.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT * FROM messages WHERE callerId like ? AND number=? AND editcount=? AND messagecontent=?", 4);
        if (callerId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, callerId);
        }
        if (number == null) {
            query.bindNull(2);
        } else {
            query.bindString(2, number);
        }
        query.bindLong(3, editCount);
        if (content == null) {
            query.bindNull(4);
        } else {
            query.bindString(4, content);
        }
        messageDao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(messageDao.db, query, false, null);
        // Cursor and query are both released in finally, so the pooled query returns to Room's
        // pool even when reading throws.
        try {
            return cursor.moveToFirst() ? d_2.Q(cursor.getInt(0)) : false;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Clears a group thread in three steps: deleteGroupMessagesByMimeStatement bound with threadId
     * and the ChatCleared name, markGroupMessagesDeletedStatement bound with threadId, then a
     * chat-cleared marker inserted through createGroupMessageLog. Each statement commits in its
     * own transaction, so a failure in a later step leaves earlier ones applied.
     */
    public void clearGroupChat(String threadId) {
        AppDatabase.getInstance().messageDao().getLatestDateByGroup(threadId);

        // For a broadcast group the marker entry is flagged multicast.
        boolean isBroadCastGroup = AppDatabase.getInstance().groupDao().isBroadcastGroup(threadId);

        MessageEntry entry = new MessageEntry();
        entry.number = "clear_chat";
        entry.groupId = threadId;
        entry.isGroup = true;
        if(isBroadCastGroup){
            entry.isMulticast = 1;
        }
        entry.time = System.currentTimeMillis();
        entry.content = JsonMessageBuilder.getJsonSystemMessageOnGroupChatCleared();
        entry.type = 1;
        // The marker's callerId is built from the thread id and the clock, e.g. thread "42" at
        // 1000 ms gives "g-42-1000-chat-cleared"; the clock is read separately for entry.time, so
        // the two values can differ slightly.
        entry.callerId = "g-" + threadId + "-" + System.currentTimeMillis() + "-chat-cleared";
        entry.deliveryStatus = 200;
        entry.filePath = null;
        entry.status = 0;


        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        String mimeType = MimeType.ChatCleared.name();
        messageDao.db.assertNotSuspendingTransaction();
        // The two placeholders take threadId and the ChatCleared name in that order; nulls go
        // through bindNull.
        SupportSQLiteStatement statement = messageDao.deleteGroupMessagesByMimeStatement.acquire();
        if (threadId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, threadId);
        }
        if (mimeType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, mimeType);
        }
        messageDao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            messageDao.db.setTransactionSuccessful();
        } finally {
            messageDao.db.endTransaction();
            messageDao.deleteGroupMessagesByMimeStatement.release(statement);
        }

        MessageDao messageDao2 = AppDatabase.getInstance().messageDao();
        messageDao2.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement2 = messageDao2.markGroupMessagesDeletedStatement.acquire();
        if (threadId == null) {
            statement2.bindNull(1);
        } else {
            statement2.bindString(1, threadId);
        }
        messageDao2.db.beginTransaction();
        try {
            statement2.executeUpdateDelete();
            messageDao2.db.setTransactionSuccessful();
        } finally {
            messageDao2.db.endTransaction();
            messageDao2.markGroupMessagesDeletedStatement.release(statement2);
        }


        // The marker is inserted only after both statements have committed, so neither can affect
        // it; createGroupMessageLog still skips it if an identical row already exists.
        createGroupMessageLog(entry);
    }

    /**
     * Clears a one-to-one chat with the same three steps as clearGroupChat, keyed by number
     * instead of thread id, and inserts the marker through insertMessageIfNew, so no broadcast
     * copies are made.
     */
    public void clearIndividualChat(String number) {
        // The marker's time is the value getLatestDateByNumber returns for this number, not the
        // clock; the clock is used only inside its callerId.
        long timestamp = AppDatabase.getInstance().messageDao().getLatestDateByNumber(number);

        MessageEntry entry = new MessageEntry();
        entry.number = number;
        entry.groupId = null;
        entry.isGroup = false;
        entry.time = timestamp;
        entry.content = "{:{:{:{chat:::cleared}:}:}:}";
        entry.type = 1;
        // e.g. number "555" at 1000 ms gives "n-555-1000-chat-cleared".
        entry.callerId = "n-" + number + "-" + System.currentTimeMillis() + "-" + "chat-cleared";
        entry.deliveryStatus = 200;
        entry.filePath = null;
        entry.status = 0;


        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        String mimeType = MimeType.ChatCleared.name();
        messageDao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = messageDao.deleteNumberMessagesByMimeStatement.acquire();
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        if (mimeType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, mimeType);
        }
        messageDao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            messageDao.db.setTransactionSuccessful();
        } finally {
            messageDao.db.endTransaction();
            messageDao.deleteNumberMessagesByMimeStatement.release(statement);
        }

        MessageDao messageDao2 = AppDatabase.getInstance().messageDao();
        messageDao2.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement2 = messageDao2.markNumberMessagesDeletedStatement.acquire();
        if (number == null) {
            statement2.bindNull(1);
        } else {
            statement2.bindString(1, number);
        }
        messageDao2.db.beginTransaction();
        try {
            statement2.executeUpdateDelete();
            messageDao2.db.setTransactionSuccessful();
        } finally {
            messageDao2.db.endTransaction();
            messageDao2.markNumberMessagesDeletedStatement.release(statement2);
        }

        // As in clearGroupChat, the marker goes in after both statements have committed.
        insertMessageIfNew(entry);
    }

    /**
     * Inserts a group message built from the entry, then handles broadcast messages: on a group
     * whose name carries the multicast marker, rows with messageType 1 lose their group id, and
     * with broadcastCopyEnabled every member except the current user gets a one-to-one copy.
     */
    public final void createGroupMessageLog(MessageEntry entry){
        Timber.i("createGroupMessageLog");
        // Entries already stored (see isDuplicateMessage) or with edit count -1 are skipped
        // entirely, including the badge update and sync in finally.
        if (!isDuplicateMessage(entry) && entry.editCount != -1) {
            Timber.i("createGroupMessageLog >>");
            try {

                // createFromMessageEntry may return null, in which case nothing is inserted but
                // finally still runs.
                Message msg = Message.createFromMessageEntry(entry);

                if (msg != null) {
                    AppDatabase.getInstance().messageDao().insertMessage(msg);

                    // System messages are never fanned out, even in a broadcast group.
                    if (msg.isBroadcastMessage == 1 && msg.mimeType != MimeType.System) {
                        String groupId = msg.groupId;
                        // getGroupById may return null; the groupName access below then throws,
                        // the catch logs it and no copies are made, though the original row stays
                        // inserted.
                        Group group = AppDatabase.getInstance().groupDao().getGroupById(groupId);


                        System.out.println("Creating group message log : " + msg.filePath + " " + msg.deliveryStatus + " " + msg.callerId);

                        //This is for checking whether a group is normal or multicast
                        if (group.groupName.contains("_:::*:::_multicast=1") && msg.messageType == 1) {
                            // The group id is cleared after the insert, so the row is written a
                            // second time through updateMessage; insertMessages applies the same
                            // marker test before inserting.
                            msg.groupId = null;
                            AppDatabase.getInstance().messageDao().updateMessage(msg);
                        }
                        if (AppConfig.broadcastCopyEnabled) {
                            String numbers = group.number;
                            // Member numbers come from group.number as a ";"-separated list, and
                            // String.split drops trailing empty entries. Example: "111;222;333"
                            // with current user "222" yields copies for 111 and 333 only.
                            String[] numberList = numbers.split(";");

                            for (String number : numberList) {
                                if (!(UserSession.getNumber().equals(number))) {
                                    // Each copy is a clone with no group id, addressed to the
                                    // member, and its callerId is the original's plus
                                    // "_broadcast_im_" and the number, the form the update and
                                    // delete methods later match with their "_broadcast_im_%"
                                    // pattern.
                                    Message msgC = msg.clone();
                                    msgC.groupId = null;
                                    msgC.number = number;
                                    msgC.callerId = msg.callerId + "_broadcast_im_" + number;
                                    AppDatabase.getInstance().messageDao().insertMessage(msgC);
                                }

                            }
                        }

                    }

                }
            } catch (Exception e) {
                // Any exception from creating, inserting or fanning out is logged and swallowed;
                // rows inserted before it stay.
                Timber.i(e.getLocalizedMessage());
                e.printStackTrace();

            } finally {
                // Runs on success and failure alike: BadgeCountRunnable.badgeUpdateTask is handed
                // to n1_2.runOnCachedPool and ChatSyncHelper.sync is called.
                n1_2.runOnCachedPool(BadgeCountRunnable.badgeUpdateTask);
                ChatSyncHelper.sync();
            }
        }
        else{
            Timber.i("createGroupMessageLog never imagined");

        }
    }

    /**
     * Bulk inserts entries whose callerId has no row yet in one DAO call, then marks those with
     * edit count -1 as deleted. A null list returns at once and null entries are skipped. The
     * existence check reads the table before the batch, so two entries with the same new callerId
     * in one list are both inserted.
     */
    public void insertMessages(ArrayList<MessageEntry> entries) {
        if (entries == null) return;
        ArrayList<Message> old_messages = new ArrayList<>();
        for (MessageEntry entry : entries) {

            if (entry == null) continue;

            // A Message is built for every entry, even one that will not be inserted.
            Message historyMessage = Message.createFromMessageEntry(entry);
            if (!hasMessagesForCallerId(entry.callerId)) {

                old_messages.add(historyMessage);

            }

            // The multicast rewrite runs after the message may already be in old_messages; since
            // the list holds the same object, the cleared group id still reaches the batch insert.
            // A missing group leaves the message unchanged.
            if (entry.groupId != null && entry.groupId.length() > 0) {
                String gid = entry.groupId;
                Group group = AppDatabase.getInstance().groupDao().getGroupById(gid);

                // messages of multicast groups are not kept under the group
                if (group != null && group.groupName.contains("_:::*:::_multicast=1") && historyMessage.messageType == 1) {
                    historyMessage.groupId = null;
                }

            }

        }

        // Unlike insertMessageIfNew, entries with edit count -1 are inserted here and then, one
        // callerId at a time, given the Deleted mime type and empty content by
        // markMessagesDeleted.
        AppDatabase.getInstance().messageDao().insertMessages(old_messages);
        for(Message message: old_messages){
            if(message.editCount==-1) {
                String callerId = message.callerId;
                ArrayList<String> callers = new ArrayList<>();
                callers.add(callerId);
                markMessagesDeleted(callers);
            }
        }
    }

    /**
     * Non-group entries with an empty groupId go to insertMessageIfNew; everything else, including
     * non-group entries that carry a groupId, goes to createGroupMessageLog. A non-group entry
     * with a null groupId makes length() throw a NullPointerException.
     */
    public void addMessage(MessageEntry entry){
        if (!entry.isGroup && entry.groupId.length() == 0) {
            insertMessageIfNew(entry);
        } else {
            createGroupMessageLog(entry);
        }
    }

    /**
     * One-to-one counterpart of createGroupMessageLog: the same duplicate and edit-count checks
     * and the same finally step, but no broadcast handling.
     */
    public final void insertMessageIfNew(MessageEntry entry) {

        if (!isDuplicateMessage(entry) && entry.editCount != -1) {
            try {

                Message message = Message.createFromMessageEntry(entry);

                if (message != null) {
                    AppDatabase.getInstance().messageDao().insertMessage(message);
                }
            } catch (Exception e) {
                e.printStackTrace();
            } finally {
                n1_2.runOnCachedPool(BadgeCountRunnable.badgeUpdateTask);
                ChatSyncHelper.sync();
            }
        }
    }

    /**
     * Builds a system entry for a group and adds it through addMessage. The isEncrypted argument
     * is stored in entry.status, and messageMode in entry.isEncrypted, which is then always
     * overwritten from the group type below.
     */
    public void createSystemMessage(String callerId, String groupId, String content, long timestamp, short isEncrypted, int messageMode){

        MessageEntry entry = new MessageEntry();
        entry.number = "system";
        entry.groupId = groupId;
        entry.type = 2;
        entry.time = timestamp;
        entry.content = content;
        entry.callerId = callerId;
        entry.status = isEncrypted;
        entry.isEncrypted = messageMode;
        entry.mimeType = MimeType.System.name();

        // For a broadcast group the wording of the text is switched and the entry is flagged
        // multicast.
        boolean isBroadCastGroup = AppDatabase.getInstance().groupDao().isBroadcastGroup(groupId);
        Timber.i("createSystemMessage isbBroadCastGroup "+isBroadCastGroup);
        if (isBroadCastGroup) {
            // Case-sensitive replacement in two passes; e.g. "Group renamed by group admin"
            // becomes "Broadcast list renamed by broadcast list admin". replaceAll treats its
            // first argument as a regex, which these plain words match literally.
            entry.content = entry.content.replaceAll("Group", "Broadcast list");
            entry.content = entry.content.replaceAll("group", "broadcast list");
            entry.isMulticast = 1;
        }

        GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
        // Reads group_type for groupId directly from the group DAO's database; a missing group
        // gives 0.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT group_type FROM GROUP_TABLE WHERE groupid=?", 1);
        if (groupId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, groupId);
        }
        groupDao.database.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(groupDao.database, query, false, null);
        int groupType;
        try {
            groupType = cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
        // Group type 0, or any group while AccountConfig.rechargeEnabled is set, gives 1; e.g.
        // type 2 with the flag off gives 0.
        if (groupType == 0 || AccountConfig.rechargeEnabled) {
            entry.isEncrypted = 1;
        } else {

            entry.isEncrypted = 0;
        }
        // With a non-empty groupId, addMessage sends this entry to createGroupMessageLog whatever
        // entry.isGroup holds.
        addMessage(entry);
    }

    /**
     * Removes the given row through the DAO's deleteMessage; processIncomingMessage and
     * markMessagesDeleted call it to remove rows.
     */
    public void saveMessage(Message message) {
        AppDatabase.getInstance().messageDao().deleteMessage(message);
    }

    /**
     * The string is split into caller ids by ByteArrayAppendUtil2.parseCallerList, and all
     * matching rows go in one DAO call.
     */
    public void deleteMessages(String callerIds){

        List<String> callerList = ByteArrayAppendUtil2.parseCallerList(callerIds);
        AppDatabase.getInstance().messageDao().deleteMessagesByCallers(callerList);
    }

    /**
     * Returns the number of rows deleteMessagesByCallerIdStatement removed, 0 when none matched,
     * widened to long.
     */
    public long deleteMessagesByCallerId(String callerId) {
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        messageDao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = messageDao.deleteMessagesByCallerIdStatement.acquire();
        if (callerId == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, callerId);
        }
        messageDao.db.beginTransaction();
        int count;
        try {
            count = statement.executeUpdateDelete();
            messageDao.db.setTransactionSuccessful();
        } finally {
            messageDao.db.endTransaction();
            messageDao.deleteMessagesByCallerIdStatement.release(statement);
        }
        return count;
    }

    /**
     * Removes every copy first when callerId is a broadcast original, then the row itself; the
     * check must run while the original still exists, because isBroadcastCallerId reads that row.
     * The printed counts before and after are extra queries only.
     */
    public void deleteTempMessages(String callerId) {
        System.out.println("Creating group message log : deleting temp file" + callerId);

        if (isBroadcastCallerId(callerId)) {
            System.out.println("Creating group message log : count before delete : " + getMessagesByCallerId(callerId + "_broadcast_im_%").size());
            AppDatabase.getInstance().messageDao().deleteByCaller(callerId + "_broadcast_im_%");
            System.out.println("Creating group message log : count after delete : " + getMessagesByCallerId(callerId + "_broadcast_im_%").size());
        }
        AppDatabase.getInstance().messageDao().deleteByCaller(callerId);
    }

    /**
     * When f0_2.e(number, null, 0) is true, clearMessageContentStatement first runs with number
     * and the UserDeleted name and the thread then sleeps; deleteByNumberMimeStatement, bound with
     * the same two values, runs in every case.
     */
    public void markUserDeleted(String number){
        if(f0_2.e(number,null,0)){
            MessageDao messageDao = AppDatabase.getInstance().messageDao();
            String mimeType = MimeType.UserDeleted.name();
            messageDao.db.assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = messageDao.clearMessageContentStatement.acquire();
            if (number == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, number);
            }
            if (mimeType == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, mimeType);
            }
            messageDao.db.beginTransaction();
            try {
                statement.executeUpdateDelete();
                messageDao.db.setTransactionSuccessful();
            } finally {
                messageDao.db.endTransaction();
                messageDao.clearMessageContentStatement.release(statement);
            }
            try {
                // Blocks the calling thread for 500 ms; an interrupt ends the wait early and is
                // only printed.
                Thread.sleep(500);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        String mimeType = MimeType.UserDeleted.name();
        messageDao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = messageDao.deleteByNumberMimeStatement.acquire();
        if (number == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, number);
        }
        if (mimeType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, mimeType);
        }
        messageDao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            messageDao.db.setTransactionSuccessful();
        } finally {
            messageDao.db.endTransaction();
            messageDao.deleteByNumberMimeStatement.release(statement);
        }
    }

    /**
     * Returns deliverystatus from the first row whose callerId matches under LIKE, or 0 when none
     * does; the query has no ORDER BY, so with several matches which row comes first is not fixed.
     */
    public int getDeliveryStatus(String callerID){
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT deliverystatus from MESSAGES where callerId like ?", 1);
        if (callerID == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, callerID);
        }
        messageDao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(messageDao.db, query, false, null);
        try {
            return cursor.moveToFirst() ? cursor.getInt(0) : 0;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Returns whatever getMessageByCaller yields; markMessagesDeleted checks the result for null.
     */
    public Message getMessage(String callerID){
        return AppDatabase.getInstance().messageDao().getMessageByCaller(callerID);
    }

    /**
     * Any failure, including a missing row or a null date that throws NullPointerException,
     * returns the current time instead.
     */
    public long getMessageDate(String callerId){
        try{
            return AppDatabase.getInstance().messageDao().getMessageByCaller(callerId).date.getTime();
        }catch (Exception e){
            return System.currentTimeMillis();
        }
    }

    /**
     * Passes callerID straight to the DAO; deleteTempMessages gives it a "_broadcast_im_%"
     * pattern.
     */
    public List<Message> getMessagesByCallerId(String callerID){
        return AppDatabase.getInstance().messageDao().getMessagesByCaller(callerID);
    }

    /**
     * Maps every row whose qcid equals the argument into a Message, returning an empty list when
     * none match; a null qcid binds NULL, and "qcid = NULL" matches no row in SQL.
     */
    public List<Message> getMessagesByQcid(String qcid){
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * from messages where qcid=?", 1);
        if (qcid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, qcid);
        }
        messageDao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(messageDao.db, query, false, null);
        ArrayList<Message> list;
        try {
            // Column positions are resolved once by name before the loop; a missing column makes
            // getColumnIndexOrThrow throw IllegalArgumentException.
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
            int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messagetype");
            int deliveryStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliverystatus");
            int notificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notification");
            int receivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "received");
            int editCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editcount");
            int futureSendTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "futuresendtime");
            int sendOriginalTimeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "send_original_timestamp");
            int seenTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seentime");
            int queryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "query_id");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int isDecryptedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_decrypted");
            int isEncryptedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_encrypted");
            int ocidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ocid");
            int qcidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qcid");
            int quotePreviewContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote_preview_content");
            int quoteFromUserIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote_from_user");
            int quoteFilePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote_file_path");
            int isEmoOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_emo_only");
            int longMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "long_message");
            int isReadyToViewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_im_ready_for_view");
            int burnTimerMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "burn_timer_millis");
            int burnScheduledTimeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "burn__scheduled_timestamp");
            int callerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callerid");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messagecontent");
            int displayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_time");
            int linkPreviewInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link_preview_info");
            int testIndex = CursorUtil.getColumnIndexOrThrow(cursor, "test");
            int isConfinedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_confined");
            int importanceStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "importance_status");
            int broadcastMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "broadcast_message_id");
            int isBroadcastMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_broadcast_message");
            // Pre-sized to the row count; int and long columns holding NULL read as 0 from the
            // cursor.
            list = new ArrayList<>(cursor.getCount());
            while (cursor.moveToNext()) {
                Message message = new Message();
                message._id = cursor.getInt(idIndex);
                message.groupId = cursor.getString(groupIdIndex);
                message.filePath = cursor.getString(filePathIndex);
                message.messageType = cursor.getInt(messageTypeIndex);
                message.deliveryStatus = cursor.getInt(deliveryStatusIndex);
                message.notification = cursor.getInt(notificationIndex);
                // Timestamp columns are checked with isNull first because getLong returns 0 for
                // NULL; this way a NULL column reaches fromTimestamp as null instead of as epoch
                // 0.
                message.received = TimestampConverter.fromTimestamp(cursor.isNull(receivedIndex) ? null : Long.valueOf(cursor.getLong(receivedIndex)));
                message.editCount = cursor.getInt(editCountIndex);
                message.futureSendTime = cursor.getLong(futureSendTimeIndex);
                message.sendOriginalTimeStamp = cursor.getInt(sendOriginalTimeStampIndex);
                message.seenTime = cursor.getLong(seenTimeIndex);
                message.queryId = cursor.getString(queryIdIndex);
                // The mime type is stored by name and turned back into a MimeType by
                // MimeTypes.fromName.
                message.mimeType = MimeTypes.fromName(cursor.getString(mimeTypeIndex));
                message.isDecrypted = d_2.Q(cursor.getInt(isDecryptedIndex));
                message.isEncrypted = d_2.Q(cursor.getInt(isEncryptedIndex));
                message.ocid = cursor.getString(ocidIndex);
                message.qcid = cursor.getString(qcidIndex);
                message.quotePreviewContent = cursor.getString(quotePreviewContentIndex);
                message.quoteFromUser = cursor.getString(quoteFromUserIndex);
                message.quoteFilePath = cursor.getString(quoteFilePathIndex);
                message.isEmoOnly = d_2.Q(cursor.getInt(isEmoOnlyIndex));
                message.longMessage = cursor.getString(longMessageIndex);
                message.isReadyToView = d_2.Q(cursor.getInt(isReadyToViewIndex));
                message.burnTimerMillis = cursor.getLong(burnTimerMillisIndex);
                message.burnScheduledTimeStamp = cursor.getLong(burnScheduledTimeStampIndex);
                message.callerId = cursor.getString(callerIdIndex);
                message.number = cursor.getString(numberIndex);
                message.date = TimestampConverter.fromTimestamp(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex)));
                message.content = cursor.getString(contentIndex);
                message.displayTime = TimestampConverter.fromTimestamp(cursor.isNull(displayTimeIndex) ? null : Long.valueOf(cursor.getLong(displayTimeIndex)));
                message.linkPreviewInfo = cursor.getString(linkPreviewInfoIndex);
                message.test = cursor.getInt(testIndex);
                message.isConfined = d_2.Q(cursor.getInt(isConfinedIndex));
                message.isImportantMessage = d_2.Q(cursor.getInt(importanceStatusIndex));
                message.broadCastMessageId = cursor.getString(broadcastMessageIdIndex);
                message.isBroadcastMessage = cursor.getShort(isBroadcastMessageIndex);
                list.add(message);
            }
        } finally {
            cursor.close();
            query.release();
        }
        return list;
    }

    /**
     * Returns an open cursor over all rows with this ocid; the caller owns it and must close it.
     */
    public Cursor getMessageCursorByOcid(String ocid){
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE ocid=?", 1);
        if (ocid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, ocid);
        }
        return messageDao.db.query(query, null);
    }

    /**
     * Same column mapping as getMessagesByQcid for a single row; only the first row with this ocid
     * is used, and null is returned when there is none.
     */
    public Message getMessageByOcid(String ocid){
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE ocid=?", 1);
        if (ocid == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, ocid);
        }
        messageDao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(messageDao.db, query, false, null);
        Message message;
        try {
            int idIndex = CursorUtil.getColumnIndexOrThrow(cursor, "_id");
            int groupIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "groupid");
            int filePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "filepath");
            int messageTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messagetype");
            int deliveryStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "deliverystatus");
            int notificationIndex = CursorUtil.getColumnIndexOrThrow(cursor, "notification");
            int receivedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "received");
            int editCountIndex = CursorUtil.getColumnIndexOrThrow(cursor, "editcount");
            int futureSendTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "futuresendtime");
            int sendOriginalTimeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "send_original_timestamp");
            int seenTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "seentime");
            int queryIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "query_id");
            int mimeTypeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "mime_type");
            int isDecryptedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_decrypted");
            int isEncryptedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_encrypted");
            int ocidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "ocid");
            int qcidIndex = CursorUtil.getColumnIndexOrThrow(cursor, "qcid");
            int quotePreviewContentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote_preview_content");
            int quoteFromUserIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote_from_user");
            int quoteFilePathIndex = CursorUtil.getColumnIndexOrThrow(cursor, "quote_file_path");
            int isEmoOnlyIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_emo_only");
            int longMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "long_message");
            int isReadyToViewIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_im_ready_for_view");
            int burnTimerMillisIndex = CursorUtil.getColumnIndexOrThrow(cursor, "burn_timer_millis");
            int burnScheduledTimeStampIndex = CursorUtil.getColumnIndexOrThrow(cursor, "burn__scheduled_timestamp");
            int callerIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "callerid");
            int numberIndex = CursorUtil.getColumnIndexOrThrow(cursor, "number");
            int dateIndex = CursorUtil.getColumnIndexOrThrow(cursor, "date");
            int contentIndex = CursorUtil.getColumnIndexOrThrow(cursor, "messagecontent");
            int displayTimeIndex = CursorUtil.getColumnIndexOrThrow(cursor, "display_time");
            int linkPreviewInfoIndex = CursorUtil.getColumnIndexOrThrow(cursor, "link_preview_info");
            int testIndex = CursorUtil.getColumnIndexOrThrow(cursor, "test");
            int isConfinedIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_confined");
            int importanceStatusIndex = CursorUtil.getColumnIndexOrThrow(cursor, "importance_status");
            int broadcastMessageIdIndex = CursorUtil.getColumnIndexOrThrow(cursor, "broadcast_message_id");
            int isBroadcastMessageIndex = CursorUtil.getColumnIndexOrThrow(cursor, "is_broadcast_message");
            if (cursor.moveToFirst()) {
                message = new Message();
                message._id = cursor.getInt(idIndex);
                message.groupId = cursor.getString(groupIdIndex);
                message.filePath = cursor.getString(filePathIndex);
                message.messageType = cursor.getInt(messageTypeIndex);
                message.deliveryStatus = cursor.getInt(deliveryStatusIndex);
                message.notification = cursor.getInt(notificationIndex);
                message.received = TimestampConverter.fromTimestamp(cursor.isNull(receivedIndex) ? null : Long.valueOf(cursor.getLong(receivedIndex)));
                message.editCount = cursor.getInt(editCountIndex);
                message.futureSendTime = cursor.getLong(futureSendTimeIndex);
                message.sendOriginalTimeStamp = cursor.getInt(sendOriginalTimeStampIndex);
                message.seenTime = cursor.getLong(seenTimeIndex);
                message.queryId = cursor.getString(queryIdIndex);
                message.mimeType = MimeTypes.fromName(cursor.getString(mimeTypeIndex));
                message.isDecrypted = d_2.Q(cursor.getInt(isDecryptedIndex));
                message.isEncrypted = d_2.Q(cursor.getInt(isEncryptedIndex));
                message.ocid = cursor.getString(ocidIndex);
                message.qcid = cursor.getString(qcidIndex);
                message.quotePreviewContent = cursor.getString(quotePreviewContentIndex);
                message.quoteFromUser = cursor.getString(quoteFromUserIndex);
                message.quoteFilePath = cursor.getString(quoteFilePathIndex);
                message.isEmoOnly = d_2.Q(cursor.getInt(isEmoOnlyIndex));
                message.longMessage = cursor.getString(longMessageIndex);
                message.isReadyToView = d_2.Q(cursor.getInt(isReadyToViewIndex));
                message.burnTimerMillis = cursor.getLong(burnTimerMillisIndex);
                message.burnScheduledTimeStamp = cursor.getLong(burnScheduledTimeStampIndex);
                message.callerId = cursor.getString(callerIdIndex);
                message.number = cursor.getString(numberIndex);
                message.date = TimestampConverter.fromTimestamp(cursor.isNull(dateIndex) ? null : Long.valueOf(cursor.getLong(dateIndex)));
                message.content = cursor.getString(contentIndex);
                message.displayTime = TimestampConverter.fromTimestamp(cursor.isNull(displayTimeIndex) ? null : Long.valueOf(cursor.getLong(displayTimeIndex)));
                message.linkPreviewInfo = cursor.getString(linkPreviewInfoIndex);
                message.test = cursor.getInt(testIndex);
                message.isConfined = d_2.Q(cursor.getInt(isConfinedIndex));
                message.isImportantMessage = d_2.Q(cursor.getInt(importanceStatusIndex));
                message.broadCastMessageId = cursor.getString(broadcastMessageIdIndex);
                message.isBroadcastMessage = cursor.getShort(isBroadcastMessageIndex);
            } else {
                message = null;
            }
        } finally {
            cursor.close();
            query.release();
        }
        return message;
    }

    /**
     * COUNT always yields one row; it counts this number's rows with no group id that are flagged
     * ready for view, and the count is passed to d_2.Q.
     */
    public boolean hasUnviewedMessages(String number){
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT COUNT(*) from messages where number=? and groupid is null and is_im_ready_for_view=1", 1);
        if (number == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, number);
        }
        messageDao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(messageDao.db, query, false, null);
        try {
            return cursor.moveToFirst() ? d_2.Q(cursor.getInt(0)) : false;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * Looks only at rows with a group id, and broadcast copies are inserted with a null group id,
     * so a copy's callerId gives false and only an original can trigger the copy updates. With no
     * row the result is false.
     */
    public boolean isBroadcastCallerId(String callerId){
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire(
                "SELECT is_broadcast_message from messages where callerId like ? and groupid is not null", 1);
        if (callerId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, callerId);
        }
        messageDao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(messageDao.db, query, false, null);
        try {
            return cursor.moveToFirst() ? d_2.Q(cursor.getInt(0)) : false;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * COUNT over LIKE matches, so "%" and "_" in callerId act as wildcards, e.g. "a_c" also counts
     * a row "abc"; insertMessages uses this to decide which entries are new.
     */
    public boolean hasMessagesForCallerId(String callerId) {
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM MESSAGES WHERE callerId like ?", 1);
        if (callerId == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, callerId);
        }
        messageDao.db.assertNotSuspendingTransaction();
        Cursor cursor = DBUtil.query(messageDao.db, query, false, null);
        try {
            return cursor.moveToFirst() ? d_2.Q(cursor.getInt(0)) : false;
        } finally {
            cursor.close();
            query.release();
        }
    }

    /**
     * The five placeholders of markGroupCallStatement are filled in order: the constant 3210, the
     * Group_Call name, callId, then the name and callId again; the statement's SQL must keep that
     * placeholder order.
     */
    public  void markGroupCall(String callId){
        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        String mimeType = MimeType.Group_Call.name();
        messageDao.db.assertNotSuspendingTransaction();
        SupportSQLiteStatement statement = messageDao.markGroupCallStatement.acquire();
        statement.bindLong(1, 3210);
        if (mimeType == null) {
            statement.bindNull(2);
        } else {
            statement.bindString(2, mimeType);
        }
        if (callId == null) {
            statement.bindNull(3);
        } else {
            statement.bindString(3, callId);
        }
        if (mimeType == null) {
            statement.bindNull(4);
        } else {
            statement.bindString(4, mimeType);
        }
        if (callId == null) {
            statement.bindNull(5);
        } else {
            statement.bindString(5, callId);
        }
        messageDao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            messageDao.db.setTransactionSuccessful();
        } finally {
            messageDao.db.endTransaction();
            messageDao.markGroupCallStatement.release(statement);
        }
    }

    /**
     * Rows already typed Deleted are removed outright, and the listed rows still present get the
     * Deleted type and empty content. So a first call on a callerId marks its row and a second
     * call removes it.
     */
    public void markMessagesDeleted(List<String> callerIds) {

        // Runs before the UPDATE, so a row removed here is not touched by it.
        for(String callerId: callerIds){
            Message msg = getMessage(callerId);
            if(msg != null && msg.mimeType == MimeType.Deleted){
                saveMessage(msg);
            }
        }

        MessageDao messageDao = AppDatabase.getInstance().messageDao();
        String mimeType = MimeType.Deleted.toString();
        messageDao.db.assertNotSuspendingTransaction();
        // Builds the SQL with one placeholder per callerId; e.g. three ids give "... WHERE
        // callerid IN (?,?,?) ", with the mime type at index 1 and the ids at 2 to 4.
        StringBuilder builder = new StringBuilder();
        builder.append("UPDATE messages SET mime_type=");
        builder.append("?");
        builder.append(",messagecontent='' WHERE callerid IN (");
        StringUtil.appendPlaceholders(builder, callerIds.size());
        String sql = builder.append(") ").toString();
        // A fresh statement is compiled on each call because the placeholder count changes with
        // the list size.
        SupportSQLiteStatement statement = messageDao.db.compileStatement(sql);
        if (mimeType == null) {
            statement.bindNull(1);
        } else {
            statement.bindString(1, mimeType);
        }
        // Ids are bound from index 2 because index 1 holds the mime type.
        int index = 2;
        for (String callerId : callerIds) {
            if (callerId == null) {
                statement.bindNull(index);
            } else {
                statement.bindString(index, callerId);
            }
            index++;
        }
        // The update commits in its own transaction, separate from the row removals above.
        messageDao.db.beginTransaction();
        try {
            statement.executeUpdateDelete();
            messageDao.db.setTransactionSuccessful();
        } finally {
            messageDao.db.endTransaction();
        }
    }


    /**
     * Sets delivery status through updateStatusByCaller for callerId and, for a broadcast
     * original, for all its copies.
     */
    public void updateDeliveryStatus(String callerId, int status) {
        System.out.println("messageDeliveryStatus : " + callerId + " : " + status);
        AppDatabase.getInstance().messageDao().updateStatusByCaller(callerId, status);
        if (isBroadcastCallerId(callerId)) {
            AppDatabase.getInstance().messageDao().updateStatusByCaller(callerId + "_broadcast_im_%", status);
        }
    }

}

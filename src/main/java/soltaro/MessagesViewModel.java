/*
 * Builds, once in its constructor, every live source a chat screen needs for one caller or group.
 * These are a paged list of ready messages newest first, a paged list of scheduled messages
 * ordered by send time, a count of burn timers, and live lists of undecrypted and failed messages.
 * Regular pages go through MessageListTransformer, which reads callerId and isGroup back from this
 * model. Scheduled pages go through MessageListMapper. The allowed message types are chosen first,
 * because the main paged query is built from them.
 */
package soltaro;

import androidx.room.RoomSQLiteQuery;

import app.chat.model.ChatMessage;
import app.database.dao.BurnTimerDaoImpl;
import app.database.dao.BooleanQuery;
import app.database.dao.MessageDataSourceFactory4;
import app.database.dao.MessageListQuery4;
import app.database.dao.MessageDao;

import androidx.camera.core.r0_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.paging.DataSource;
import androidx.paging.LivePagedListBuilder;
import androidx.paging.PagedList;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Message;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.JetPackChatAdapter;

import app.settings.AppConfig;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

public class MessagesViewModel extends ViewModel {

    /**
     * Holds the group id when isGroup is true, otherwise the peer number; MessageListTransformer
     * also uses it in its unseen-flag key.
     */
    public String callerId;
    public boolean isGroup;
    /**
     * Message types allowed in the main paged list, filled once in the constructor. Their order
     * fixes the order of the bound parameters from index 2 on.
     */
    public List<Integer> messageTypes = new ArrayList<>();
    public LiveData<PagedList<ChatMessage>> pagedMessages;
    public LiveData<PagedList<ChatMessage>> pagedFutureMessages;
    /**
     * Undecrypted messages for callerId, re-queried when the messages table changes.
     */
    public LiveData<List<Message>> liveMessages;
    /**
     * Failed messages for callerId, re-queried when the messages table changes.
     */
    public LiveData<List<Message>> liveFailedMessages;

    public MessagesViewModel(JetPackChatAdapter.MessageType messageType, String callerId, boolean isGroup, boolean skipLegacy, boolean isEncryptedSession) {

        this.callerId = callerId;
        this.isGroup = isGroup;
        // With skipLegacy set, only types 3, 4 and 5 are allowed. Otherwise 1, 0 and 2 are always
        // added, preceded by 3, 4 and 5 unless AppConfig.legacyMode is on. Example: skipLegacy
        // false with legacyMode true gives [1, 0, 2].
        if (skipLegacy) {

            messageTypes.add(3);
            messageTypes.add(4);
            messageTypes.add(5);

        } else {
            if (!AppConfig.legacyMode) {
                messageTypes.add(3);
                messageTypes.add(4);
                messageTypes.add(5);
            }
            messageTypes.add(1);
            messageTypes.add(0);
            messageTypes.add(2);
        }

        DataSource.Factory<Integer, Message> factory;
        if (this.isGroup) {
            String groupId = this.callerId;
            List<Integer> types = this.messageTypes;
            MessageDao dao = AppDatabase.getInstance().getDaoD();
            Objects.requireNonNull(dao);
            StringBuilder builder = new StringBuilder();
            builder.append("SELECT ");
            builder.append("*");
            builder.append(" FROM messages where groupid=");
            builder.append("?");
            builder.append(" AND futuresendtime<=0  AND is_im_ready_for_view=1 AND messagetype in (");
            // r0_2.a receives the types, the builder and the closing text. Its return value plus
            // one, for groupid at index 1, sets the statement's argument count. That count must
            // cover every index the loop below binds.
            int typeCount = r0_2.a(types, builder, ") order by date desc");
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), typeCount + 1);
            // Index 1 takes the group id. A null id is bound as NULL, and groupid=? then matches
            // no row.
            if (groupId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, groupId);
            }
            // Types are bound from index 2 in list order; for [3, 4, 5, 1, 0, 2] they fill indices
            // 2 through 7.
            int index = 2;
            for (Integer type : types) {
                if (type == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindLong(index, type.intValue());
                }
                index++;
            }
            factory = new MessageDataSourceFactory4(dao, statement);
        } else {
            String number = this.callerId;
            List<Integer> types = this.messageTypes;
            MessageDao dao = AppDatabase.getInstance().getDaoD();
            Objects.requireNonNull(dao);
            StringBuilder builder = new StringBuilder();
            builder.append("SELECT ");
            builder.append("*");
            builder.append(" FROM messages where number=");
            builder.append("?");
            // The one-to-one query also requires groupid is null, which leaves out group messages
            // sent from the same number.
            builder.append(" AND groupid is null  AND futuresendtime<=0  AND is_im_ready_for_view=1  AND messagetype in (");
            int typeCount = r0_2.a(types, builder, ")  order by date desc");
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), typeCount + 1);
            if (number == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, number);
            }
            int index = 2;
            for (Integer type : types) {
                if (type == null) {
                    statement.bindNull(index);
                } else {
                    statement.bindLong(index, type.intValue());
                }
                index++;
            }
            factory = new MessageDataSourceFactory4(dao, statement);
        }

        // Each loaded page is converted by MessageListTransformer, which reads callerId and
        // isGroup; both are already set above.
        DataSource.Factory chatMessages = factory.mapByPage(new MessageListTransformer(this));

        // Pages of 20 items are loaded on demand.
        this.pagedMessages = new LivePagedListBuilder(chatMessages, 20).build();

        DataSource.Factory<Integer, Message> futureMsgFactory;
        if (this.isGroup) {
            String groupId = this.callerId;
            MessageDao dao = AppDatabase.getInstance().getDaoD();
            Objects.requireNonNull(dao);
            // Scheduled messages are those with futuresendtime above zero, ordered by ascending
            // send time. This is the complement of the futuresendtime<=0 filter in the main list.
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM messages where groupid=? AND futuresendtime>0 And is_im_ready_for_view=1 order by futuresendtime",
                    1);
            if (groupId == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, groupId);
            }
            futureMsgFactory = new MessageDataSourceFactory4(dao, statement);
        } else {
            String number = this.callerId;
            MessageDao dao = AppDatabase.getInstance().getDaoD();
            Objects.requireNonNull(dao);
            RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM messages where number=? AND groupid is null AND futuresendtime> 0 And is_im_ready_for_view=1 order by futuresendtime",
                    1);
            if (number == null) {
                statement.bindNull(1);
            } else {
                statement.bindString(1, number);
            }
            futureMsgFactory = new MessageDataSourceFactory4(dao, statement);
        }
        DataSource.Factory futureChatMsgFactory = futureMsgFactory.mapByPage(MessageListMapper.INSTANCE);
        this.pagedFutureMessages = new LivePagedListBuilder(futureChatMsgFactory, 20).build();

        BurnTimerDaoImpl burnTimerDao = (BurnTimerDaoImpl) AppDatabase.getInstance().getDaoS();
        Objects.requireNonNull(burnTimerDao);
        RoomSQLiteQuery burnTimerStatement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM burn_timers WHERE target=?", 1);
        if (callerId == null) {
            burnTimerStatement.bindNull(1);
        } else {
            burnTimerStatement.bindString(1, callerId);
        }
        // Builds a LiveData over COUNT(*) of burn_timers rows whose target is callerId, re-run
        // when burn_timers changes.
        burnTimerDao.__db.getInvalidationTracker().createLiveData(new String[]{"burn_timers"}, false, new BooleanQuery(burnTimerDao, burnTimerStatement));

        MessageDao messageDao = AppDatabase.getInstance().getDaoD();
        Objects.requireNonNull(messageDao);
        // Because messagetype=1 is also required outside the parentheses, a row matches only with
        // messagetype 1, is_decrypted 0, the session's is_encrypted value, and a long_message that
        // is NULL, '' or 'null'. It is matched on number alone, with no groupid condition.
        RoomSQLiteQuery undecryptedStatement = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE number=? AND (messagetype=1 AND (long_message IS NULL OR long_message='' OR long_message='null') OR messagetype!=1) AND is_encrypted=? AND messagetype=1 AND is_decrypted=0",
                2);
        if (callerId == null) {
            undecryptedStatement.bindNull(1);
        } else {
            undecryptedStatement.bindString(1, callerId);
        }
        // isEncryptedSession selects is_encrypted 1 or 0.
        undecryptedStatement.bindLong(2, (long) (isEncryptedSession ? 1 : 0));
        this.liveMessages = messageDao.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new MessageListQuery4(messageDao, undecryptedStatement));

        MessageDao failedMessageDao = AppDatabase.getInstance().getDaoD();
        Objects.requireNonNull(failedMessageDao);
        // Failed messages are rows with deliverystatus 100 and messagetype 3, matched on number
        // alone whatever isGroup is.
        RoomSQLiteQuery failedStatement = RoomSQLiteQuery.acquire("SELECT * FROM messages WHERE number=? AND deliverystatus=100 AND messagetype=3", 1);
        if (callerId == null) {
            failedStatement.bindNull(1);
        } else {
            failedStatement.bindString(1, callerId);
        }
        this.liveFailedMessages = failedMessageDao.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new MessageListQuery4(failedMessageDao, failedStatement));
    }
}

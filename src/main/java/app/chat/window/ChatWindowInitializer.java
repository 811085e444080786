/*
 * Wires a chat window to its data once contact state is known, and fills the date view from a date
 * picker. observeChatData first builds the views and adapters, then turns a series of Room
 * queries, keyed by the chat's group id or number and its allowed message types, into LiveData
 * that re-runs whenever its listed tables change, observed with the activity as lifecycle owner.
 * It then sets up the block control, registers the message receiver, sends anything shared in
 * through the launching intent, hides disabled features and starts loading messages and the draft.
 * It expects the activity's view models, chatId and chat-kind flags to be set first.
 */
package app.chat.window;

import androidx.room.InvalidationTracker;
import androidx.room.RoomSQLiteQuery;

import android.content.Intent;
import android.content.IntentFilter;
import android.net.Uri;
import android.view.View;

import androidx.camera.camera2.internal.g3_2;
import androidx.camera.camera2.internal.n1_2;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.wdullaer.materialdatetimepicker.date.DatePickerDialog;

import app.contactdb.ContactUnavailableCallback;
import app.database.dao.BooleanFirstQuery;
import app.database.dao.BurnTimerDaoImpl;
import app.database.dao.BurnTimerQuery;
import app.database.dao.GroupDaoImpl;
import app.database.dao.GroupQuery;
import app.database.dao.CallerCountQuery;
import app.database.dao.StringListQuery2;
import app.database.dao.MessageDao;
import app.database.dao.SubscriberDaoImpl;
import soltaro.CallerIdViewModel;
import soltaro.MessagesViewModel;
import app.chat2.ChatActivityTask;
import app.chat2.MessageSelection;
import app.chatui.ChatObserver;
import app.chatui.ClickDispatcher;
import app.chatwindow.MessageSender;
import app.contact.BlockListViewModel;
import app.filepath.UriPathResolver;
import app.media.DraftManager;
import app.ui.helpers.GroupViewModel;
import app.settings.AppConfig;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.Objects;

public final class ChatWindowInitializer implements ContactUnavailableCallback, DatePickerDialog.OnDateSetListener {
   public final ChatWindowActivity activity;

   public ChatWindowInitializer(ChatWindowActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onDateSet(DatePickerDialog dialog, int year, int monthOfYear, int dayOfMonth) {
      ChatWindowActivity activity = this.activity;
      androidx.appcompat.app.AlertDialog.Builder companion = ChatWindowActivity.Companion;
      Objects.requireNonNull(activity);
      // The picker's month is zero-based, hence the +1; the unpadded text then goes through parse
      // and format, so monthOfYear 0 and day 5 come out as "05/01/" followed by the year.
      int month = monthOfYear + 1;
      try {
         String date = year + "-" + month + "-" + dayOfMonth;
         SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
         String formatted = new SimpleDateFormat("dd/MM/yyyy", Locale.getDefault()).format(format.parse(date));
         activity.dateView.setText(formatted);
      } catch (Exception e) {
         // A parse failure leaves dateView unchanged.
         activity.exceptionHandler.handle(e);
      }
   }

   /** Called on the main thread once SwitchRunnable has looked up the contact state. */
   @Override
   public void onContactUnavailable() {
      observeChatData();
   }

   public void observeChatData() {
      ChatWindowActivity activity = this.activity;
      androidx.appcompat.app.AlertDialog.Builder companion = ChatWindowActivity.Companion;
      // Views and adapters are built before any LiveData below is observed, so every observer is
      // registered against an initialised screen.
      activity.initViews();
      activity.initAdapters();

      CallerIdViewModel callerIdViewModel = activity.callerIdViewModel;
      String chatId = activity.chatId;
      Objects.requireNonNull(callerIdViewModel);
      BurnTimerDaoImpl burnTimerDao = (BurnTimerDaoImpl) AppDatabase.getInstance().burnTimerDao();
      Objects.requireNonNull(burnTimerDao);
      // A null chatId binds SQL NULL, and target=NULL matches no row, so such a chat gets no burn
      // timer row.
      RoomSQLiteQuery burnTimerStatement = RoomSQLiteQuery.acquire("SELECT * FROM burn_timers WHERE target=?", 1);
      if (chatId == null) {
         burnTimerStatement.bindNull(1);
      } else {
         burnTimerStatement.bindString(1, chatId);
      }
      // The LiveData re-runs BurnTimerQuery whenever burn_timers changes; false means the query is
      // not wrapped in a transaction.
      InvalidationTracker tracker = burnTimerDao.__db.getInvalidationTracker();
      String[] burnTables = {"burn_timers"};
      BurnTimerQuery burnTimerQuery = new BurnTimerQuery(burnTimerDao, burnTimerStatement);
      tracker.createLiveData(burnTables, false, burnTimerQuery).observe(activity, new ChatObserver(activity, 1));
      activity.messagesViewModel.pagedMessages.observe(activity, new ChatMessagesObserver(activity));
      // The title and a group event's bubble name a contact as ContactNames did when they were
      // built, maybe before the names came in: again once they do
      app.account2.ContactNames.filled.observe(activity, names -> {
         activity.refreshHeader();
         // Invalidating the data source makes the paged list reload, so existing bubbles are
         // rebuilt with the new names; before the first page arrives currentPagedList is null and
         // there is nothing to reload.
         if (activity.currentPagedList != null) {
            activity.currentPagedList.getDataSource().invalidate();
         }
      });

      // Delivery state, caller id and ocid of the shown messages
      MessagesViewModel statusViewModel = activity.messagesViewModel;
      LiveData statusData;
      // Group chats match rows by groupid, one-to-one chats by number; the two branches differ
      // only in that WHERE clause and in the tables watched.
      if (statusViewModel.isGroup) {
         String target = statusViewModel.callerId;
         List<Integer> messageTypes = statusViewModel.messageTypes;
         MessageDao messageDao = AppDatabase.getInstance().messageDao();
         // count is 1 for a type-1 message whose delivery status is in the listed set and 0
         // otherwise, returned per row with callerId and ocid, newest first.
         StringBuilder builder = androidx.camera.camera2.internal.t_2.a(messageDao,
               "SELECT case when messagetype=1 and deliverystatus in (200,2,7347,4137) then 1 else 0  end as count, callerid as callerId, ocid as ocid FROM messages where groupid=",
               "?", " AND futuresendtime<=0  AND is_im_ready_for_view=1 AND messagetype in (");
         // The returned count is taken as the number of type placeholders, so arguments total
         // typeCount + 1: with three types the target binds at 1 and the types at 2, 3 and 4.
         int typeCount = androidx.camera.core.r0_2.a(messageTypes, builder, ") order by date desc");
         RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), typeCount + 1);
         if (target == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, target);
         }
         // Types bind from index 2 in list order; a null entry binds NULL, which no messagetype
         // matches through IN.
         int argIndex = 2;
         for (Integer type : messageTypes) {
            if (type == null) {
               statement.bindNull(argIndex);
            } else {
               statement.bindLong(argIndex, type.intValue());
            }
            argIndex++;
         }
         statusData = messageDao.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new CallerCountQuery(messageDao, statement));
      } else {
         String target = statusViewModel.callerId;
         List<Integer> messageTypes = statusViewModel.messageTypes;
         MessageDao messageDao = AppDatabase.getInstance().messageDao();
         // ?1 reuses the first argument, so the one bound number selects both its direct messages
         // and broadcast-group messages whose callerid appears in message_status_table for that
         // number.
         StringBuilder builder = androidx.camera.camera2.internal.t_2.a(messageDao,
               "SELECT case when messagetype=1 and deliverystatus in (200,2,7347,4137) then 1 else 0  end as count, callerid as callerId, ocid as ocid FROM messages m where ((number=",
               "?",
               " AND groupid is null) or (groupid is not null and is_broadcast_message=1 and m.callerid in (select ms.callerid from message_status_table ms where ms.number=?1))) AND futuresendtime<=0  AND is_im_ready_for_view=1  AND messagetype in (");
         int typeCount = androidx.camera.core.r0_2.a(messageTypes, builder, ")  order by date desc");
         RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), typeCount + 1);
         if (target == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, target);
         }
         int argIndex = 2;
         for (Integer type : messageTypes) {
            if (type == null) {
               statement.bindNull(argIndex);
            } else {
               statement.bindLong(argIndex, type.intValue());
            }
            argIndex++;
         }
         // This form also reads message_status_table, so that table is watched too; a change to
         // either re-runs the query.
         statusData = messageDao.database.getInvalidationTracker().createLiveData(new String[]{"messages", "message_status_table"}, false, new CallerCountQuery(messageDao, statement));
      }
      statusData.observe(activity, new MessageStatusObserver(activity));

      // Only one-to-one chats count SUBSCRIBER rows for the number, re-read whenever SUBSCRIBER
      // changes.
      if (!activity.isGroupChat) {
         MessagesViewModel subscriberViewModel = activity.messagesViewModel;
         String number = activity.chatId;
         Objects.requireNonNull(subscriberViewModel);
         SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
         Objects.requireNonNull(subscriberDao);
         RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM SUBSCRIBER WHERE number=?", 1);
         if (number == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, number);
         }
         subscriberDao.database.getInvalidationTracker().createLiveData(new String[]{"SUBSCRIBER"}, false, new BooleanFirstQuery(subscriberDao, statement))
               .observe(activity, new SubscriberCountObserver(activity, 0));
      }

      // Group chats watch their GROUP_TABLE row; GroupViewModel further down feeds another
      // GroupChangeObserver as well.
      if (activity.isGroupChat) {
         MessagesViewModel groupChatViewModel = activity.messagesViewModel;
         String groupId = activity.chatId;
         Objects.requireNonNull(groupChatViewModel);
         GroupDaoImpl groupDao = (GroupDaoImpl) AppDatabase.getInstance().groupDao();
         Objects.requireNonNull(groupDao);
         RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT * FROM GROUP_TABLE WHERE groupid=?", 1);
         if (groupId == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, groupId);
         }
         groupDao.database.getInvalidationTracker().createLiveData(new String[]{"GROUP_TABLE"}, false, new GroupQuery(groupDao, statement))
               .observe(activity, new GroupChangeObserver(activity));
      }

      // Message contents of the chat
      MessagesViewModel contentViewModel = activity.messagesViewModel;
      LiveData contentData;
      // Same filters as the status query but returning only messagecontent; the one-to-one form
      // here excludes every group row, broadcast ones included.
      if (contentViewModel.isGroup) {
         String target = contentViewModel.callerId;
         List<Integer> messageTypes = contentViewModel.messageTypes;
         MessageDao messageDao = AppDatabase.getInstance().messageDao();
         StringBuilder builder = androidx.camera.camera2.internal.t_2.a(messageDao,
               "SELECT messagecontent FROM messages where groupid=", "?",
               " AND futuresendtime<=0  AND is_im_ready_for_view=1 AND messagetype in (");
         int typeCount = androidx.camera.core.r0_2.a(messageTypes, builder, ") order by date desc");
         RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), typeCount + 1);
         if (target == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, target);
         }
         int argIndex = 2;
         for (Integer type : messageTypes) {
            if (type == null) {
               statement.bindNull(argIndex);
            } else {
               statement.bindLong(argIndex, type.intValue());
            }
            argIndex++;
         }
         contentData = messageDao.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new StringListQuery2(messageDao, statement));
      } else {
         String target = contentViewModel.callerId;
         List<Integer> messageTypes = contentViewModel.messageTypes;
         MessageDao messageDao = AppDatabase.getInstance().messageDao();
         StringBuilder builder = androidx.camera.camera2.internal.t_2.a(messageDao,
               "SELECT messagecontent FROM messages where number=", "?",
               " AND groupid is null AND futuresendtime<=0  AND is_im_ready_for_view=1  AND messagetype in (");
         int typeCount = androidx.camera.core.r0_2.a(messageTypes, builder, ")  order by date desc");
         RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), typeCount + 1);
         if (target == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, target);
         }
         int argIndex = 2;
         for (Integer type : messageTypes) {
            if (type == null) {
               statement.bindNull(argIndex);
            } else {
               statement.bindLong(argIndex, type.intValue());
            }
            argIndex++;
         }
         contentData = messageDao.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new StringListQuery2(messageDao, statement));
      }
      contentData.observe(activity, PrimaryListObserver.INSTANCE);

      // Ocids of the chat's messages
      MessagesViewModel ocidViewModel = activity.messagesViewModel;
      LiveData ocidData;
      // The same pair of filters once more, selecting ocid alone.
      if (ocidViewModel.isGroup) {
         String target = ocidViewModel.callerId;
         List<Integer> messageTypes = ocidViewModel.messageTypes;
         MessageDao messageDao = AppDatabase.getInstance().messageDao();
         StringBuilder builder = androidx.camera.camera2.internal.t_2.a(messageDao,
               "SELECT ocid FROM messages where groupid=", "?",
               " AND futuresendtime<=0  AND is_im_ready_for_view=1 AND messagetype in (");
         int typeCount = androidx.camera.core.r0_2.a(messageTypes, builder, ") order by date desc");
         RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), typeCount + 1);
         if (target == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, target);
         }
         int argIndex = 2;
         for (Integer type : messageTypes) {
            if (type == null) {
               statement.bindNull(argIndex);
            } else {
               statement.bindLong(argIndex, type.intValue());
            }
            argIndex++;
         }
         ocidData = messageDao.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new StringListQuery2(messageDao, statement));
      } else {
         String target = ocidViewModel.callerId;
         List<Integer> messageTypes = ocidViewModel.messageTypes;
         MessageDao messageDao = AppDatabase.getInstance().messageDao();
         StringBuilder builder = androidx.camera.camera2.internal.t_2.a(messageDao,
               "SELECT ocid FROM messages where number=", "?",
               " AND groupid is null AND futuresendtime<=0  AND is_im_ready_for_view=1  AND messagetype in (");
         int typeCount = androidx.camera.core.r0_2.a(messageTypes, builder, ")  order by date desc");
         RoomSQLiteQuery statement = RoomSQLiteQuery.acquire(builder.toString(), typeCount + 1);
         if (target == null) {
            statement.bindNull(1);
         } else {
            statement.bindString(1, target);
         }
         int argIndex = 2;
         for (Integer type : messageTypes) {
            if (type == null) {
               statement.bindNull(argIndex);
            } else {
               statement.bindLong(argIndex, type.intValue());
            }
            argIndex++;
         }
         ocidData = messageDao.database.getInvalidationTracker().createLiveData(new String[]{"messages"}, false, new StringListQuery2(messageDao, statement));
      }
      ocidData.observe(activity, SecondaryListObserver.INSTANCE);

      // Paged future messages, live messages and failed messages each get their own observer.
      activity.messagesViewModel.pagedFutureMessages.observe(activity, new ChatListObserver(activity, 0));
      activity.messagesViewModel.liveMessages.observe(activity, new ChatMessageObserver(activity, 0));
      activity.messagesViewModel.liveFailedMessages.observe(activity, new ChatTableObserver(activity, 0));
      // ChatActivityTask with code 1 runs on the cached thread pool, off the UI thread.
      n1_2.runOnCachedPool(new ChatActivityTask(activity, 1));

      // The chat id counts as a service number only when its normalized form is non-empty and
      // isServiceNumber accepts it.
      boolean serviceNumber = !PhoneNumberFormatter.isEmpty(PhoneNumberFormatter.normalize(activity.chatId))
            && PhoneNumberFormatter.isServiceNumber(activity.chatId);
      // The block control is wired only for a plain one-to-one chat that is not broadcast, support
      // or service, and only when showBlockOption is set; its visibility then follows the blocked
      // state of chatId.
      if (!activity.isBroadcastChat && !activity.isGroupChat && !activity.isSupportChat && !serviceNumber && activity.showBlockOption) {
         View blockView = activity.findViewById(R.id.blockNumberView);
         blockView.setOnClickListener(new ClickDispatcher(activity, 1));
         new ViewModelProvider(activity).get(BlockListViewModel.class).isNumberBlocked(activity.chatId)
               .observe(activity, new ChatViewVisibilityObserver(activity, blockView));
      }

      if (activity.isGroupChat) {
         new ViewModelProvider(activity).get(GroupViewModel.class).loadGroup(activity.chatId)
               .observe(activity, new GroupChangeObserver(activity));
      }

      // Each call of this method registers messageReceiver again for the message action.
      IntentFilter filter = new IntentFilter();
      filter.addAction("com.elvalio.itelmobiledialer.messageintent");
      androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(activity).registerReceiver(activity.messageReceiver, filter);

      Intent intent = activity.getIntent();
      try {
         // intentType is -1 when the extra is absent and 0 when there is no intent, so only a
         // positive value marks the chat as opened from a share.
         int intentType;
         if (activity.getIntent() != null) {
            intentType = activity.getIntent().getIntExtra("INTENT_TYPE", -1);
         } else {
            intentType = 0;
         }

         if (intentType > 0 && activity.getIntent() != null) {
            activity.openedFromShare = true;
            // 1 carries text, 2 one Uri and 3 a list of Uris; a positive type other than these
            // still sets openedFromShare but sends nothing.
            if (intentType == 1) {
               String text = intent.getStringExtra("INTENT_VALUES");
               MessageSender.getInstance().sendTextMessage(text);
            } else if (intentType == 2) {
               String path = UriPathResolver.getPath(activity, (Uri) activity.getIntent().getParcelableExtra("INTENT_VALUES"));
               MessageSender.getInstance().sendFile(path);
            } else if (intentType == 3) {
               ArrayList uris = activity.getIntent().getParcelableArrayListExtra("INTENT_VALUES");
               if (uris != null) {
                  // The loop sits inside the try, so a failing path lookup or send stops the
                  // remaining files and goes to the exception handler.
                  for (int index = 0; index < uris.size(); index++) {
                     String path = UriPathResolver.getPath(activity, (Uri) uris.get(index));
                     MessageSender.getInstance().sendFile(path);
                  }
               }
            }
         }
      } catch (Exception e) {
         activity.exceptionHandler.handle(e);
      }

      // When a feature is enabled its button keeps the visibility the layout gives it.
      if (!AppConfig.burnMessageEnabled) {
         activity.findViewById(R.id.ivBurnMessage).setVisibility(View.GONE);
      }

      if (!AppConfig.sendInFutureEnabled) {
         activity.findViewById(R.id.ivSendInFuture).setVisibility(View.GONE);
      }

      // Any message selection left from before is cleared before messages and the draft load.
      MessageSelection.clearSelection();
      n1_2.runOnCachedPool(new g3_2(activity, 5));
      activity.loadMessages();
      DraftManager.restoreDraft();
      if (activity.isGroupChat) {
         activity.loadGroupInfo();
      }
   }
}

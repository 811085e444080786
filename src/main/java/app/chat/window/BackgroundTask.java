/*
 * Runs one of six small chores chosen by taskType, each casting payload to the type that chore
 * expects, so a mismatched pair throws ClassCastException in run. The chores copy the selected
 * messages, delete one message by id, toast and finish an activity, scroll a contact picker to its
 * end, prune stored contacts against a processed-number list, or send a JSON object over the web
 * socket. The caller picks the thread; only the copy chore posts work to the UI thread itself.
 */
package app.chat.window;

import androidx.room.util.StringUtil;

import androidx.sqlite.db.SupportSQLiteStatement;

import android.app.Activity;
import android.content.Context;
import android.view.View;

import androidx.paging.f1_2;
import androidx.room.RoomDatabase;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.database.dao.ContactDaoImpl;
import app.database.dao.MessageDao;
import app.chat.model.ChatMessage;
import app.chat2.ClipboardHelper;
import app.chat2.MessageManager;
import androidx.camera.core.impl.utils.b_2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import org.json.JSONObject;

import app.dashboard.actions.ContactSyncHelper;

public final class BackgroundTask implements Runnable {

   /**
    * Values 0 to 4 have their own case; any other value, negative ones included, falls to the web
    * socket send.
    */
   public final int taskType;
   public final Object payload;

   public BackgroundTask(Object payload, int taskType) {
      this.taskType = taskType;
      this.payload = payload;
   }

   @Override
   public final void run() {
      switch (taskType) {
         case 0: {
            ChatWindowActivity activity = (ChatWindowActivity) payload;
            androidx.appcompat.app.AlertDialog.Builder companion = ChatWindowActivity.Companion;
            Objects.requireNonNull(activity);

            // The runnable is queued on the UI thread without waiting, so the clipboard copy below
            // runs at once on the current thread, possibly before it.
            activity.runOnUiThread(new app.chat.callback.MainActionRunnable(activity, 4));

            ClipboardHelper.copy(MessageManager.getInstance().getSelectedMessages());
            break;
         }

         case 1: {
            ChatMessage msg = (ChatMessage) payload;
            String id = msg.id;

            // deleteMessages takes a list, so the single id goes in a one-element list.
            ArrayList<String> messageList = new ArrayList<>();
            messageList.add(id);

            AppDatabase.getInstance()
                  .messageDao()
                  .deleteMessages(messageList);
            break;
         }

         case 2: {
            Context ctx = (Context) payload;
            // The toast shows before the cast, so a context that is not an Activity throws after
            // the toast is already up.
            ToastUtil.show(f1_2.h(R.string.successful));
            ((Activity) ctx).finish();
            break;
         }

         case 3: {
            ContactPickerActivity act = (ContactPickerActivity) payload;
            act.binding.scrollView.fullScroll(View.FOCUS_DOWN);
            break;
         }

         case 4: {
            ContactSyncHelper.Receiver outerBroadcastReceiver = (ContactSyncHelper.Receiver) payload;
            List<String> processedNumbers = outerBroadcastReceiver.outer.processedNumbers;

            ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
            contactDao.database.assertNotSuspendingTransaction();

            // One placeholder per number: three numbers give NOT IN (?,?,?), so every contact
            // whose processed_number is outside the list is deleted.
            StringBuilder query = new StringBuilder();
            query.append("DELETE FROM CONTACTS WHERE processed_number NOT IN (");
            StringUtil.appendPlaceholders(query, processedNumbers.size());
            query.append(")");
            String queryString = query.toString();

            SupportSQLiteStatement statement = contactDao.database.compileStatement(queryString);
            // Parameters are 1-based; a null entry binds NULL, and by SQL rules NOT IN with a NULL
            // in the list matches no row.
            int idx = 1;
            for (String number : processedNumbers) {
               if (number == null) {
                  statement.bindNull(idx);
               } else {
                  statement.bindString(idx, number);
               }
               idx++;
            }

            RoomDatabase db = contactDao.database;
                  // The transaction is marked successful only after the delete returns; if it
                  // throws, endTransaction in finally rolls it back.
                  db.beginTransaction();
                  try {
                      statement.executeUpdateDelete();
                      contactDao.database.setTransactionSuccessful();
                  } finally {
                      contactDao.database.endTransaction();
            }
            break;
         }

         default: {
            // With no web socket manager the JSON is dropped silently, and a failing send is
            // printed and swallowed.
            JSONObject json = (JSONObject) payload;
            if (DialerService.webSocketManager != null) {
               try {
                  DialerService.webSocketManager.send(json);
               } catch (Exception e) {
                  e.printStackTrace();
               }
            }
            break;
         }
      }
   }
}

/*
 * Runs one of three unrelated deferred actions, chosen by kind, using three untyped slots whose
 * meaning depends on kind. Kind 0 adds a capture callback and its executor to the w holder of a
 * camera control. Kind 1 closes the message-forward screen after dismissing its progress dialog.
 * Any other kind updates subscriber data through a shared Room statement inside a transaction.
 * Callers must put objects of the types each case casts to in the matching slots, or run throws
 * ClassCastException.
 */
package androidx.camera.camera2.internal;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.app.Activity;
import android.app.ProgressDialog;
import android.widget.Toast;

import androidx.room.RoomDatabase;

import app.chatwindow.MessageSender;
import app.database.dao.SubscriberDaoImpl;
import app.chat2.MessageSelection;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;

import java.util.concurrent.Executor;

public final class n_2 implements Runnable {
   public final int kind;
   public final Object first;
   public final Object second;
   public final Object third;

   public n_2(Object first, Object second, Object third, int kind) {
      this.kind = kind;
      this.first = first;
      this.second = second;
      this.third = third;
   }

   @Override
   public final void run() {
      switch(this.kind) {
      case 0:
         {
            Camera2CameraControlImpl control = (Camera2CameraControlImpl) this.first;
            Executor executor = (Executor) this.second;
            a0.CameraCaptureCallback callback = (a0.CameraCaptureCallback) this.third;
            // Both containers of the w holder are updated: the callback goes into a, and b maps
            // the callback to the executor.
            Camera2CameraControlImpl.a callbacks = control.w;
            callbacks.a.add(callback);
            callbacks.b.put(callback, executor);
            return;
         }
      case 1:
         {
            Activity activity = (MessageForwardActivity) this.first;
            ProgressDialog dialog = (ProgressDialog) this.second;
            MessageSender.Config2 config = (MessageSender.Config2) this.third;
            // The dialog is dismissed before finish so that it is not left attached to a closing
            // window. The selection is cleared and the sender config is set before the activity
            // ends.
            dialog.dismiss();
            Toast.makeText(activity, "Message forwarded", Toast.LENGTH_LONG).show();
            MessageSelection.clearSelection();
            MessageSender.getInstance().setConfig(config);
            activity.finish();
            return;
         }
      default:
         {
            String first = (String) this.first;
            String second = (String) this.second;
            String third = (String) this.third;
            SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
            // Room rejects this call while a suspending transaction is open on the current thread.
            subscriberDao.database.assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = subscriberDao.buddyKeyUpdate.acquire();
            // Binding order is second, third, then first, and a null string is bound as SQL NULL.
            // For example, n_2("a", "b", "c", 2) binds parameter 1 to "b", parameter 2 to "c" and
            // parameter 3 to "a".
            if (second == null) {
               statement.bindNull(1);
            } else {
               statement.bindString(1, second);
            }

            if (third == null) {
               statement.bindNull(2);
            } else {
               statement.bindString(2, third);
            }

            if (first == null) {
               statement.bindNull(3);
            } else {
               statement.bindString(3, first);
            }

            RoomDatabase database = subscriberDao.database;
            database.beginTransaction();
            try {
               statement.execute();
               subscriberDao.database.setTransactionSuccessful();
            } catch (Throwable e) {
               subscriberDao.database.endTransaction();
               subscriberDao.buddyKeyUpdate.release(statement);
               throw e;
            }

            subscriberDao.database.endTransaction();
            SharedSQLiteStatement pool = subscriberDao.buddyKeyUpdate;
            // Hands the shared statement back to the pool
            pool.release(statement);
            return;
         }
      }
   }
}

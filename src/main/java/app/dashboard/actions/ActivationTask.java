/*
 * Runnable with two fixed behaviours chosen by kind. Kind 0 shows a "virtual number activated"
 * toast, and VirtualNumberCallback posts activatedInstance to the main looper for this. Any other
 * kind runs two prepared MessageDao statements, failUploaded and then failUploadedMinusOne, each
 * in its own Room transaction. The two static instances cover both kinds, so no new object is
 * needed per use.
 */
package app.dashboard.actions;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.MessageDao;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.ToastUtil;

public final class ActivationTask implements Runnable {
  public static final ActivationTask activatedInstance = new ActivationTask(0);
  public static final ActivationTask clearInstance = new ActivationTask(1);
  public final int kind;

  @Override
  public final void run() {
    switch (kind) {
      case 0:
        ToastUtil.show("virtual number activated", true);
        return;

      default:
        MessageDao messageDao = AppDatabase.getInstance().getMessageDao();
        // The prepared statement is acquired before the transaction begins and must be released on
        // both paths. On failure the catch ends the transaction without marking it successful,
        // releases the statement, then rethrows.
        messageDao.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement sqliteStatement = messageDao.failUploaded.acquire();
        messageDao.database.beginTransaction();
        try {
          sqliteStatement.executeUpdateDelete();
          messageDao.database.setTransactionSuccessful();
        } catch (Throwable e) {
          messageDao.database.endTransaction();
          messageDao.failUploaded.release(sqliteStatement);
          throw e;
        }
        // endTransaction commits here only because setTransactionSuccessful ran just before.
        messageDao.database.endTransaction();
        // hand the cached statement back to the shared pool
        SharedSQLiteStatement failUploaded = messageDao.failUploaded;
        failUploaded.release(sqliteStatement);

        // The second statement repeats the acquire, transaction, release pattern on a freshly
        // fetched MessageDao. The two updates commit separately, so a failure here leaves the
        // first one applied.
        MessageDao messageDao1 = AppDatabase.getInstance().getMessageDao();
        messageDao1.database.assertNotSuspendingTransaction();
        SupportSQLiteStatement sqLiteStatement = messageDao1.failUploadedMinusOne.acquire();
        messageDao1.database.beginTransaction();
        try {
          sqLiteStatement.executeUpdateDelete();
          messageDao1.database.setTransactionSuccessful();
        } catch (Throwable e) {
          messageDao1.database.endTransaction();
          messageDao1.failUploadedMinusOne.release(sqLiteStatement);
          throw e;
        }
        messageDao1.database.endTransaction();
        SharedSQLiteStatement failUploadedMinusOne = messageDao1.failUploadedMinusOne;
        failUploadedMinusOne.release(sqLiteStatement);
        return;
    }
  }

  public ActivationTask(int kind) {
    this.kind = kind;
  }
}

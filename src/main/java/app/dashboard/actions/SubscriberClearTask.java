/*
 * Runs the subscriber DAO's resetAllPresenceState statement in one Room transaction, through a
 * single shared stateless instance. The statement is acquired before the transaction and released
 * on both paths.
 */
package app.dashboard.actions;

import androidx.room.SharedSQLiteStatement;

import androidx.sqlite.db.SupportSQLiteStatement;

import app.database.dao.SubscriberDaoImpl;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

public final class SubscriberClearTask implements Runnable {
  public static final SubscriberClearTask instance = new SubscriberClearTask();

  @Override
  public final void run() {
    int imWindowFlag = BaseDashboardActivity.imWindowFlag;

    SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().getSubscriberDao();

    subscriberDao.database.assertNotSuspendingTransaction();
    SupportSQLiteStatement sqliteStatement = subscriberDao.resetAllPresenceState.acquire();
    subscriberDao.database.beginTransaction();
    try {
      sqliteStatement.executeUpdateDelete();
      subscriberDao.database.setTransactionSuccessful();
    } catch (Throwable e) {
      // On failure the transaction ends without being marked successful, so nothing is committed,
      // and the statement is released before the exception is rethrown.
      subscriberDao.database.endTransaction();
      subscriberDao.resetAllPresenceState.release(sqliteStatement);
      throw e;
    }
    subscriberDao.database.endTransaction();
    // hand the cached statement back to the shared pool
    SharedSQLiteStatement resetAllPresenceState = subscriberDao.resetAllPresenceState;
    resetAllPresenceState.release(sqliteStatement);
  }
}

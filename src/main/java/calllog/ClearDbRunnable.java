/*
 * Calls markAllDeleted on the app database's call log DAO. DialogClickListener.clearAction passes
 * the shared instance to n1_2.runOnCachedPool.
 */
package calllog;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;

import app.database.dao.CallLogDaoImpl;

public final class ClearDbRunnable implements Runnable {
  public static final ClearDbRunnable instance = new ClearDbRunnable();

  @Override
  public final void run() {
    ((CallLogDaoImpl) AppDatabase.getInstance().getDaoT()).markAllDeleted();
  }
}

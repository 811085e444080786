/*
 * Runs one of two fixed jobs picked by an int code. Code 0 calls markAllDeleted on the app
 * database's call log DAO. Any other value opens the call screen activity. ClearLogClickListener
 * passes the shared clearTask instance to n1_2.runOnCachedPool.
 */
package calllog;

import android.content.Intent;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.util.AppContext;

import app.database.dao.CallLogDaoImpl;

public final class ActionRunnable implements Runnable {
  public final int type;

  public static final ActionRunnable clearTask = new ActionRunnable(0);
  public static final ActionRunnable openCallTask = new ActionRunnable(1);

  public ActionRunnable(int type) {
    this.type = type;
  }

  @Override
  public final void run() {
    switch (type) {
      case 0:
        ((CallLogDaoImpl) AppDatabase.getInstance().getDaoT()).markAllDeleted();
      break;

      default:
        Intent in = new Intent(AppContext.getInstance().context, CallFrameGUIActivityAppRTC.class);
        // FLAG_ACTIVITY_NEW_TASK lets startActivity succeed from a context that is not an
        // Activity, which the shared AppContext context may be.
        in.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        AppContext.getInstance().context.startActivity(in);
      break;
    }
  }
}

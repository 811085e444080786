/*
 * Runs one of six jobs, chosen by the mode given at construction, and casts the stored target to
 * the type that job needs. The jobs refresh the broadcast contact list, finish the splash screen,
 * restart the DID loader, and move from dialer preparation to the dashboard. Another job runs a
 * pooled MessageDao update with one string parameter inside a transaction. The default mode counts
 * down a latch.
 */
package app.broadcast;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.Intent;

import androidx.camera.camera2.internal.n1_2;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatCreationActivity;
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.ForwardDidNumbersFragment;
import com.elvalio.itelmobiledialer.signup.PrepareDialerActivity;
import com.elvalio.itelmobiledialer.util.AppLogger;

import app.account2.PrefsStore;
import app.account2.UserSession;
import app.database.dao.MessageDao;
import app.dashboard.actions.DashboardActivityResolver;
import app.signup.WelcomeMessageTask;

import java.util.concurrent.CountDownLatch;

import timber.log.Timber;

public final class DialerRunnable implements Runnable {
    public final Object target;
    public final int mode;

    public DialerRunnable(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void run() {
        switch (this.mode) {
            case 0:
                ((BroadCastChatCreationActivity.ContactListCallback) this.target).activity.contactAdapter.notifyDataSetChanged();
                return;
            case 1:
                ((SplashScreenActivity) this.target).finish();
                return;
            case 2:
                ForwardDidNumbersFragment forwardDidNumbersFragment = (ForwardDidNumbersFragment) this.target;
                int i = ForwardDidNumbersFragment.loaderId;
                // Restarts loader 0 with no arguments, with the fragment as its callbacks, so the
                // DID data is loaded again.
                forwardDidNumbersFragment.getLoaderManager().restartLoader(0, null, forwardDidNumbersFragment);
                // The preference defaults to true when unset, so the first run flips it to false
                // and later runs leave it unchanged.
                if (PrefsStore.getBoolean("first_in_settings", true)) {
                    PrefsStore.putBoolean2("first_in_settings", false);
                    return;
                }
                return;
            case 3:
                PrepareDialerActivity prepareDialerActivity = (PrepareDialerActivity) this.target;
                AppLogger appLogger = PrepareDialerActivity.logger;
                // The static flag makes this a one-shot: while it is true, further runs return
                // without starting the dashboard again.
                if (!PrepareDialerActivity.isDashboardOpened) {
                    PrepareDialerActivity.isDashboardOpened = true;
                    PrefsStore.putBoolean2("prepare_dialer_activity_done", true);
                    PrefsStore.putBoolean2("SHOW_NOTIFICATION", true);
                    // Queues WelcomeMessageTask.INSTANCE on n1_2.runOnCachedPool only when the
                    // session holds a non-empty welcomeMessage.
                    if (UserSession.getString("welcomeMessage", "").length() > 0) {
                        n1_2.runOnCachedPool(WelcomeMessageTask.INSTANCE);
                    }
                    Intent intent = new Intent(prepareDialerActivity, DashboardActivityResolver.getDashboardActivityClass());
                    // FLAG_ACTIVITY_CLEAR_TOP clears any activities above an existing dashboard
                    // instance in the task; this activity finishes right after.
                    intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                    prepareDialerActivity.startActivity(intent);
                    prepareDialerActivity.finish();
                    Timber.i("Done: %s", Boolean.valueOf(PrepareDialerActivity.isDashboardOpened));
                    return;
                }
                return;
            case 4:
                String str = (String) this.target;
                MessageDao messageDao = AppDatabase.getInstance().getMessageDao();
                // Room's guard against being called inside a suspending transaction, run before
                // the pooled statement is taken.
                messageDao.database.assertNotSuspendingTransaction();
                SupportSQLiteStatement statement = messageDao.statementPool.acquire();
                // Parameter indexes start at 1, and a null target is bound as SQL NULL instead of
                // failing.
                if (str == null) {
                    statement.bindNull(1);
                } else {
                    statement.bindString(1, str);
                }
                messageDao.database.beginTransaction();
                // If the update throws, endTransaction() runs and the statement goes back to the pool before
                // the exception is rethrown.
                try {
                    statement.executeUpdateDelete();
                    // Marks the transaction for commit; without this call, endTransaction would
                    // roll the update back.
                    messageDao.database.setTransactionSuccessful();
                } catch (Throwable e) {
                    messageDao.database.endTransaction();
                    messageDao.statementPool.release(statement);
                    throw e;
                }
                // endTransaction() runs on both the success and the failure path.
                messageDao.database.endTransaction();
                SharedSQLiteStatement statementPool = messageDao.statementPool;
                // Hand the cached statement back to the pool
                statementPool.release(statement);
                return;
            default:
                ((CountDownLatch) this.target).countDown();
                return;
        }
    }
}

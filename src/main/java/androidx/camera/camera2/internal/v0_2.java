/*
 * Packs a target object and an integer mode into a Runnable so unrelated deferred actions can
 * share one class. run switches on the mode, casts the target to the type that branch expects and
 * acts on it. Modes 0 to 3 call through a capture pipeline object, refresh the notification
 * settings screen, notify storage listeners or show a rating callback's error toast. Any other
 * value loads the latest call log number and posts a follow-up call task to the main handler.
 */
package androidx.camera.camera2.internal;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import androidx.room.RoomDatabase;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.NotificationSettingsActivity;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import app.database.dao.CallLogDaoImpl;
import dialer.input.DialerFragment;
import app.dashboard.actions.RateCallback;
import chat.storage.StorageListener;
import chat.storage.StorageState;
import app.contactdb.MainHandler;

import java.util.Objects;

/** Runs one of several deferred actions on {@code b}, chosen by {@code a}. */
public final class v0_2 implements Runnable {
    public final int a;
    /**
     * Must match the type cast in the chosen branch; a mismatch only shows up as a
     * ClassCastException when run executes.
     */
    public final Object b;

    public v0_2(Object target, int mode) {
        this.a = mode;
        this.b = target;
    }

    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                ((Camera2CapturePipeline.c_2) this.b).h.c();
                return;
            case 1: {
                NotificationSettingsActivity notificationSettingsActivity = (NotificationSettingsActivity) this.b;
                int state = NotificationSettingsActivity.sharedState;
                notificationSettingsActivity.refreshView();
                return;
            }
            case 2:
                for (StorageListener listener : ((StorageState) this.b).listeners) {
                    listener.onChanged();
                }
                return;
            case 3:
                ToastUtil.show(((RateCallback) this.b).owner.getString(R.string.somethingWentWrong), true);
                return;
            // Reached by every mode other than 0 to 3, including negative values.
            default: {
                DialerFragment dialerFragment = (DialerFragment) this.b;
                int state = DialerFragment.sharedState;
                Objects.requireNonNull(dialerFragment);
                CallLogDaoImpl callLogDaoImpl = (CallLogDaoImpl) AppDatabase.getInstance().callLogDao();
                Objects.requireNonNull(callLogDaoImpl);
                RoomSQLiteQuery statement = RoomSQLiteQuery.acquire("SELECT number FROM LOG WHERE is_deleted = 0 ORDER BY date DESC LIMIT 1", 0);
                callLogDaoImpl.database.assertNotSuspendingTransaction();
                RoomDatabase database = callLogDaoImpl.database;
                String str = null;
                Cursor cursor = DBUtil.query(database, statement, false, null);
                // The finally block closes the cursor and releases the pooled query even if
                // reading the row throws.
                try {
                    if (cursor.moveToFirst()) {
                        str = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                    statement.release();
                }
                // A missing or empty number, as when no undeleted log rows exist, posts nothing;
                // otherwise the number goes to DelayedCallTask with mode 3 on the main handler.
                if (str != null && str.length() != 0) {
                    MainHandler mainHandler = MainHandler.getInstance();
                    mainHandler.mainHandler.post(new app.camera.DelayedCallTask(dialerFragment, str, 3));
                }
                return;
            }
        }
    }
}

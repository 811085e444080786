/*
 * Runs one of two deferred jobs chosen by an integer type. Type 0 forwards a capture session to
 * the wrapped state callback's onActive. Any other type looks up the stored burn-timer row for a
 * target string, sets the dialog's shared selection from it and posts an adapter task to the main
 * thread. The two Object fields carry the job's arguments and are cast according to the type, so
 * the constructor arguments must match the case that will run. In the lookup case the database
 * read runs on whatever thread runs this object, and only the final step goes through the main
 * handler.
 */
package app.camera;

import androidx.room.RoomSQLiteQuery;

import android.database.Cursor;
import android.hardware.camera2.CameraCaptureSession;

import androidx.room.RoomDatabase;

import com.elvalio.itelmobiledialer.account.FocusCaptureCallback;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.BurnTimer;

import app.burn.BurnTimeAdapter;
import app.burn.BurnTimerDialog;
import app.contactdb.MainHandler;
import app.database.dao.BurnTimerDaoImpl;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;

import java.util.Objects;

public final class BurnTimerDispatchRunnable implements Runnable {
    public final int type;
    public final Object first;
    public final Object second;

    public BurnTimerDispatchRunnable(Object obj, Object obj2, int i) {
        this.type = i;
        this.first = obj;
        this.second = obj2;
    }

    @Override // java.lang.Runnable
    public final void run() {
        // Type 0 expects (state callback adapter, session). Every other value expects (target
        // string, BurnTimeAdapter). A mismatch fails with ClassCastException at the cast.
        switch (this.type) {
            case 0:
                ((AuthHelper.StateCallbackAdapter) this.first).wrappedCallback.onActive((CameraCaptureSession) this.second);
                return;
            default:
                String target = (String) this.first;
                BurnTimeAdapter adapter = (BurnTimeAdapter) this.second;
                BurnTimerDaoImpl burnTimerDaoImpl = (BurnTimerDaoImpl) AppDatabase.getInstance().getBurnTimerDao();
                Objects.requireNonNull(burnTimerDaoImpl);
                // Room query with one bind slot. The acquired statement is pooled, which is why it
                // is released in the finally block along with the cursor.
                RoomSQLiteQuery sqlStatementAcquire = RoomSQLiteQuery.acquire("SELECT * FROM burn_timers WHERE target=?", 1);
                // A null target binds SQL NULL, which `target=?` never matches, so no row is found
                // and the selection falls back to 0.
                if (target == null) {
                    sqlStatementAcquire.bindNull(1);
                } else {
                    sqlStatementAcquire.bindString(1, target);
                }
                burnTimerDaoImpl.__db.assertNotSuspendingTransaction();
                RoomDatabase roomDatabase = burnTimerDaoImpl.__db;
                BurnTimer burnTimer = null;
                Cursor cursorQuery = DBUtil.query(roomDatabase, sqlStatementAcquire, false, null);
                try {
                    int columnIndex = CursorUtil.getColumnIndex(cursorQuery, "target");
                    int columnIndex2 = CursorUtil.getColumnIndex(cursorQuery, "burn_timer_selection_index");
                    int columnIndex3 = CursorUtil.getColumnIndex(cursorQuery, "burn_time_millis");
                    // Only the first row is read; if several rows share a target, the rest are
                    // ignored.
                    if (cursorQuery.moveToFirst()) {
                        BurnTimer burnTimer2 = new BurnTimer();
                        burnTimer2.target = cursorQuery.getString(columnIndex);
                        burnTimer2.burnTimerSelectionIndex = cursorQuery.getInt(columnIndex2);
                        burnTimer2.burnTimeMillis = cursorQuery.getLong(columnIndex3);
                        burnTimer = burnTimer2;
                    }
                } finally {
                    cursorQuery.close();
                    sqlStatementAcquire.release();
                }
                // Index 0 is the default when no row exists. BurnTimerDialog.selectedIndex is
                // static, so this sets the selection shared with the dialog.
                if (burnTimer == null) {
                    BurnTimerDialog.selectedIndex = 0;
                } else {
                    BurnTimerDialog.selectedIndex = burnTimer.getBurnTimerSelectionIndex();
                }
                MainHandler mainHandlerInstance = MainHandler.getInstance();
                // The task is posted only after selectedIndex is set, so the adapter work on the
                // main thread runs with the new index already in place.
                FocusCaptureCallback deferredTask = new FocusCaptureCallback(adapter, 1);
                mainHandlerInstance.mainHandler.post(deferredTask);
                return;
        }
    }
}

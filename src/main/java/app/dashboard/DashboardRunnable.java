/*
 * Runs one of three unrelated jobs chosen by kind, and the types of target, first and second
 * depend on that kind. Kind 0 is queued by ShortcutAdapter through n1_2.runOnCachedPool; it looks
 * up a contact name for a shortcut's number and posts a BindTextRunnable to the main handler. Kind
 * 1 broadcasts a call duration. Any other kind hands the three fields to VideoFileRenderer.d.
 */
package app.dashboard;

import androidx.room.RoomSQLiteQuery;

import androidx.room.util.DBUtil;

import android.database.Cursor;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.service.DialerService;

import app.database.dao.ContactDaoImpl;


import app.call.event.CallEventHub;
import app.call.event.DurationData;

import app.contactdb.MainHandler;

import org.webrtc.VideoFileRenderer;
import org.webrtc.VideoFrame;

public final class DashboardRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object first;
    public final Object second;

    public DashboardRunnable(Object t, Object f, Object s, int k) {
        kind = k;
        target = t;
        first = f;
        second = s;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                String name = null;
                String number = ((DashboardShortcut) this.first).number;
                ContactDaoImpl contactDao = (ContactDaoImpl) AppDatabase.getInstance().contactDao();
                // The same number is bound to all three placeholders, so a match on number,
                // processed_number or phoneNumber counts, and LIMIT 1 keeps one name. A null
                // number is bound as NULL, which never compares equal in SQL, so no row matches.
                RoomSQLiteQuery acquire = RoomSQLiteQuery.acquire("SELECT name FROM CONTACTS WHERE number=? or processed_number=? or phoneNumber=? LIMIT 1", 3);
                if (number == null) {
                    acquire.bindNull(1);
                } else {
                    acquire.bindString(1, number);
                }
                if (number == null) {
                    acquire.bindNull(2);
                } else {
                    acquire.bindString(2, number);
                }
                if (number == null) {
                    acquire.bindNull(3);
                } else {
                    acquire.bindString(3, number);
                }
                contactDao.database.assertNotSuspendingTransaction();
                // Passing false skips copying the cursor into memory, and null means no
                // cancellation signal. The finally block closes the cursor and releases the pooled
                // query even if reading fails.
                Cursor cursor = DBUtil.query(contactDao.database, acquire, false, null);
                try {
                    if (cursor.moveToFirst()) {
                        name = cursor.getString(0);
                    }
                } finally {
                    cursor.close();
                    acquire.release();
                }
                // With no matching contact, the raw number is shown instead.
                if (name == null) {
                    name = ((DashboardShortcut) this.first).number;
                }
                // For this kind, target is the adapter and second is the view holder. The view
                // changes are posted so that they run on the main thread.
                MainHandler.getInstance().mainHandler.post(new BindTextRunnable((ShortcutAdapter) this.target, (ShortcutAdapter.ShortcutViewHolder) this.second, name, (DashboardShortcut) this.first));
                return;
            case 1: {
                DialerService.DisplayDurationCallback callback = (DialerService.DisplayDurationCallback) this.target;
                String duration = (String) this.first;
                String callId = (String) this.second;
                DialerService service = callback.getService();
                // The duration goes out three ways: alone under display_duration, paired with the
                // call id, and as a DurationData event through CallEventHub.
                service.sendBroadcastValue("display_duration", duration);
                callback.getService().sendBroadcastValues("display_duration_callid", new String[]{callId, duration});
                CallEventHub.sharedInstance.dispatch(CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID, new DurationData(callId, duration));
                return;
            }
            default:
                VideoFileRenderer.d((VideoFileRenderer) this.target, (VideoFrame.I420Buffer) this.first, (VideoFrame) this.second);
        }
    }
}

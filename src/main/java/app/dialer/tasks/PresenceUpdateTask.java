/*
 * Handles a presence report for one number. It first reads the stored presence note for that
 * number from the SUBSCRIBER table. It then queues a follow-up task on a cached pool:
 * SubscriberPresenceUpdateTask for Offline, nothing for Invisible, and PresenceChangeTask for any
 * other state. Finally it may refetch the contact by pin, with PinContactFetchListener receiving
 * the result.
 */
package app.dialer.tasks;

import android.database.Cursor;
import android.text.TextUtils;

import androidx.camera.camera2.internal.n1_2;
import androidx.room.RoomSQLiteQuery;
import androidx.room.util.DBUtil;

import com.elvalio.itelmobiledialer.Config.DialerType;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.service.DialerService.DialerServicePresence;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

import app.settings.AccountConfig;
import app.database.dao.SubscriberDaoImpl;

import java.util.Objects;

import timber.log.Timber;

public final class PresenceUpdateTask implements Runnable {
    public final DialerServicePresence owner;

    public final String number;

    public final PresenceState presence;

    public final String note;

    public final long lastOnlineTime;

    @Override
    public final void run() {
        DialerServicePresence dialerServicePresence = this.owner;
        String number = this.number;
        PresenceState presenceState = this.presence;
        String note = this.note;
        long lastOnlineTime = this.lastOnlineTime;
        Objects.requireNonNull(dialerServicePresence);
        SubscriberDaoImpl subscriberDao = (SubscriberDaoImpl) AppDatabase.getInstance().subscriberDao();
        Objects.requireNonNull(subscriberDao);
        String storedNote = null;
        // The 1 is the number of bind arguments. The stored note is read on the calling thread,
        // before either follow-up task is queued.
        RoomSQLiteQuery query = RoomSQLiteQuery.acquire("SELECT presencenote FROM SUBSCRIBER WHERE number=?", 1);
        if (number == null) {
            query.bindNull(1);
        } else {
            query.bindString(1, number);
        }
        subscriberDao.database.assertNotSuspendingTransaction();
        // Passing false for maybeCopy means the cursor is not copied into memory first.
        Cursor cursor = DBUtil.query(subscriberDao.database, query, false, null);
        try {
            // Only the first row is read. If the number has no row, storedNote stays null and the
            // refetch below is skipped.
            if (cursor.moveToFirst()) {
                storedNote = cursor.getString(0);
            }
        } finally {
            // Closing the cursor and releasing the pooled query happen in the finally block, so
            // both take place even if reading throws.
            cursor.close();
            query.release();
        }
        DialerService dialerService = dialerServicePresence.service;
        Objects.requireNonNull(dialerService);
        Timber.w("number: " + number + " state: " + presenceState + " note: " + note + " lastOnlineTime: " + lastOnlineTime);
        // A null state is neither Invisible nor Offline, so it goes to PresenceChangeTask. The two
        // task constructors take the same values in a different order.
        if (presenceState != PresenceState.Invisible) {
            if (presenceState != PresenceState.Offline) {
                n1_2.runOnCachedPool(new PresenceChangeTask(dialerService, number, presenceState, note, lastOnlineTime));
            } else {
                n1_2.runOnCachedPool(new SubscriberPresenceUpdateTask(dialerService, number, lastOnlineTime, presenceState, note));
            }
        }
        // Refetch the contact only when a known presence note has changed
        if (storedNote == null || TextUtils.isEmpty(note) || storedNote.equals(note)) {
            return;
        }
        DialerService dialerService2 = dialerServicePresence.service;
        Objects.requireNonNull(dialerService2);
        // For example, a stored note of "busy" and an incoming note of "away" pass the check
        // above, but the fetch runs only when the dialer type is Pbx.
        if (AccountConfig.dialerType == DialerType.Pbx) {
            ContactSyncApi.getInstance().getByPin(number, new PinContactFetchListener(dialerService2));
        }
    }

    public PresenceUpdateTask(DialerServicePresence dialerServicePresence, String number, PresenceState presenceState, String note, long lastOnlineTime) {
        this.owner = dialerServicePresence;
        this.number = number;
        this.presence = presenceState;
        this.note = note;
        this.lastOnlineTime = lastOnlineTime;
    }
}

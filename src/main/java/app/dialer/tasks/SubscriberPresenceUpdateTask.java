/*
 * Applies a presence update for one subscriber, choosing between a full repository update and a
 * presence-only SQL update based on the stored last-online time. A subscriber that is not found,
 * or is stored with a last-online time of 0, gets the full update including the incoming
 * lastOnline, and that value is reported. Otherwise only the presence value is written, through
 * the DAO's pooled presenceStateUpdate statement in a transaction, and the stored time is
 * reported. Listeners then receive a SubscriberUpdatedEvent and the same two local broadcasts that
 * PresenceChangeTask sends.
 */
package app.dialer.tasks;

import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import android.content.Intent;

import androidx.room.RoomDatabase;

import app.chat.SubscriberRepo;
import app.database.dao.SubscriberDaoImpl;
import app.events.EventBus;
import app.events.SubscriberUpdatedEventData;

import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.Subscriber;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

import broadcast.LocalBroadcast;

import java.util.Objects;

public final class SubscriberPresenceUpdateTask implements Runnable {
    public final DialerService service;

    public final String user;

    public final long lastOnline;

    public final PresenceState presence;

    public final String statusMessage;

    public SubscriberPresenceUpdateTask(DialerService dialerService, String user, long lastOnline, PresenceState presenceState, String statusMessage) {
        this.service = dialerService;
        this.user = user;
        this.lastOnline = lastOnline;
        this.presence = presenceState;
        this.statusMessage = statusMessage;
    }

    @Override
    public final void run() {
        DialerService dialerService = this.service;
        String user = this.user;
        long lastOnline = this.lastOnline;
        PresenceState presenceState = this.presence;
        String statusMessage = this.statusMessage;
        Objects.requireNonNull(dialerService);
        Subscriber findByNumber = SubscriberRepo.findByNumber(user);
        // Example: a stored time of 5000 with an incoming 9000 keeps 5000 as both the stored and
        // the reported time, while a stored 0 with an incoming 9000 writes and reports 9000.
        long time = findByNumber != null ? findByNumber.lastOnlineTime.getTime() : 0;
        if (time == 0) {
            SubscriberRepo.updatePresence(user, presenceState.getValue(), statusMessage, lastOnline);
            time = lastOnline;
        } else {
            int value = presenceState.getValue();
            SubscriberDaoImpl subscriberDaoImpl = (SubscriberDaoImpl) AppDatabase.getInstance().getSubscriberDao();
            subscriberDaoImpl.database.assertNotSuspendingTransaction();
            SupportSQLiteStatement statement = subscriberDaoImpl.presenceStateUpdate.acquire();
            // Position 1 takes the presence value and position 2 the user; a null user is bound as
            // SQL NULL.
            statement.bindLong(1, value);
            if (user == null) {
                statement.bindNull(2);
            } else {
                statement.bindString(2, user);
            }
            RoomDatabase roomDatabase = subscriberDaoImpl.database;
            roomDatabase.beginTransaction();
            try {
                statement.executeUpdateDelete();
                subscriberDaoImpl.database.setTransactionSuccessful();
            } finally {
                // endTransaction() runs in finally even when the update throws; the pool flag is cleared only
                // for its cached statement.
                subscriberDaoImpl.database.endTransaction();
                SharedSQLiteStatement statementPool = subscriberDaoImpl.presenceStateUpdate;
                statementPool.release(statement);
            }
        }
        // The event's time is the stored last-online time unless the full-update branch replaced
        // it with lastOnline.
        EventBus.getInstance().dispatchEvent(DialerEvent.SubscriberUpdatedEvent, new SubscriberUpdatedEventData(user, presenceState, statusMessage, time));
        Intent intent = new Intent("com.elvalio.itelmobiledialer.messageintent");
        intent.putExtra("status_changed", user);
        LocalBroadcast.getInstance(dialerService).sendBroadcast(intent);
        Intent intent2 = new Intent("com.elvalio.itelmobiledialer.messageintent");
        intent2.putExtra("changestatus", true);
        LocalBroadcast.getInstance(dialerService).sendBroadcast(intent2);
    }
}

/*
 * Records a user's new presence state, status text and timestamp in SubscriberRepo, then tells
 * listeners through a SubscriberUpdatedEvent and two local broadcasts on the same action. The
 * repository write comes first, before any listener is told. The first broadcast carries the user
 * under "status_changed"; the second carries only "changestatus" set to true, with no user.
 */
package app.dialer.tasks;

import android.content.Intent;

import app.chat.SubscriberRepo;
import app.events.EventBus;
import app.events.SubscriberUpdatedEventData;

import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

import broadcast.LocalBroadcast;

import java.util.Objects;

public final class PresenceChangeTask implements Runnable {
    public final DialerService service;

    public final String user;

    public final PresenceState presence;

    public final String statusMessage;

    public final long timestamp;

    public PresenceChangeTask(DialerService dialerService, String user, PresenceState presenceState, String statusMessage, long timestamp) {
        this.service = dialerService;
        this.user = user;
        this.presence = presenceState;
        this.statusMessage = statusMessage;
        this.timestamp = timestamp;
    }

    @Override
    public final void run() {
        DialerService dialerService = this.service;
        String user = this.user;
        PresenceState presenceState = this.presence;
        String statusMessage = this.statusMessage;
        long timestamp = this.timestamp;
        Objects.requireNonNull(dialerService);
        // The numeric value of the presence state is stored, not the enum; a null presenceState
        // throws here before any notification.
        SubscriberRepo.updatePresence(user, presenceState.getValue(), statusMessage, timestamp);
        EventBus.getInstance().dispatchEvent(DialerEvent.SubscriberUpdatedEvent, new SubscriberUpdatedEventData(user, presenceState, statusMessage, timestamp));
        Intent intent = new Intent("com.elvalio.itelmobiledialer.messageintent");
        intent.putExtra("status_changed", user);
        LocalBroadcast.getInstance(dialerService).sendBroadcast(intent);
        Intent intent2 = new Intent("com.elvalio.itelmobiledialer.messageintent");
        intent2.putExtra("changestatus", true);
        LocalBroadcast.getInstance(dialerService).sendBroadcast(intent2);
    }
}

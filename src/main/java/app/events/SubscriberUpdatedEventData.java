package app.events;

import com.elvalio.itelmobiledialer.signalling.data.PresenceState;

/** A subscriber's presence changed: who, the new state, the status note and when. */
public final class SubscriberUpdatedEventData extends CallEvent {
    public final String number;
    public final PresenceState presenceState;
    public final String statusMessage;
    public final long time;

    public SubscriberUpdatedEventData(String number, PresenceState presenceState, String statusMessage, long time) {
        super();
        this.number = number;
        this.presenceState = presenceState;
        this.statusMessage = statusMessage;
        this.time = time;
    }
}

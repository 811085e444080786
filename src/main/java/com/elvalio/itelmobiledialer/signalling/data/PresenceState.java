package com.elvalio.itelmobiledialer.signalling.data;

/**
 * Presence of a subscriber. The value is what the subscriber table (presencestate) and the
 * presence packets carry.
 */
public enum PresenceState {
    Online(0),
    Busy(1),
    Sleep(2),
    Away(3),
    VoiceMail(4),
    Invisible(5),
    Offline(6);

    private final int value;

    PresenceState(int value) {
        this.value = value;
    }

    public int getValue() {
        return value;
    }

    /** The state a stored status word names ("online", "busy", "sleep", "voicemail"); no word or another counts as Online. */
    public static PresenceState fromName(String name) {
        for (PresenceState state : values()) {
            if (state.name().equalsIgnoreCase(name)) {
                return state;
            }
        }
        return Online;
    }

    /** Unknown values count as Offline. */
    public static PresenceState getState(int value) {
        for (PresenceState state : values()) {
            if (state.value == value) {
                return state;
            }
        }
        return Offline;
    }
}

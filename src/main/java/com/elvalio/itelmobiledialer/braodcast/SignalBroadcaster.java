package com.elvalio.itelmobiledialer.braodcast;

/**
 * Signals sent with the "com.elvalio.itelmobiledialer.signal" broadcast; each is an extra named
 * after its type.
 */
public class SignalBroadcaster {
    public enum SignalType {
        CONTACT_LOADED
    }
}

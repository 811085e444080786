package com.elvalio.itelmobiledialer.signalling.data;

/**
 * The signalling states a call passes through; the numbered ones are named after the response
 * code that moves the call into them.
 */
public enum CallState {
    INITIATING,
    READY,
    INVITE,
    INCOMING,
    _100_TRYING,
    _180_RING,
    _183_PROGRESS,
    _200_OK,
    BYE,
    CANCEL;

    /** A call is running from the outgoing INVITE (or the incoming one) until BYE/CANCEL. */
    public static boolean isCallRunning(CallState state) {
        return state != null && state != INITIATING && state != READY && state != BYE && state != CANCEL;
    }
}

package com.elvalio.itelmobiledialer.dialer.callEvent;

/**
 * What a call event dispatched by CallEventHub reports: the call's status text, its running
 * duration, its end, or the state of the connection.
 */
public enum CallEventType {
    BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID,
    BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID,
    CALL_END,
    CONNECTION_STATUS
}

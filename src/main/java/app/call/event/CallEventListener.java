/*
 * Callback contract through which CallEventHub hands each dispatched event type and its data to a
 * receiver.
 */
package app.call.event;

import app.call.data.CallEventData;

import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;

public interface CallEventListener {

    void onCallEvent(CallEventType callEventType, CallEventData callEventData);
}

/*
 * Turns data-rate reports into connection-status events for the current call. Outside free calls,
 * a rate above 10 counts as connected, and the result is sent to CallEventHub under the
 * CallManager's callId.
 */
package app.call;

import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;

import app.call.event.CallEventHub;
import app.call.event.ConnectionStatusData;
import app.listener.ProgressListener;
import sip.call.CallSession;

import timber.log.Timber;

public final class DataRateListener implements ProgressListener {

    public static final DataRateListener INSTANCE = new DataRateListener();

    @Override
    public final void onProgress(float rate, CallSession session) {
        // Without a current CallManager there is no callId to report, so the sample is dropped.
        if (CallManager.instance == null) {
            return;
        }
        Timber.v("Data rate: %s", rate);
        if (session.isFreeCall()) {
            boolean freeCall = session.isFreeCall();
            Timber.v("Receiving Data rate: %s but didNotReceived183ForOutgoingFreeCall(): %s", rate, freeCall);
        } else {
            // For example, 10.0 reports disconnected and 10.5 reports connected.
            boolean connected = rate > 10.0f;
            CallEventHub.sharedInstance.dispatch(
                    CallEventType.CONNECTION_STATUS,
                    new ConnectionStatusData(CallManager.instance.callId, connected)
            );
        }
    }
}

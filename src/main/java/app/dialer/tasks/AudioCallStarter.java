/*
 * Runnable that marks an existing call session as an audio call and then sends the stored payload,
 * wrapped in a ByteArray, as a call update through DialerService's shared SIP provider. The
 * session is looked up by call id only when the task runs, and if there is none, nothing is
 * changed or sent.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import sip.call.CallSession;
import sip.call.CallSessionManager;

public class AudioCallStarter implements Runnable {

    public final String callId;
    public final String payload;


    public AudioCallStarter(DialerService dialerService, String id, String offerPayload) {
        this.callId = id;
        this.payload = offerPayload;
    }


    @Override
    public void run() {
        CallSession session = CallSessionManager.create(DialerService.sipProvider).getSession(callId);
        if (session != null) {
            session.rtpSession.callType = CallConstants.CallTypes.CALLTYPE_AUDIO;
            DialerService.sipProvider.sendCallUpdate(callId, new ByteArray(payload));
        }
    }
}

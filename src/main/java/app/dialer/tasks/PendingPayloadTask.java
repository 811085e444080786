/*
 * Sends the stored payload of one call session, found by key, through the static SIP provider.
 * Nothing is sent when there is no provider, no session manager instance or no session for the
 * key.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

import sip.call.CallSession;
import sip.call.CallSessionManager;

public class PendingPayloadTask implements Runnable {
	public final String key;
	public PendingPayloadTask(DialerService dialerService, String key) {
		this.key = key;
	}

	@Override
	public void run() {
		if (DialerService.sipProvider != null) {
			CallSessionManager manager = CallSessionManager.INSTANCE;
			if (manager == null) {
				return;
			}
			CallSession callSession = manager.getSession(this.key);
			if (callSession != null) {
				ByteArray byteArray = callSession.payload;
				// The null check comes first so that isEmpty is never called on null. An empty
				// payload, or a SIP call state of _200_OK, also skips the send.
				if (byteArray != null && !byteArray.isEmpty() && SIPProvider.callState != CallState._200_OK) {
					DialerService.sipProvider.sendPayload(this.key, callSession.payload);
				}
			}
		}
	}
}

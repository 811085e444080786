/*
 * Pauses SIP registration while the app is idle. That means a SIP provider exists, the call state
 * is INITIATING or READY, no call is running and the dialer is closed. It sets the expiry to 0,
 * then unregisters when contactSyncEnabled is true, or else sends presence when IM is on in the
 * settings. It then disables call events, shows Unregistered, clears the balance, waits half a
 * second and resets the static registration flags.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.data.CallState;
import com.elvalio.itelmobiledialer.signalling.data.DisplayStatus;

import app.account2.UserSession;

import java.util.Objects;

import timber.log.Timber;

public class RegistrationPauseTask implements Runnable {
    public final DialerService service;

    public RegistrationPauseTask(DialerService dialerService) {
        this.service = dialerService;
    }

    @Override
    public void run() {
        if (DialerService.sipProvider != null) {
            if ((SIPProvider.callState == CallState.INITIATING || SIPProvider.callState == CallState.READY) && !this.service.isDialerOpen() && !CallState.isCallRunning(SIPProvider.callState)) {
                Timber.i("Pausing registration...");
                Objects.requireNonNull(this.service);
                if (!(DialerService.sipProvider == null)) {
                    DialerService.sipProvider.pauseRegistration();
                }
                // Expiry is set to 0 before the unregister or presence message below is sent.
                DialerService.sipProvider.setExpires(0);
                if (DialerService.contactSyncEnabled) {
                    DialerService.sipProvider.sendUnregister();
                } else if (SIPProvider.getSettings().IM) {
                    if (this.service.isDialerOpen()) {
                        DialerService.sipProvider.sendPresence(UserSession.getNumber(), UserSession.getSessionToken());
                    } else {
                        DialerService.sipProvider.sendPresence("offline", UserSession.getSessionToken());
                    }
                }
                this.service.callEventListener.setEnabled(false);
                this.service.callEventListener.setDisplayStatus(DisplayStatus.Unregistered);
                this.service.balanceListener.updateBalance("", SIPProvider.BalanceSource.OTHERS);
                try {
                    // This blocks the running thread for 500 ms, and the flags below change only
                    // after the wait. An interruption is caught and printed, so the flags are
                    // still reset.
                    Thread.sleep(500);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                SIPProvider.registered = false;
                // After this block contactSyncEnabled is always true. If it was true,
                // pendingUnregister is cleared; if it was false, the presence path ran this time
                // and the flag is set to true, so the next pause takes the unregister path.
                if (DialerService.contactSyncEnabled) {
                    SIPProvider.pendingUnregister = false;
                }
                if (!DialerService.contactSyncEnabled) {
                    DialerService.contactSyncEnabled = true;
                }
            }
        }
    }
}

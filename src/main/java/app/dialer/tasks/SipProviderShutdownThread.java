/*
 * Thread that calls shutdown on whichever SIP provider DialerService holds when the thread runs,
 * not when it is built. It skips the call when none is set.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

public class SipProviderShutdownThread extends Thread {
    public SipProviderShutdownThread(DialerService dialerService) {
    }

    @Override
    public void run() {
        SIPProvider sIPProvider = DialerService.sipProvider;
        if (sIPProvider != null) {
            sIPProvider.shutdown();
        }
    }
}

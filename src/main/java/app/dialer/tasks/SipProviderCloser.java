package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import timber.log.Timber;

public class SipProviderCloser extends Thread {
    // The client of the service that asked, taken now: the thread may run once a new service
    // has set its own
    private final SIPProvider provider;

    public SipProviderCloser(DialerService dialerService) {
        provider = DialerService.sipProvider;
    }

    @Override
    public void run() {
        try {
            if (provider != null) {
                String str = DialerService.currentNumber;
                // The running flag is cleared before close, and the field is nulled afterwards
                // unless a new service's client has taken it meanwhile. Exceptions are printed,
                // not rethrown.
                SIPProvider.isRunning = false;
                provider.close(false);
                if (DialerService.sipProvider == provider) {
                    DialerService.sipProvider = null;
                }
                return;
            }
            Timber.w("SIPProvider is null. could not close it");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

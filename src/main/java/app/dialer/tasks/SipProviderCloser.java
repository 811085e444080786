package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;

import timber.log.Timber;

public class SipProviderCloser extends Thread {
    public SipProviderCloser(DialerService dialerService) {
    }

    @Override
    public void run() {
        try {
            if (DialerService.sipProvider != null) {
                String str = DialerService.currentNumber;
                // The running flag is cleared before close, and the field is nulled afterwards, so
                // a later closer only logs a warning. Exceptions are printed, not rethrown.
                SIPProvider.isRunning = false;
                DialerService.sipProvider.close(false);
                DialerService.sipProvider = null;
                return;
            }
            Timber.w("SIPProvider is null. could not close it");
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

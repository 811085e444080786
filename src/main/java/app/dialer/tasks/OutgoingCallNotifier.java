/*
 * Runnable that, when built with shouldNotify true, passes the given caller id to the service's
 * notifyCallState as "outgoing" with Boolean.TRUE. Otherwise it does nothing.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;

public class OutgoingCallNotifier implements Runnable {
    public final DialerService service;
    public final boolean shouldNotify;
    public final String callerId;

    public OutgoingCallNotifier(DialerService service, boolean shouldNotify, String callerId) {
        this.service = service;
        this.shouldNotify = shouldNotify;
        this.callerId = callerId;
    }


    @Override
    public void run() {
        // The flag is fixed at construction, so whoever queues the task decides whether it reports
        // anything.
        if (shouldNotify) {
            DialerService dialerService = service;
            String callerId = this.callerId;
            Boolean b = Boolean.TRUE;
            String str = DialerService.currentNumber;
            dialerService.notifyCallState(callerId, "outgoing", b);
        }
    }
}

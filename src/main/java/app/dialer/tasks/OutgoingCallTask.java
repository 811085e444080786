/*
 * Reports a call as outgoing to the dialer service unless its type is "incoming", and always
 * passes Boolean.FALSE as the third value.
 */
package app.dialer.tasks;

import com.elvalio.itelmobiledialer.service.DialerService;

import java.util.Objects;

import timber.log.Timber;

public final class OutgoingCallTask implements Runnable {
    public final DialerService service;
    public final String type;
    public final String  number;

    @Override
    public final void run() {
        DialerService dialerService = this.service;
        String type = this.type;
        String number = this.number;
        Objects.requireNonNull(dialerService);
        Timber.d("type:"+type,new Object[0]);
        // Every type other than exactly "incoming", including unexpected values, sets the state to
        // outgoing. A null type throws NullPointerException here.
        if (!type.equals("incoming")) {
            dialerService.updateCallState(number, "outgoing", Boolean.FALSE);
        }
    }

    public OutgoingCallTask(DialerService dialerService, String type, String number) {
        this.service = dialerService;
        this.type=type;
        this.number=number;
    }
}

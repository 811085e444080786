/*
 * Holds the parameters of one outgoing call. When run, it asks the shared SIPProvider to place the
 * call, then posts a CallStartedTask to the main handler so the service is told about the call
 * there. The call is placed only when the provider and the number are non-null, but the follow-up
 * is posted in every case.
 */
package com.elvalio.itelmobiledialer.service;

import app.contactdb.MainHandler;

import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.signalling.call.CallConstants;
import com.elvalio.itelmobiledialer.signalling.sipUtil.ByteArray;

public class OutgoingCallTask implements Runnable {

    public final DialerService service;
    public final String number;
    public final String name;
    public final CallConstants.CallPaymentTypes paymentType;
    public final CallConstants.CallTypes callType;
    public final boolean video;

    public OutgoingCallTask(DialerService service, String number, String name, CallConstants.CallPaymentTypes callPaymentType, CallConstants.CallTypes callType, boolean video) {
        this.service = service;
        this.number = number;
        this.name = name;
        this.paymentType = callPaymentType;
        this.callType = callType;
        this.video = video;
    }

    @Override
    public void run() {
        // perform background makeCall
        SIPProvider sipProvider = DialerService.sipProvider;
        if (sipProvider != null && number != null) {
            sipProvider.makeCall(name, new ByteArray(number), paymentType, callType, video);
        }

        MainHandler.getInstance().mainHandler.post(new CallStartedTask(this));
    }
}

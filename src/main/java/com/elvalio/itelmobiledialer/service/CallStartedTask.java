/*
 * Runs after OutgoingCallTask has tried to place a call, and passes that task's number and name to
 * the service. Audio calls go to startAudioCall; any other call type goes to onPresenceUpdated.
 */
package com.elvalio.itelmobiledialer.service;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants;

public class CallStartedTask implements Runnable {

    public final OutgoingCallTask task;

    public CallStartedTask(OutgoingCallTask task) {
        this.task = task;
    }

    @Override
    public void run() {
        if (task.callType == CallConstants.CallTypes.CALLTYPE_AUDIO) {
            // The last argument is true only when the payment type is PAID_CALL.
            task.service.startAudioCall("outgoing", task.number,
                    task.name, task.paymentType == CallConstants.CallPaymentTypes.PAID_CALL);
        } else {
            task.service.onPresenceUpdated("outgoing",
                    task.number, task.name, "264");
        }
    }
}

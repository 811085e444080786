package com.elvalio.itelmobiledialer.service.pendingevents;

import android.content.Context;

import com.elvalio.itelmobiledialer.signalling.call.CallConstants;

/** A call back to the number of a missed call. */
public class PendingCallEvent {
    public final Context context;
    public final String number;
    public final CallConstants.CallTypes callType;

    public PendingCallEvent(Context context, String number, CallConstants.CallTypes callType) {
        this.context = context;
        this.number = number;
        this.callType = callType;
    }
}

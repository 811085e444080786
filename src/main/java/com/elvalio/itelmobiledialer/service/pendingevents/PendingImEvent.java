package com.elvalio.itelmobiledialer.service.pendingevents;

import android.content.Context;

/** A text reply typed into a missed-call notification. */
public class PendingImEvent {
    public final Context context;
    public final String number;
    public final String message;

    public PendingImEvent(Context context, String number, String message) {
        this.context = context;
        this.number = number;
        this.message = message;
    }
}

package com.elvalio.itelmobiledialer.service.pendingevents;

import android.content.Context;

/** A direct reply typed into a message notification, to a number or a group. */
public class MessageEvent {
    public final Context context;
    public final String target;
    public final String message;
    public int messageType;
    public boolean isGroup;

    public MessageEvent(Context context, String target, String message) {
        this.context = context;
        this.target = target;
        this.message = message;
    }
}

package com.elvalio.itelmobiledialer.service.pendingevents;

import android.content.Context;

/**
 * An end-to-end encrypted message whose keys the notification held back; it is handled once
 * the service can resolve the keys.
 */
public class PendingEncryptedMessage {
    public final Context context;
    public final String target;
    public String encryptedMessage;
    public boolean isGroupChat;

    public PendingEncryptedMessage(Context context, String target) {
        this.context = context;
        this.target = target;
    }
}

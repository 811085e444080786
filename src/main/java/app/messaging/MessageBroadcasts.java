package app.messaging;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The local broadcaster message updates go out through; BaseApplication sets it.
 */
public final class MessageBroadcasts {
    public static LocalBroadcastManager broadcaster;
}

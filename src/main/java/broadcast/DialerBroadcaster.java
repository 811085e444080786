package broadcast;

import android.content.Intent;

/**
 * Sends a request from a screen to the dialer service: the intent goes out on the in-process
 * bus (LocalBroadcast), where the service listens for the dialer GUI action.
 */
public final class DialerBroadcaster {
    private DialerBroadcaster() {
    }

    public static boolean send(Intent intent) {
        return LocalBroadcast.getInstance(LocalBroadcast.appContext).sendBroadcast(intent);
    }

    public static boolean broadcast(Intent intent) {
        return send(intent);
    }

    public static boolean sendBroadcast(Intent intent) {
        return send(intent);
    }

    public static boolean sendIntent(Intent intent) {
        return send(intent);
    }
}

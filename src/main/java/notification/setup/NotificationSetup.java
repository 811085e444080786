package notification.setup;

import android.app.Application;

import com.elvalio.itelmobiledialer.util.AppContext;

import notification.NotificationHelper;

/**
 * Makes sure the notification helper (and with it the vibration patterns) exists before a channel
 * is changed, as BaseApplication sets it up at start.
 */
public class NotificationSetup {
    public static synchronized void ensureInitialized() {
        if (NotificationHelper.instance == null) {
            NotificationHelper.instance = new NotificationHelper((Application) AppContext.getInstance().context.getApplicationContext());
        }
    }
}

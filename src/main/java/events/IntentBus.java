package events;

import android.content.Intent;

import com.elvalio.itelmobiledialer.util.AppContext;

import broadcast.LocalBroadcast;

/**
 * Posts in-app events (such as the phone verification steps) as local broadcasts, so any screen
 * that registered for the action gets them.
 */
public final class IntentBus {
    public static volatile IntentBus instance;

    public static IntentBus getInstance() {
        if (instance == null) {
            synchronized (IntentBus.class) {
                if (instance == null) {
                    instance = new IntentBus();
                }
            }
        }
        return instance;
    }

    public void post(Intent intent) {
        LocalBroadcast.getInstance(AppContext.getInstance().context).sendBroadcast(intent);
    }
}

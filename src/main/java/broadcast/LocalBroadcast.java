package broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

/**
 * The in-process broadcast bus between the screens and the dialer service. It is the library's
 * LocalBroadcastManager, so code that uses that class directly is on the same bus. The context
 * given to initialize() serves callers that have none.
 */
public class LocalBroadcast {

    public static volatile Context appContext;
    public static volatile LocalBroadcast instance;

    public final LocalBroadcastManager manager;

    public LocalBroadcast(Context context) {
        this.manager = LocalBroadcastManager.getInstance(context);
    }

    public static void initialize(Context context) {
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        getInstance(appContext);
    }

    public static LocalBroadcast getInstance(Context context) {
        if (instance == null) {
            synchronized (LocalBroadcast.class) {
                if (instance == null) {
                    Context base = context != null ? context : appContext;
                    if (base.getApplicationContext() != null) {
                        base = base.getApplicationContext();
                    }
                    if (appContext == null) {
                        appContext = base;
                    }
                    instance = new LocalBroadcast(base);
                }
            }
        }
        return instance;
    }

    public boolean sendBroadcast(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public boolean send(Intent intent) {
        return manager.sendBroadcast(intent);
    }

    public void registerReceiver(BroadcastReceiver receiver, IntentFilter filter) {
        manager.registerReceiver(receiver, filter);
    }

    public void unregisterReceiver(BroadcastReceiver receiver) {
        manager.unregisterReceiver(receiver);
    }
}

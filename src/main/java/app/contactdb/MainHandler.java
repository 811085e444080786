/*
 * Lazily creates one shared object holding a Handler on the main Looper, so work posted through it
 * runs on the main thread.
 */
package app.contactdb;

import android.os.Handler;
import android.os.Looper;

public class MainHandler {


    public Handler mainHandler;
    public static volatile MainHandler instance = null;

    public MainHandler() {
        if (mainHandler == null) {
            mainHandler = new Handler(Looper.getMainLooper());
        }
    }

    /**
     * Double-checked locking on the volatile field means only the first caller pays for the lock,
     * and exactly one instance gets created.
     */
    public static MainHandler getInstance() {
        if (instance == null) {
            synchronized (MainHandler.class) {
                if (instance == null) {
                    instance = new MainHandler();
                }
            }
        }
        return instance;
    }
}

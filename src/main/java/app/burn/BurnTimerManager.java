/*
 * Lazily created shared manager that keys burn countdowns by caller id in a synchronized
 * Hashtable. schedule skips ids already in the map and hands overdue messages to an i0_2 task.
 * Otherwise it posts a TimerStartTask to the main looper, so the CountDownTimer is created there.
 */
package app.burn;

import android.os.CountDownTimer;
import android.os.Handler;
import android.os.Looper;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.i0_2;

import com.elvalio.itelmobiledialer.appDatabase.entities.Message;

import java.util.Hashtable;
import java.util.Map;

public class BurnTimerManager {
    public static BurnTimerManager instance;
    public Map<String, CountDownTimer> timers = new Hashtable<>();

    public static BurnTimerManager getInstance() {
        if (instance == null) {
            synchronized (BurnTimerManager.class) {
                if (instance == null) {
                    instance = new BurnTimerManager();
                }
            }
        }
        return instance;
    }

    public void schedule(Message message) {
        String callerId = message.callerId;
        long currentTimeMillis = System.currentTimeMillis();
        if (!timers.containsKey(callerId)) {
            // This is the remaining delay from now, e.g. a stamp 5000 ms ahead gives a 5000 ms
            // timer; a stamp at or before now takes the immediate branch.
            long timeout = message.burnScheduledTimeStamp - currentTimeMillis;
            if (timeout <= 0L) {
                n1_2.runOnCachedPool(new i0_2(callerId, 4));
            } else {
                new Handler(Looper.getMainLooper()).post(new TimerStartTask(this, timeout, callerId));
            }
        }
    }
}

/*
 * Counts down a burn delay for one message id, publishing the remaining milliseconds to TimerCache
 * on each tick and 0 at the end, then dropping its entry from the manager's timers map.
 */
package app.burn;

import android.os.CountDownTimer;

import androidx.camera.camera2.internal.n1_2;

import ui.bridge.TimerCache;

public class BurnCountDownTimer extends CountDownTimer {
    public final BurnTimerManager manager;
    public final String messageId;

    public BurnCountDownTimer(BurnTimerManager manager, long millisInFuture, long countDownInterval, String messageId) {
        super(millisInFuture, countDownInterval);
        this.manager = manager;
        this.messageId = messageId;
    }

    @Override
    public void onFinish() {
        TimerCache.publishDuration(messageId, 0L);
        manager.timers.remove(messageId);
        // The delete step runs as a BurnDeleteTask of kind 0 for the same id, handed to
        // n1_2.runOnCachedPool.
        n1_2.runOnCachedPool(new BurnDeleteTask(this.messageId, 0));
    }

    @Override
    public void onTick(long j) {
        TimerCache.publishDuration(messageId, j);
    }
}

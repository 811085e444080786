/*
 * Main-thread runnable that creates and starts a BurnCountDownTimer for one caller id with the
 * given duration and a 1000 ms tick, so the remaining time is published about once a second.
 */
package app.burn;

public final class TimerStartTask implements Runnable {
    public final BurnTimerManager manager;
    public final long duration;
    public final String callerId;

    public TimerStartTask(BurnTimerManager manager, long duration, String callerId) {
        this.manager = manager;
        this.duration = duration;
        this.callerId = callerId;
    }

    @Override
    public final void run() {
        BurnTimerManager burnTimerManager = this.manager;
        new BurnCountDownTimer(burnTimerManager, this.duration, 1000, this.callerId).start();
    }
}

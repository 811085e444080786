/*
 * Countdown that drives the recording screen: each tick is posted as a CountdownTickTask onto the
 * owning VoiceRecorder's Handler, and finishing does nothing.
 */
package app.chat.handlers;

import android.os.CountDownTimer;

public class RecordingCountdownTimer extends CountDownTimer {

    public final VoiceRecorder owner;
    /**
     * Incremented by CountdownTickTask, not by this class.
     */
    public int tickCount = 0;

    public RecordingCountdownTimer(VoiceRecorder owner, long millisInFuture,
                                   long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // The Handler was created in VoiceRecorder's constructor, so the task runs on the looper
        // of the thread that built the recorder.
        owner.handler.post(new CountdownTickTask(this, millisUntilFinished));
    }

    @Override
    public void onFinish() {
    }
}

/*
 * Updates the recording screen once per countdown tick, on the thread that owns the recorder's
 * Handler. It shows elapsed time as mm:ss and pulses a view by the loudest sample seen since the
 * previous tick, then resets that peak. Any failure, such as a listener that is not a
 * DialogCallbackHolder, is printed and ignored.
 */
package app.chat.handlers;

import app.chat.window.DialogCallbackHolder;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

public final class CountdownTickTask implements Runnable {
    public final RecordingCountdownTimer timer;
    public final long remainingMillis;

    public CountdownTickTask(RecordingCountdownTimer timer, long remainingMillis) {
        this.timer = timer;
        this.remainingMillis = remainingMillis;
    }

    @Override
    public final void run() {
        RecordingCountdownTimer timer = this.timer;
        long remainingMillis = this.remainingMillis;
        try {
            String time;
            timer.tickCount++;
            // Elapsed time is measured against 600000 ms. Remaining 525000 gives diff 75000, shown
            // as minutes 1 and seconds 75 - 60 = 15, so "01:15".
            long diff = 600000L - remainingMillis;
            time = String.format(Locale.ENGLISH, "%02d:%02d",
                    TimeUnit.MILLISECONDS.toMinutes(diff) -
                            TimeUnit.HOURS.toMinutes(TimeUnit.MILLISECONDS.toHours(diff)),
                    TimeUnit.MILLISECONDS.toSeconds(diff) -
                            TimeUnit.MINUTES.toSeconds(TimeUnit.MILLISECONDS.
                                    toMinutes(diff)));
            VoiceRecorder owner = timer.owner;
            ((DialogCallbackHolder) owner.listener).presenter.activity.tvRecordTime.setText(time);
            VoiceRecorder owner2 = timer.owner;
            // The scale runs from 1 at silence to about 2 at full level; a peak of 16384 gives
            // about 1.5.
            float scale = 1 + owner2.peakAmplitude / (float) Short.MAX_VALUE;
            ((DialogCallbackHolder) owner2.listener).presenter.activity.voiceAnimationManager.unusedView.animate().scaleX(scale)
                    .scaleY(scale).setDuration(450L);
            // Reset so that the next tick reflects only samples read after this one.
            timer.owner.peakAmplitude =0;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}

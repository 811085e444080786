package app.audio2;

import java.util.TimerTask;

public class ProgressTimerTask extends TimerTask {

    public final AudioPlayer owner;

    public ProgressTimerTask(AudioPlayer thar) {
        owner = thar;
    }

    @Override
    public void run() {
        int mediaPosition = owner.mediaPlayer.getCurrentPosition();

        // Divides by 100 to match the seek bar's 100 ms steps.
        owner.current.seekBar.setProgress(mediaPosition / 100);
    }
}

package app.audio2;

import java.util.TimerTask;

import app.contactdb.MainHandler;

public class ProgressTimerTask extends TimerTask {

    public final AudioPlayer owner;

    public ProgressTimerTask(AudioPlayer thar) {
        owner = thar;
    }

    @Override
    public void run() {
        // The player and its current item change on the main thread, so the tick reads them
        // there; a tick left over from a stopped track finds no current item.
        MainHandler.getInstance().mainHandler.post(() -> {
            PlaybackItem item = owner.current;
            if (item != null) {
                int mediaPosition = owner.mediaPlayer.getCurrentPosition();

                // Divides by 100 to match the seek bar's 100 ms steps.
                item.seekBar.setProgress(mediaPosition / 100);
            }
        });
    }
}

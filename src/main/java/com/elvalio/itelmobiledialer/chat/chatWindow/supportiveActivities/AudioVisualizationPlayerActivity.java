package com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities;

import android.app.Activity;
import android.media.MediaPlayer;

import app.chatwindow.MessageSender;
import app.schedule2.OnDateTimeSetListener;

/**
 * Plays back a recorded voice message before it is sent. The send and close buttons
 * (LoginPageClickListener, ProfileMenuClickListener) stop the player while it is playing; the
 * schedule button (ProfileActionClickListener) picks a time, and the file is then sent for that
 * time.
 */
public class AudioVisualizationPlayerActivity extends Activity implements OnDateTimeSetListener {
    public boolean isPlaying;
    public MediaPlayer player;
    /** Path of the recorded file. */
    public String audioFile;

    /** The recording goes out as a file message scheduled for the chosen time, as the send button sends it now. */
    @Override
    public void onDateTimeSet(long epochMillis) {
        MessageSender.getInstance().sendBurnFile(audioFile, epochMillis, false);
        finish();
    }
}

package com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities;

import android.app.Activity;
import android.media.MediaPlayer;

/**
 * Plays back a recorded voice message before it is sent. The send and close buttons
 * (LoginPageClickListener, ProfileMenuClickListener) stop the player while it is playing.
 */
public class AudioVisualizationPlayerActivity extends Activity {
    public boolean isPlaying;
    public MediaPlayer player;
    /** Path of the recorded file. */
    public String audioFile;
}

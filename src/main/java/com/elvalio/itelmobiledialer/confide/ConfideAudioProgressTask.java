/*
 * Timer task that copies the MediaPlayer position to the progress bar in 100 ms units; a position
 * of 4,250 ms becomes progress 42.
 */
package com.elvalio.itelmobiledialer.confide;

import java.util.TimerTask;

public class ConfideAudioProgressTask extends TimerTask {
   public final AudioPlayerController audioPlayer;

   public ConfideAudioProgressTask(AudioPlayerController audioPlayer) {
      this.audioPlayer = audioPlayer;
   }

   @Override
   public void run() {
      int currentPosition = this.audioPlayer.mediaPlayer.getCurrentPosition();
      this.audioPlayer.progressBar.setProgress(currentPosition / 100);
   }
}

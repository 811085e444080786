/*
 * Toggles playback of the controller's audio file on each click, choosing pause, resume or a fresh
 * start from the player's playing state and the controller's isPaused flag, while keeping the
 * button icon, progress timer and progress bar in step.
 */
package com.elvalio.itelmobiledialer.confide;

import android.view.View;

import java.io.IOException;
import java.util.Objects;
import java.util.Timer;

public class ConfideAudioPlayClickListener implements View.OnClickListener {
   public final AudioPlayerController audioPlayer;

   public ConfideAudioPlayClickListener(AudioPlayerController audioPlayer) {
      this.audioPlayer = audioPlayer;
   }

   @Override
   public void onClick(View view) {
      // While playing: pause and cancel the timer; isPaused tells the next click to resume instead
      // of reloading.
      if (this.audioPlayer.mediaPlayer.isPlaying()) {
         AudioPlayerController audioPlayer = this.audioPlayer;
         audioPlayer.isPaused = true;
         audioPlayer.mediaPlayer.pause();
         audioPlayer.playButton.setImageResource(audioPlayer.playIcon);
         audioPlayer.timer.cancel();
      } else {
         AudioPlayerController audioPlayer = this.audioPlayer;
         if (audioPlayer.isPaused) {
            audioPlayer.mediaPlayer.start();
            audioPlayer.playButton.setImageResource(audioPlayer.pauseIcon);
            // A cancelled java.util.Timer cannot schedule again, so each resume or start creates a
            // new one.
            audioPlayer.timer = new Timer();
            audioPlayer.timer.scheduleAtFixedRate(new ConfideAudioProgressTask(audioPlayer), 0L, 100L);
            audioPlayer.isPaused = false;
         } else {
            Objects.requireNonNull(audioPlayer);

            try {
               // Neither playing nor paused, as on the first click or after completion: reset,
               // then load filePath and prepare synchronously.
               audioPlayer.mediaPlayer.reset();
               audioPlayer.mediaPlayer.setDataSource(audioPlayer.filePath);
               audioPlayer.mediaPlayer.prepare();
               audioPlayer.mediaPlayer.start();
               audioPlayer.playButton.setImageResource(audioPlayer.pauseIcon);
               audioPlayer.progressBar.setProgress(0);
               // The max is the duration in 100 ms steps, matching ConfideAudioProgressTask; a
               // 12,345 ms file gives a max of 123.
               audioPlayer.progressBar.setMax(audioPlayer.mediaPlayer.getDuration() / 100);
               audioPlayer.timer = new Timer();
               audioPlayer.timer.scheduleAtFixedRate(new ConfideAudioProgressTask(audioPlayer), 0L, 100L);
            } catch (IOException e) {
               e.printStackTrace();
            }
         }
      }

   }
}

/*
 * When playback ends, puts the shared AudioPlayerController back in its stopped state: clears
 * isPaused, shows the play icon and cancels the progress timer.
 */
package com.elvalio.itelmobiledialer.confide;

import android.media.MediaPlayer;

public class ConfideAudioCompletionListener implements MediaPlayer.OnCompletionListener {
   public final AudioPlayerController audioPlayer;

   public ConfideAudioCompletionListener(AudioPlayerController audioPlayer) {
      this.audioPlayer = audioPlayer;
   }

   @Override
   public void onCompletion(MediaPlayer player) {
      AudioPlayerController audioPlayer = this.audioPlayer;
      // With isPaused false, the next play click takes the full reload path rather than resuming.
      audioPlayer.isPaused = false;
      audioPlayer.playButton.setImageResource(audioPlayer.playIcon);
      audioPlayer.timer.cancel();
   }
}

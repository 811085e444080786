/*
 * Click handler that passes the controller's filePath to CallLauncher.openVideo; the second-action
 * listener does the same with openFile.
 */
package com.elvalio.itelmobiledialer.confide;

import android.view.View;

import app.chat.model.CallLauncher;

public class ConfideFirstActionClickListener implements View.OnClickListener {
   public final AudioPlayerController audioPlayer;

   public ConfideFirstActionClickListener(AudioPlayerController audioPlayer) {
      this.audioPlayer = audioPlayer;
   }

   @Override
   public void onClick(View view) {
      CallLauncher.openVideo(this.audioPlayer.filePath);
   }
}

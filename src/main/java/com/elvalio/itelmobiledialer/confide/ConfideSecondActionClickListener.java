/*
 * Click handler that passes the controller's filePath to CallLauncher.openFile; it mirrors the
 * first-action listener, which uses openVideo.
 */
package com.elvalio.itelmobiledialer.confide;

import android.view.View;

import app.chat.model.CallLauncher;

public class ConfideSecondActionClickListener implements View.OnClickListener {
   public final AudioPlayerController audioPlayer;

   public ConfideSecondActionClickListener(AudioPlayerController audioPlayer) {
      this.audioPlayer = audioPlayer;
   }

   @Override
   public void onClick(View view) {
      CallLauncher.openFile(this.audioPlayer.filePath);
   }
}

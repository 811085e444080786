/*
 * Dialog confirm handler that dismisses the dialog, runs cleanUp and finishPreview on the preview
 * activity, then passes one of the activity's two paths to CallLauncher.launch.
 */
package com.elvalio.itelmobiledialer.confide;

import android.content.DialogInterface;

import app.chat.model.CallLauncher;

public class ConfideSendDialogListener implements DialogInterface.OnClickListener {
   public final ConfidePreviewActivity activity;

   public ConfideSendDialogListener(ConfidePreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.activity.cleanUp();
      this.activity.finishPreview();
      ConfidePreviewActivity activity = this.activity;
      // useSecondPath selects secondPath and otherwise firstPath; both fields are read after
      // finishPreview, so they must still hold their values then.
      if (activity.useSecondPath) {
         CallLauncher.launch(activity, activity.secondPath);
      } else {
         CallLauncher.launch(activity, activity.firstPath);
      }

   }
}

/*
 * Dialog confirm handler that dismisses the dialog, runs the preview activity's cleanUp, then
 * calls finishPreview; finishPreview runs whatever isPending holds.
 */
package com.elvalio.itelmobiledialer.confide;

import android.content.DialogInterface;

public class ConfideProceedDialogListener implements DialogInterface.OnClickListener {
   public final ConfidePreviewActivity activity;

   public ConfideProceedDialogListener(ConfidePreviewActivity activity) {
      this.activity = activity;
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
      this.activity.cleanUp();
      ConfidePreviewActivity activity = this.activity;
      if (activity.isPending) {
         activity.finishPreview();
      } else {
         activity.finishPreview();
      }

   }
}

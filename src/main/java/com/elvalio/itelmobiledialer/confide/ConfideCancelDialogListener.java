/*
 * Dialog button handler that only dismisses the dialog; the activity passed to the constructor is
 * not kept.
 */
package com.elvalio.itelmobiledialer.confide;

import android.content.DialogInterface;

public class ConfideCancelDialogListener implements DialogInterface.OnClickListener {
   public ConfideCancelDialogListener(ConfidePreviewActivity activity) {
   }

   @Override
   public void onClick(DialogInterface dialog, int which) {
      dialog.dismiss();
   }
}

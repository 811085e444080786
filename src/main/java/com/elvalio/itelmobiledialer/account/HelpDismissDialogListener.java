/*
 * Dialog button handler that dismisses its dialog whichever button was pressed.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;

public class HelpDismissDialogListener implements DialogInterface.OnClickListener {
    public HelpDismissDialogListener(HelpActivity context) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

/*
 * Closes the dialog on click; the fragment passed to the constructor is neither kept nor used.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.content.DialogInterface;

public class DismissDialogListener implements DialogInterface.OnClickListener
{
    public DismissDialogListener(DidForwardingFragment fragment) {}

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
    }
}

/*
 * Dismisses the dialog it is attached to when the button is pressed; the fragment argument goes
 * unused.
 */
package app.packages;

import android.content.DialogInterface;

public class CancelDialogListener implements DialogInterface.OnClickListener {
    public CancelDialogListener(PurchasesFragment fragment) {
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        dialog.dismiss();
    }
}

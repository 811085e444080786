/*
 * Runs when the user confirms a DID action. With no network it shows the network error and leaves
 * the dialog open. Otherwise it shows a non-cancelable progress dialog, calls performDidAction
 * with the stored position, and dismisses the confirmation dialog.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

public final class ConfirmDidActionListener implements DialogInterface.OnClickListener
{
    public final DIDInfoActivity activity;
    public final int position;

    @Override
    public final void onClick(DialogInterface dialogInterface, int i)
    {
        DIDInfoActivity activity = this.activity;
        int i2 = this.position;
        if (!PhoneNumberFormatter.isNetworkAvailable(activity)) {
            PhoneNumberFormatter.showNetworkError(activity);
        } else {
            String string = activity.getString(R.string.pleaseWaitAMoment);
            try {
                // Stored in the activity's field, where activity code can reach it; a failure to
                // show it is only logged and the action still runs.
                activity.progressDialog = new ProgressDialog(activity);
                activity.progressDialog.setMessage(string);
                activity.progressDialog.setIndeterminate(true);
                activity.progressDialog.setCancelable(false);
                activity.progressDialog.show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            try {
                // Exceptions from the action are printed and swallowed, so the confirmation dialog
                // is dismissed either way.
                activity.performDidAction(i2);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
            dialogInterface.dismiss();
        }
    }

    public ConfirmDidActionListener(DIDInfoActivity activity, int i) {
        this.activity = activity;
        this.position = i;
    }
}

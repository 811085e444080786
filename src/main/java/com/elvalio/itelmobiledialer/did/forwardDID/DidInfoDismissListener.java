/*
 * Clears DIDInfoActivity's dialogShowing flag whenever the attached dialog is dismissed, by
 * button, back press or code.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.content.DialogInterface;

public final class DidInfoDismissListener implements DialogInterface.OnDismissListener
{
    public final DIDInfoActivity activity;

    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        this.activity.dialogShowing = false;
    }

    public DidInfoDismissListener(DIDInfoActivity activity) {
        this.activity = activity;
    }
}

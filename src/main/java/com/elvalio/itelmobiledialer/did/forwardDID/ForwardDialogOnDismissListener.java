/*
 * Works like ForwardDialogDismissListener: on dismissal it sets the fragment's disableDialogShown
 * back to false, letting the next guarded dialog open.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.content.DialogInterface;

public final class ForwardDialogOnDismissListener implements DialogInterface.OnDismissListener
{
    public final DidForwardingFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        this.fragment.disableDialogShown = false;
    }

    public ForwardDialogOnDismissListener(DidForwardingFragment fragment) {
        this.fragment = fragment;
    }
}

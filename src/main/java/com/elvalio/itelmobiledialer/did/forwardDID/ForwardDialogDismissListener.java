/*
 * Resets DidForwardingFragment.disableDialogShown on dismissal, so CallForwardToggleListener's
 * guard lets its dialog show again.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.content.DialogInterface;

public final class ForwardDialogDismissListener implements DialogInterface.OnDismissListener
{
    public final DidForwardingFragment fragment;

    @Override
    public final void onDismiss(DialogInterface dialogInterface)
    {
        this.fragment.disableDialogShown = false;
    }

    public ForwardDialogDismissListener(DidForwardingFragment fragment) {
        this.fragment = fragment;
    }
}

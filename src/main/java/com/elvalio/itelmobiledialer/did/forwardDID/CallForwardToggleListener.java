/*
 * Reacts to the call-forward switch. Turning it on shows a dialog offering forwarding to the
 * in-app number, to another number, or cancel; turning it off hands over to the fragment's
 * confirmDisableForwarding.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.widget.CompoundButton;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.MiscDialogListener;

import app.dialog.DialogFactory;

import java.util.Objects;

import timber.log.Timber;

public final class CallForwardToggleListener implements CompoundButton.OnCheckedChangeListener
{
    public final DidForwardingFragment fragment;

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean z)
    {
        DidForwardingFragment fragment = this.fragment;
        Objects.requireNonNull(fragment);
        Timber.d("onCheckedChanged: " + z);
        if (z) {
            // disableDialogShown keeps a second dialog from stacking if the switch fires again;
            // the dismiss listener sets it back to false so the next check can show the dialog.
            if (!fragment.disableDialogShown) {
                fragment.disableDialogShown = true;
                AlertDialog.Builder builder = DialogFactory.createDialog(fragment.getActivity());
                builder.setMessage(R.string.enable_call_forward_dialog_message);
                // Not cancelable by back press or outside touch, so one of the three buttons must
                // close it.
                builder.setCancelable(false);
                // Mode 0 of DialogClickListener forwards calls to the fragment's ownNumber.
                builder.setPositiveButton(R.string.in_app, new DialogClickListener(fragment, 0));
                builder.setNegativeButton(R.string.other_number, new MiscDialogListener(fragment, 1));
                builder.setNeutralButton(R.string.button_cancel, new CancelClickListener(fragment, 0));
                ForwardDialogDismissListener dismissListener = new ForwardDialogDismissListener(fragment);
                builder.setOnDismissListener(dismissListener);
                builder.create().show();
            }
            return;
        }
        fragment.confirmDisableForwarding();
    }

    public CallForwardToggleListener(DidForwardingFragment fragment) {
        this.fragment = fragment;
    }
}

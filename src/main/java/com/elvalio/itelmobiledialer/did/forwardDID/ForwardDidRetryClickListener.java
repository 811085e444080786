/*
 * Dialog button listener that resubmits the captured dialNumber through the owning
 * ForwardDidFragment's submitNumber whenever any button of its dialog is clicked; the pressed
 * button is not checked.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.content.DialogInterface;

public final class ForwardDidRetryClickListener implements DialogInterface.OnClickListener {
    public final ForwardDidFragment owner;
    public final String dialNumber;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.submitNumber(dialNumber);
    }

    public ForwardDidRetryClickListener(ForwardDidFragment owner, String dialNumber) {
        this.owner = owner;
        this.dialNumber = dialNumber;
    }
}

/*
 * Dialog button listener that calls submitNumber on the owning ForwardDidFragment with the number
 * captured at construction, whichever button is pressed, so the same number is submitted again.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.content.DialogInterface;

public final class ForwardDidCancelClickListener implements DialogInterface.OnClickListener {
    public final ForwardDidFragment owner;
    public final String dialNumber;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        owner.submitNumber(dialNumber);
    }

    public ForwardDidCancelClickListener(ForwardDidFragment owner, String dialNumber) {
        this.owner = owner;
        this.dialNumber = dialNumber;
    }
}

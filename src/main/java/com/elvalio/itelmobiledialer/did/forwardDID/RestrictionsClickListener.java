/*
 * Opens a RestrictionsBottomSheet with the current DID's restriction message, shown through the
 * activity's support fragment manager with an empty tag.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.view.View;

import java.util.Objects;

public class RestrictionsClickListener implements View.OnClickListener
{
    public final DIDInfoActivity activity;

    public RestrictionsClickListener(DIDInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        DIDInfoActivity activity = this.activity;
        Objects.requireNonNull(activity);
        new RestrictionsBottomSheet(activity.didDetails.getRestrictionMsg())
                .show(activity.getSupportFragmentManager(), "");
    }
}

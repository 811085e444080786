/*
 * Routes a dialog click to one of three targets, chosen by the action code given at construction,
 * and casts the stored target to the type that code expects. Code 0 shows a blocking progress
 * dialog on the delete-account screen and dispatches the delete-account event. Code 1 writes a day
 * number into a form. Any other code acts on a forwarding fragment according to the clicked item
 * position.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.bdWeldeTra.ProfileInfoUpdateWithNidActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.DidForwardingFragment;
import com.elvalio.itelmobiledialer.eventlistener.DialerEvent;

import java.util.Objects;

import app.events.EventBus;

public final class DeleteAccountDialogListener implements DialogInterface.OnClickListener {

    public final int action;
    public final Object target;
    /**
     * The target must match the action: 0 needs a DeleteMyAccountActivity, 1 a
     * ProfileInfoUpdateWithNidActivity, and any other value a DidForwardingFragment; otherwise the
     * cast in onClick throws ClassCastException.
     */
    public DeleteAccountDialogListener(Object target, int action){
        this.action = action;
        this.target = target;
    }
    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch(action){
            case 0:
                DeleteMyAccountActivity deleteMyAccountActivity = (DeleteMyAccountActivity)target;
                Objects.requireNonNull(deleteMyAccountActivity);
                String s = androidx.paging.f1_2.h(R.string.please_wait);
                // A failure while building or showing the progress dialog is only printed, so the
                // event below is still dispatched.
                try {
                    deleteMyAccountActivity.progressDialog = new ProgressDialog(deleteMyAccountActivity);
                    ProgressDialog progressDialog = deleteMyAccountActivity.progressDialog;
                    progressDialog.setMessage(s);
                    deleteMyAccountActivity.progressDialog.setIndeterminate(true);
                    deleteMyAccountActivity.progressDialog.setCancelable(false);
                    deleteMyAccountActivity.progressDialog.show();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                EventBus eventBus = EventBus.getInstance();
                eventBus.dispatchEvent(DialerEvent.SendDeleteMyAccountWsMessage, null);
                return;
            case 1:
                ProfileInfoUpdateWithNidActivity profileInfoUpdateWithNidActivity = (ProfileInfoUpdateWithNidActivity)target;
                // List positions start at 0, so tapping the first item (which = 0) writes "1", and
                // which = 30 writes "31".
                profileInfoUpdateWithNidActivity.binding.dayInput.setText(String.valueOf(which + 1));
                dialog.dismiss();
                return;
            default:
                DidForwardingFragment didForwardingFragment = (DidForwardingFragment)target;
                Objects.requireNonNull(didForwardingFragment);

                // Position 0 reuses the fragment's own number, 1 opens forwarding settings and 2
                // asks to disable forwarding; any other position only dismisses.
                if(which != 0){
                    if(which != 1){
                        if(which == 2){
                            didForwardingFragment.confirmDisableForwarding();
                        }
                    }else{
                        didForwardingFragment.openForwardingSettings();
                    }
                }else{
                    didForwardingFragment.updateForwardingNumber(didForwardingFragment.ownNumber);
                }
                dialog.dismiss();
                return;
        }
    }
}

/*
 * Handles dialog clicks for four cases, chosen by the action code. Code 0 writes the chosen list
 * value into a one-slot holder array. Code 1 opens call-forwarding settings, and 2 opens the
 * system battery usage screen and records that in preferences. Any other code sends the sign-up
 * SMS and arms a timeout. The target's type must match the code.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.Context;
import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.did.forwardDID.DidForwardingFragment;
import com.elvalio.itelmobiledialer.signup.AutoSignUpActivity;
import com.elvalio.itelmobiledialer.util.AppConstants;
import app.autostart.AutoStartHelper;

/**
 * Shared dialog listener; {@code action} selects the handler for {@code target}.
 */
public final class MiscDialogListener implements DialogInterface.OnClickListener {
    public final int action;
    public final Object target;

    public MiscDialogListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                // Stores the value for the chosen item in the first slot of the holder array.
                String[] selection = (String[]) this.target;
                // Positions 0 to 3 map to the same index of AppConstants.selectionValues; for
                // example, which 2 stores selectionValues[2]. Any other value, including the
                // negative button codes, leaves the holder unchanged. This branch does not dismiss
                // the dialog.
                if (which != 0) {
                    if (which != 1) {
                        if (which != 2) {
                            if (which == 3) {
                                selection[0] = AppConstants.selectionValues[3];
                                return;
                            }
                            return;
                        }
                        selection[0] = AppConstants.selectionValues[2];
                        return;
                    }
                    selection[0] = AppConstants.selectionValues[1];
                    return;
                }
                selection[0] = AppConstants.selectionValues[0];
                return;
            case 1:
                DidForwardingFragment didForwardingFragment = (DidForwardingFragment) this.target;
                // Forwarding settings are opened before the dialog is dismissed.
                didForwardingFragment.openForwardingSettings();
                dialogInterface.dismiss();
                return;
            case 2:
                Context context = (Context) this.target;
                try {
                    // The autoStart flag is written only if startComponent returns normally, and
                    // commit writes it synchronously.
                    AutoStartHelper.startComponent(context, "com.android.settings", "com.android.settings.fuelgauge.PowerUsageSummary");
                    AutoStartHelper.prefsEditor.putString("autoStart", "yes").commit();
                    return;
                } catch (Exception e) {
                    e.printStackTrace();
                    return;
                }
            default:
                AutoSignUpActivity autoSignUpActivity = (AutoSignUpActivity) this.target;
                String receiverNumber = AutoSignUpActivity.smsReceiverNumber;
                autoSignUpActivity.sendSignUpSms();
                // After the SMS is sent, a new TimeoutTask is posted on the activity's handler to
                // run 30,000 ms (30 s) later.
                autoSignUpActivity.handler.postDelayed(autoSignUpActivity.new TimeoutTask(null), 30000);
                dialogInterface.dismiss();
                return;
        }
    }
}

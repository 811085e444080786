/*
 * One click handler shared by three dialogs, with action choosing how target is cast and used. 0
 * forwards a DidForwardingFragment to its own number, and 1 opens a device power-saver settings
 * screen and records autoStart as yes. Any other value closes an AutoSignUpActivity once it has
 * made three send attempts.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.content.Context;
import android.content.DialogInterface;

import app.autostart.AutoStartHelper;
import com.elvalio.itelmobiledialer.signup.AutoSignUpActivity;

public final class DialogClickListener implements DialogInterface.OnClickListener
{
    public final int action;
    /**
     * Typed Object because its real type depends on action; a mismatched pair throws
     * ClassCastException at click time.
     */
    public final Object target;

    public DialogClickListener(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (action) {
            case 0:
                DidForwardingFragment fragment = (DidForwardingFragment) target;
                fragment.updateForwardingNumber(fragment.ownNumber);
                dialogInterface.dismiss();
                break;
            case 1:
                Context context = (Context) target;
                try {
                    AutoStartHelper.startComponent(context, "com.asus.mobilemanager", "com.asus.mobilemanager.powersaver.PowerSaverSettings");
                    // commit writes the preference synchronously; it is skipped if opening the
                    // component throws, since both are in the same try.
                    AutoStartHelper.prefsEditor.putString("autoStart", "yes").commit();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                dialogInterface.dismiss();
                break;
            default:
                AutoSignUpActivity activity = (AutoSignUpActivity) target;
                // Only exactly 3 finishes; this branch never dismisses the dialog itself.
                if (activity.sendAttempts == 3) {
                    activity.finish();
                }
                break;
        }
    }
}

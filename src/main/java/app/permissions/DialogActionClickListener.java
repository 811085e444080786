/*
 * Dialog click listener shared by several screens, where the action code decides how the untyped
 * target is cast and used. Action 0 reports a rejection to a PermissionCallback and cancels the
 * dialog. Action 1 clears the forwarding number on a DidForwardingFragment. Action 2 uses a
 * Context to try three vendor auto-start screens in turn. Any other value calls
 * AutoSignUpActivity.handleDialogClick.
 */
package app.permissions;

import android.content.Context;
import android.content.DialogInterface;

import com.elvalio.itelmobiledialer.did.forwardDID.DidForwardingFragment;
import com.elvalio.itelmobiledialer.signup.AutoSignUpActivity;

import app.autostart.AutoStartHelper;

public final class DialogActionClickListener implements DialogInterface.OnClickListener {
    /**
     * The runtime type must match what the action expects, or the cast in onClick throws
     * ClassCastException.
     */
    public final Object target;
    public final int action;

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        int i = this.action;
        if (i == 0) {
            ((PermissionCallback) this.target).onPermissionRejected();
            dialog.cancel();
        } else if (i == 2) {
            Context context = (Context) this.target;
            try {
                // Each later component is tried only if the previous startComponent or commit
                // threw. The autoStart flag is saved after the first attempt that succeeds. If all
                // three fail, nothing is saved and the dialog stays open.
                AutoStartHelper.startComponent(context, "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.AddWhiteListActivity");
                AutoStartHelper.prefsEditor.putString("autoStart", "yes").commit();
            } catch (Exception e) {
                e.printStackTrace();
                try {
                    AutoStartHelper.startComponent(context, "com.vivo.permissionmanager", "com.vivo.permissionmanager.activity.BgStartUpManagerActivity");
                    AutoStartHelper.prefsEditor.putString("autoStart", "yes").commit();
                } catch (Exception e2) {
                    e2.printStackTrace();
                    try {
                        AutoStartHelper.startComponent(context, "com.iqoo.secure", "com.iqoo.secure.ui.phoneoptimize.BgStartUpManager");
                        AutoStartHelper.prefsEditor.putString("autoStart", "yes").commit();
                    } catch (Exception e3) {
                        e3.printStackTrace();
                    }
                }
            }
        } else if (i == 1) {
            DidForwardingFragment fragment = (DidForwardingFragment) this.target;
            // The forwarding number is replaced with an empty string.
            fragment.updateForwardingNumber("");
            dialog.dismiss();
        } else {
            AutoSignUpActivity signUpActivity = (AutoSignUpActivity) this.target;
            signUpActivity.handleDialogClick();
            // Actions 1 and above 2 dismiss the dialog, while action 0 cancels it. cancel also
            // runs any cancel listener set on the dialog, and dismiss does not.
            dialog.dismiss();
        }
    }

    public DialogActionClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }
}

/*
 * One click handler serves two permission dialogs, picked by the constructor. Type 0 keeps the
 * call activity and a permanent-denial listener; type 1 keeps a plain activity and a permission
 * name. `onClick` casts `owner` and `payload` back by type, dismisses the dialog, and passes the
 * activity and a matching callback to `g_2`.
 */
package app.call;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.iftalab.runtimepermission.a.g_2;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.util.PermissionDeniedHandler;

import app.permissions.PermanentDenialListener;

public final class PermissionClickListener implements View.OnClickListener {
    /**
     * 0 or 1, set only by the constructors; each one stores the `owner` and `payload` types its
     * `onClick` branch casts to.
     */
    public final int actionType;
    public final Dialog dialog;
    public final Object owner;
    public final Object payload;

    public PermissionClickListener(CallFrameGUIActivityAppRTC activity, Dialog dialog, PermanentDenialListener listener) {
        this.actionType = 0;
        this.owner = activity;
        this.dialog = dialog;
        this.payload = listener;
    }

    public PermissionClickListener(Dialog dialog, Activity activity, String permission) {
        this.actionType = 1;
        this.dialog = dialog;
        this.owner = activity;
        this.payload = permission;
    }

    @Override
    public final void onClick(View view) {
        switch (actionType) {
            case 0: {
                final CallFrameGUIActivityAppRTC activity = (CallFrameGUIActivityAppRTC) owner;
                final Dialog dialog = this.dialog;
                final PermanentDenialListener listener = (PermanentDenialListener) payload;
                // In both branches the dialog is dismissed before the permission call.
                dialog.dismiss();
                g_2.d(activity).b(activity, new CallPermissionCallback(activity, listener));
                return;
            }
            default: {
                final Dialog dialog2 = this.dialog;
                final Activity activity2 = (Activity) owner;
                final String permission = (String) payload;
                dialog2.dismiss();
                g_2.d(activity2).b(activity2, new PermissionDeniedHandler(activity2, permission));
            }
        }
    }
}

/*
 * Ends the call through the activity, then dismisses the dialog that held the button.
 */
package app.call;

import android.app.Dialog;
import android.view.View;

import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

public final class EndCallDismissListener implements View.OnClickListener {
    public final CallFrameGUIActivityAppRTC activity;
    public final Dialog dialog;

    public EndCallDismissListener(CallFrameGUIActivityAppRTC activity, Dialog dialog) {
        this.activity = activity;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View it) {
        CallFrameGUIActivityAppRTC activity = this.activity;
        Dialog dialog = this.dialog;
        activity.endCall();
        dialog.dismiss();
    }
}

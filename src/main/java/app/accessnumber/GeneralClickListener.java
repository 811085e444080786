/*
 * Dispatches a click to one of five actions picked by clickType, with target cast to the class
 * that case expects. The cases clear the access number field, start a chat call task, send a
 * message, toggle video during a call, and dismiss a dialog holder for any other clickType.
 */
package app.accessnumber;

import app.dialog.DialogHolder;
import kotlin.jvm.internal.Intrinsics;
import app.viewids.ViewIds;

import android.view.View;
import android.widget.EditText;

import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.confide.SendConfideMessageActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

public final class GeneralClickListener implements View.OnClickListener {

    public final Object target;
    public final int clickType;

    public GeneralClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0:{
                Intrinsics.checkNotNullParameter((AccessNumberWithCallerIdSettingsActivity) target, "this$0");
                //Clear the access number input
                ((EditText) ((AccessNumberWithCallerIdSettingsActivity) target).findViewById(ViewIds.etUserEnteredAccessNumber)).setText("");

                //Move the cursor to the end of the input
                ((EditText) ((AccessNumberWithCallerIdSettingsActivity) target).findViewById(ViewIds.etUserEnteredAccessNumber)).setSelection(((EditText) ((AccessNumberWithCallerIdSettingsActivity) target).findViewById(ViewIds.etUserEnteredAccessNumber)).length());
                break;
            }
            // Starts the chat window's call task with argument 0. The break sits after the case
            // block rather than inside it, which has the same effect.
            case 1:{
                ((ChatWindowActivity) target).startCallTask.start(0);
            }
            break;
            case 2:{
                ((SendConfideMessageActivity) target).sendConfideMessage();
                break;
            }

            case 3:{
                // While toggling is disabled the click is dropped entirely, with no control
                // refresh.
                if (((CallFrameGUIActivityAppRTC)target).videoToggleDisabled) return;

                // Without available video nothing changes, not even the controls. Otherwise the
                // two paths mirror each other: turning video off sends state 0 and shows the audio
                // layout, and turning it on sends 1 and hides it. Unlike
                // SearchAndCallClickListener case 5, this path turns video on without asking for
                // permissions.
                if (((CallFrameGUIActivityAppRTC)target).callState.videoAvailable) {

                    if (((CallFrameGUIActivityAppRTC)target).callState.videoEnabled) {
                        ((CallFrameGUIActivityAppRTC)target).callState.videoRequested = false;
                        ((CallFrameGUIActivityAppRTC)target).callState.videoEnabled = false;

                        ((CallFrameGUIActivityAppRTC)target).sendVideoState(((CallFrameGUIActivityAppRTC)target).callState.callId, 0, ((CallFrameGUIActivityAppRTC)target).callState.peerId);
                        ((CallFrameGUIActivityAppRTC)target).showAudioLayout(true);


                    }

                    else {
                        ((CallFrameGUIActivityAppRTC)target).callState.videoRequested = true;
                        ((CallFrameGUIActivityAppRTC)target).callState.videoEnabled = true;

                        ((CallFrameGUIActivityAppRTC)target).sendVideoState(((CallFrameGUIActivityAppRTC)target).callState.callId, 1, ((CallFrameGUIActivityAppRTC)target).callState.peerId);
                        ((CallFrameGUIActivityAppRTC)target).showAudioLayout(false);

                    }
                    ((CallFrameGUIActivityAppRTC)target).updateControls();
                }
            }
            break;
            // Any clickType other than 0 to 3 casts target to DialogHolder and dismisses it.
            default:{
                ((DialogHolder) target).dismiss();
                break;
            }

        }
    }
}

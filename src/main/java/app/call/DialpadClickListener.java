/*
 * Turns a dialpad key press into a DTMF digit. The digit is sent on the current call, appended to
 * the on-screen input and played locally.
 */
package app.call;

import android.view.View;

import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

public class DialpadClickListener implements View.OnClickListener {

    public final CallFrameGUIActivityAppRTC activity;
    public final int digitCode;


    public DialpadClickListener(CallFrameGUIActivityAppRTC activity, int digitCode) {
        this.activity = activity;
        this.digitCode = digitCode;
    }


    @Override
    public void onClick(View v) {

        String tone = "";
        int toneResource = 0;

        // Codes 0-9 map to themselves. Code 10 is '*' with tone 10, 11 is '0' with tone 0, and 12
        // is '#' with tone 11, so pressing code 12 sends '#' but plays tone 11.
        if (digitCode <= 9) {
            tone = Integer.toString(digitCode);
            toneResource = digitCode;
        } else if (digitCode == 10) {
            tone = "*";
            toneResource = 10;
        } else if (digitCode == 11) {
            tone = "0";
            toneResource = 0;
        } else if (digitCode == 12) {
            tone = "#";
            toneResource = 11;
        }

        activity.sendDtmf(activity.callManager.callId, tone);
        activity.dtmfInputView.appendDigit(tone);
        activity.dtmfPlayer.playTone(toneResource);
    }


}

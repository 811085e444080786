/*
 * Handles one dialpad key: it maps the key index to a display character and a tone number, sends
 * the character to the dialer as DTMF, appends it to the on-screen input, and plays the tone.
 */
package app.call;

import android.view.View;

import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivity;

public final class DtmfKeyListener implements View.OnClickListener {
    public final CallFrameGUIActivity activity;
    public final int keyIndex;

    public DtmfKeyListener(CallFrameGUIActivity activity, int keyIndex) {
        this.activity = activity;
        this.keyIndex = keyIndex;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        CallFrameGUIActivity activity = this.activity;
        int keyIndex = this.keyIndex;
        String display = "";
        int tone = 0;
        // Indexes 0–9 map to themselves. 10 is "*" with tone 10, 11 is "0" with tone 0, and 12 is
        // "#" with tone 11. Any index above 12 sends "" and plays tone 0.
        if (keyIndex <= 9) {
            display = Integer.toString(keyIndex);
            tone = keyIndex;
        } else if (keyIndex == 10) {
            display = "*";
            tone = 10;
        } else if (keyIndex == 11) {
            display = "0";
            tone = 0;
        } else if (keyIndex == 12) {
            display = "#";
            tone = 11;
        }
        activity.sendMessageToDialer("send_dtmf", display);
        activity.dtmfInput.appendDigit(display);
        activity.dtmfTonePlayer.playTone(tone);
    }
}

/*
 * Turns a choice in the help screen's call dialog into a local broadcast asking the dialer to
 * place a call, then dismisses the dialog.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.DialogInterface;
import android.content.Intent;

import broadcast.LocalBroadcast;

public final class HelpCallDialogListener implements DialogInterface.OnClickListener {
    public final HelpActivity activity;
    /**
     * Indexed opposite to the choices: choice 0 dials numbers[1] with startcall, and choice 1
     * dials numbers[0] with startpaidcall. The array therefore needs at least two entries.
     */
    public final String[] numbers;

    public HelpCallDialogListener(HelpActivity helpActivity, String[] numbers) {
        this.activity = helpActivity;
        this.numbers = numbers;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        HelpActivity helpActivity = this.activity;
        String[] numbers = this.numbers;
        // Any choice other than 0 or 1 sends nothing and only dismisses the dialog.
        if (i != 0) {
            if (i == 1) {
                String number = numbers[0];
                Intent putExtra = android.support.v4.media.e_2.a("com.elvalio.itelmobiledialer.dialerguiintent",
                        "startpaidcall", number);
                LocalBroadcast.getInstance(helpActivity).sendBroadcast(putExtra);
            }
        } else {
            String number2 = numbers[1];
            Intent putExtra2 = android.support.v4.media.e_2.a("com.elvalio.itelmobiledialer.dialerguiintent",
                    "startcall", number2);
            LocalBroadcast.getInstance(helpActivity).sendBroadcast(putExtra2);
        }
        dialogInterface.dismiss();
    }
}

package com.elvalio.itelmobiledialer.chat.group;

import android.app.Activity;
import android.content.DialogInterface;
import android.view.View;

import com.elvalio.itelmobiledialer.util.CallHelper;

/** Member option "audio call": calls the member app-to-app and closes the options. */
public final class MemberCallAudioClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String number;
    public final DialogInterface dialog;

    public MemberCallAudioClickListener(Activity activity, String number, DialogInterface dialog) {
        this.activity = activity;
        this.number = number;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        CallHelper.startAudioCall(activity, number);
        dialog.dismiss();
    }
}

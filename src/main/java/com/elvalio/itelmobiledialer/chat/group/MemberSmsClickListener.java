package com.elvalio.itelmobiledialer.chat.group;

import android.app.Activity;
import android.view.View;

import app.chat.model.CallLauncher;

/** Member option "SMS": opens the paid SMS chat with the member's number. */
public final class MemberSmsClickListener implements View.OnClickListener {
    public final Activity activity;
    public final String number;

    public MemberSmsClickListener(Activity activity, String number) {
        this.activity = activity;
        this.number = number;
    }

    @Override
    public void onClick(View view) {
        CallLauncher.openChat(activity, number, false, false, true, false);
    }
}

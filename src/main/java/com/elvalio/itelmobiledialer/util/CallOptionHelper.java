package com.elvalio.itelmobiledialer.util;

import android.app.Activity;

/**
 * The number and the screen behind a "how do you want to call" dialog; its buttons read them to
 * place the chosen kind of call.
 */
public class CallOptionHelper {
    public final Activity activity;
    public final Activity context;
    public final String phoneNumber;
    public final String callTarget;

    public CallOptionHelper(Activity activity, String number) {
        this.activity = activity;
        this.context = activity;
        this.phoneNumber = number;
        this.callTarget = number;
    }
}

/*
 * Sets up local broadcasting with the context, then maps each call request type to its action
 * string; actions stays null until initialize has run, so it must be called first.
 */
package com.elvalio.itelmobiledialer.wrappres;

import android.content.Context;

import broadcast.LocalBroadcast;

import java.util.HashMap;

public class IntentUtil {

    public enum RequestType {
        AUDIO_CALL,VIDEO_CALL,PAID_CALL
    }
    public static HashMap<RequestType, String> actions;

    public static void initialize(Context context) {
        LocalBroadcast.initialize(context);

        actions = new HashMap<RequestType, String>(
                RequestType.values().length);
        actions.put(RequestType.AUDIO_CALL, "startcall");
        actions.put(RequestType.VIDEO_CALL, "startvideocall");
        actions.put(RequestType.PAID_CALL, "startpaidcall");
    }
}

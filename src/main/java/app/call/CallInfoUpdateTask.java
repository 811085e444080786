/*
 * Creates the call record through CallManager.instance.createCall for the given id and number,
 * then posts a runnable built from the activity, that record and the value 6 to the main handler.
 */
package app.call;

import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;

import app.contactdb.MainHandler;

public final class CallInfoUpdateTask implements Runnable {

    public final CallFrameGUIActivityAppRTC activity;
    public final String callId;
    public final String phoneNumber;

    public CallInfoUpdateTask(CallFrameGUIActivityAppRTC callFrameGUIActivityAppRTC, String callId, String number){
        activity = callFrameGUIActivityAppRTC;
        this.callId = callId;
        this.phoneNumber = number;
    }

    @Override
    public void run() {
        CallInfoData callInfo = CallManager.instance.createCall(callId, phoneNumber);

        MainHandler
                .getInstance()
                .mainHandler
                .post(new androidx.camera.core.v_2(activity, callInfo, 6));
    }

}

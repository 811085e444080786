package com.elvalio.itelmobiledialer.util;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.widget.Toast;

import androidx.camera.camera2.internal.a3_2;
import androidx.camera.camera2.internal.n1_2;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import ui.bridge.ChatWindowTask;

/**
 * Places calls. A call goes to DialerService as "startcall" (a video call as "startvideocall") on the dialer GUI intent; the caller
 * sets CallSessionUtil.currentCallType to PAID_CALL first for a paid call, which then goes as "startpaidcall".
 * A free app-to-app call first maps the number to a stored contact (a3_2), which then sends it as a FREE_CALL.
 */
public final class CallHelper {
    public static final String DIALER_GUI_INTENT = "com.elvalio.itelmobiledialer.dialerguiintent";

    private CallHelper() {
    }

    private static void sendStartCall(Context context, String number, boolean video) {
        Intent intent = new Intent(DIALER_GUI_INTENT);
        intent.putExtra(video ? "startvideocall"
                : CallSessionUtil.currentCallType == CallSessionUtil.CallType.PAID_CALL ? "startpaidcall" : "startcall", number);
        // The type holds for the one call it was set for: callers that set none (the dial pad) stay free.
        CallSessionUtil.currentCallType = CallSessionUtil.CallType.NONE;
        LocalBroadcastManager.getInstance(context).sendBroadcast(intent);
    }

    /** Free app-to-app audio call. */
    public static void startCall(Activity activity, String number) {
        n1_2.runOnCachedPool(new a3_2(number, activity, 10));
    }

    public static void startFreeCall(Activity activity, String number) {
        startCall(activity, number);
    }

    public static void startAudioCall(Activity activity, String number) {
        startCall(activity, number);
    }

    public static void makeAudioCall(Activity activity, String number) {
        startCall(activity, number);
    }

    /** Free call with no screen to check from. */
    public static void startCall(String number) {
        CallSessionUtil.currentCallType = CallSessionUtil.CallType.FREE_CALL;
        sendStartCall(AppContext.getInstance().context, number, false);
    }

    /** A call of the type the caller has set (CallSessionUtil.currentCallType). */
    public static void makeCall(Context context, String number) {
        sendStartCall(context, number, false);
    }

    public static void makeCall(String number) {
        sendStartCall(AppContext.getInstance().context, number, false);
    }

    public static void placeCall(Context context, String number) {
        makeCall(context, number);
    }

    public static void placeCallWithoutSettings(Context context, String number) {
        makeCall(context, number);
    }

    public static void callNumber(Activity activity, String number) {
        makeCall(activity, number);
    }

    public static void callNumberDirect(Activity activity, String number) {
        makeCall(activity, number);
    }

    public static void call(Activity activity, String number) {
        makeCall(activity, number);
    }

    public static void callVertex(Activity activity, String number) {
        makeCall(activity, number);
    }

    public static void callAlaap(Activity activity, String number) {
        makeCall(activity, number);
    }

    /** Paid call to a phone number. */
    public static void makePaidCall(Activity activity, String number) {
        CallSessionUtil.currentCallType = CallSessionUtil.CallType.PAID_CALL;
        makeCall(activity, number);
    }

    public static void startPaidCall(Activity activity, String number) {
        makePaidCall(activity, number);
    }

    public static void startVideoCall(Activity activity, String number) {
        CallSessionUtil.currentCallType = CallSessionUtil.CallType.FREE_CALL;
        sendStartCall(activity, number, true);
    }

    public static void videoCall(Activity activity, String number) {
        startVideoCall(activity, number);
    }

    public static void videoCallNumber(Activity activity, String number) {
        startVideoCall(activity, number);
    }

    public static void makeVideoCall(Activity activity, String number) {
        startVideoCall(activity, number);
    }

    /** Dials a conference number; video 1 asks for video. */
    public static void dial(String number, int video) {
        sendStartCall(AppContext.getInstance().context, number, video == 1);
    }

    /** Conference call of a group: video is 0 for audio, 1 for video. */
    public static void startGroupCall(String groupId, int video) {
        n1_2.runOnCachedPool(new ChatWindowTask(groupId, video, 1));
    }

    /** A call through the phone's own dialer, outside the app. */
    public static void startOutCall(Activity activity, String number) {
        activity.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + Uri.encode(number))));
    }

    public static void sendEmptyMessage(Handler handler, int what) {
        handler.sendEmptyMessage(what);
    }

    public static void copyToClipboard(Activity activity, String text) {
        ClipboardManager clipboard = (ClipboardManager) activity.getSystemService(Context.CLIPBOARD_SERVICE);
        clipboard.setPrimaryClip(ClipData.newPlainText("number", text));
        Toast.makeText(activity, text, Toast.LENGTH_SHORT).show();
    }
}

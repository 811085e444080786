/*
 * Sends commands as local broadcasts inside the app process. Each is an Intent with the same
 * action string, and the commands differ only in the extra keys they carry. Group and message
 * commands go through IntentBroadcaster, which looks up each IntentType's extra key in the
 * intentActions table and needs its static broadcastManager set beforehand. The other commands
 * each get a LocalBroadcastManager from the Context they are given. openContact instead looks up a
 * stored contact id and opens its details screen.
 */
package com.elvalio.itelmobiledialer.util;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.elvalio.itelmobiledialer.chat.chatWindow.interfaces.Controllable;

import java.util.HashMap;

public class IntentUtil {

    /**
     * Holds its manager in a static field rather than taking a Context, so broadcastManager must
     * be assigned before either send method runs, or sendBroadcast is called on null.
     */
    public static class IntentBroadcaster {

        public static LocalBroadcastManager broadcastManager;
        public static HashMap<Controllable.RequestType, String> requestNames;

        /**
         * Puts data under the key that intentActions gives for intentType, e.g. OUTGOING_MESSAGE
         * sends it under outgoingmessage.
         */
        public static void sendWithExtra(IntentUtil.IntentType intentType, String data) {

            Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
            intent.putExtra(intentActions.get(intentType), data);
            broadcastManager.sendBroadcast(intent);
        }

        /**
         * Packs data and action into one two-element String array under the type's key, data at
         * index 0 and action at index 1.
         */
        public static void sendWithExtras(IntentUtil.IntentType intentType,
                                          String data,
                                          String action) {

            Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
            intent.putExtra(intentActions.get(intentType), new String[]{data, action});
            broadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * Filled once in the static block below with a key for each of the eight IntentType values, so
     * get returns a key for any IntentType.
     */
    public static HashMap<IntentType, String> intentActions;

    static {

        intentActions = new HashMap<>();
        intentActions.put(IntentType.LEAVE_GROUP, "leavegroup");
        intentActions.put(IntentType.ADD_MEMBER_TO_GROUP, "addgroupmember");
        intentActions.put(IntentType.OUTGOING_MESSAGE, "outgoingmessage");
        intentActions.put(IntentType.OUTGOING_FILE, "outgoingfile");
        intentActions.put(IntentType.CHANGE_GROUP_NAME, "changegroupname");
        intentActions.put(IntentType.OUTGOING_GROUP_MESSAGE, "outgoinggroupmessage");
        intentActions.put(IntentType.REMOVE_MEMBER_FROM_GROUP, "removegroupmember");
        intentActions.put(IntentType.OUTGOING_SMS_MESSAGE, "sendsms");
    }

    /**
     * The value is empty; the key alone names the request, as in the other parameterless senders
     * below.
     */
    public static void sendRegistration(Context ctx) {

        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("SEND_REGISTRATION", "");
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(ctx);
        manager.sendBroadcast(intent);
    }

    public static void sendStartRegistration(Context ctx) {

        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("start_registration", "");
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(ctx);
        manager.sendBroadcast(intent);
    }

    public static void sendSubscribeForNumber(Context ctx, String data) {

        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("KEY_SEND_SUBSCRIBE_FOR_NUMBER", data);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(ctx);
        manager.sendBroadcast(intent);
    }

    /**
     * All three values travel in one Intent, so they arrive together in a single broadcast.
     */
    public static void sendStopRtp(Context context, String stopRtpNumber, String desiredCallId, String fTag) {

        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("stop_rtp_for_call", stopRtpNumber);
        intent.putExtra("callid", desiredCallId);
        intent.putExtra("ftag", fTag);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.sendBroadcast(intent);
    }

    public static void sendFetchBuddyInfo(Context context, String data) {

        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("fetch_buddy_info", data);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.sendBroadcast(intent);
    }

    public static void sendInterTerminalMessage(Context context, String data) {

        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("sendinterterminalmessage", data);
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.sendBroadcast(intent);
    }

    public static void sendPauseRegisterUnregister(Context context) {

        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("PAUSE_REGISTER_UNREGISTER_DIALER", "");
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.sendBroadcast(intent);
    }

    public static void sendResumeRegisterUnregister(Context context) {

        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("RESUME_REGISTER_UNREGISTER_DIALER", "");
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.sendBroadcast(intent);
    }

    public static void sendChangeStatus(Context context) {

        Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
        intent.putExtra("changestatus", "");
        LocalBroadcastManager manager = LocalBroadcastManager.getInstance(context);
        manager.sendBroadcast(intent);
    }

    /**
     * Each value needs an entry in intentActions; without one, get returns null and the extra goes
     * under a null key.
     */
    public enum IntentType {
        LEAVE_GROUP, ADD_MEMBER_TO_GROUP, REMOVE_MEMBER_FROM_GROUP, OUTGOING_MESSAGE,
        OUTGOING_FILE, CHANGE_GROUP_NAME, OUTGOING_GROUP_MESSAGE, OUTGOING_SMS_MESSAGE
    }

    /** Opens the details of the stored contact with this number. */
    public static void openContact(Context context, String number) {
        // The cast requires the DAO returned by contactDao to be a ContactDaoImpl, otherwise it
        // throws ClassCastException; the looked-up id and the original number both go to the
        // details screen.
        String contactId = ((app.database.dao.ContactDaoImpl) com.elvalio.itelmobiledialer.appDatabase.AppDatabase.getInstance().contactDao()).getContactId(number);
        com.elvalio.itelmobiledialer.contact.details.ContactDetailsActivity.start(context, contactId, number);
    }
}

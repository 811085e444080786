package app.push;

import android.content.Context;
import android.content.Intent;
import android.os.Process;

import androidx.camera.camera2.internal.n1_2;

import com.elvalio.itelmobiledialer.service.DialerService;

import app.account2.UserSession;

import app.notification.MissedCallNotification;

import app.settings.AppConfig;

import app.tasks3.CallLogFetcher;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;

import timber.log.Timber;

/**
 * Entry point for push payloads. The static lists track caller ids and numbers across all
 * instances.
 */
public class PushReceiver {
    public static ArrayList<String> handledCallIds = new ArrayList<>();
    public static final ArrayList<String> pendingNumbers = new ArrayList<>();
    public static final CopyOnWriteArrayList<String> processedCallIds = new CopyOnWriteArrayList<>();
    public Context context;
    public static boolean dialerWakeUp = false;
    public long lastPushTime = 0;

    public PushReceiver(Context context) {
        this.context = context;
    }

    public void handlePush(JSONObject remoteData) {

        try {
            Timber.i("RemoteData: %s", remoteData.toString(1));
            // Listener dispatch and type handling run only when the payload has keys and a user is
            // logged in.
            if (remoteData.length() > 0) {

                if (!UserSession.isLoggedIn()) {
                    return;

                }

                final Map<String, String> dataMap = new HashMap<>();

                Iterator<String> it = remoteData.keys();

                while (it.hasNext()) {

                    String key = it.next();

                    dataMap.put(key, remoteData.getString(key));
                }

                // Listeners see every payload, including types that are ignored later or fail
                // parsing.
                for (PushDataListener l : ListenerRegistry.listeners) {
                    l.onPushData(dataMap);
                }

                Timber.i("Data Payload: %s", remoteData.toString());

                try {
                    // The type, number, message and CallID keys are all read up front. A missing
                    // key throws, gets logged, and ends handling.
                    String type = remoteData.getString("type");
                    // Type 100 terminates the app process.
                    if (type.equals("100")) {
                        try {
                            Process.killProcess(Process.myPid());
                            System.exit(0);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                    }

                    String from_number = remoteData.getString("number");
                    String[] message = {remoteData.getString("message")};
                    String callerId = remoteData.getString("CallID");

                    Timber.w("GCM/FCM/HMS Got Push type: " + type + " from_number: " + from_number + " message: " + message[0] + " callerId: " + callerId);
                    // These types only wake the dialer service, at most once per second
                    if (type.equals("0") || type.equals("1") || type.equals("5") || type.equals("6")) {
                        // lastPushTime belongs to each instance, so the one-second window applies
                        // per receiver.
                        if (System.currentTimeMillis() - lastPushTime > 1000) {
                            lastPushTime = System.currentTimeMillis();
                            // Only types 0 and 5 set the static wake-up flag.
                            if (type.equals("0") || type.equals("5")) {
                                dialerWakeUp = true;
                            }
                            Intent pushService = new Intent(context, DialerService.class);
                            pushService.putExtra("got_push", "");
                            context.startService(pushService);
                        }
                        return;
                    }

                    if (type.equals("1") && callerId != null) {
                        String callerID = callerId.split("\\{\\{\\}\\}")[0];

                        if (!handledCallIds.contains(callerID)) {
                            handledCallIds.add(callerID);
                            String chatMessage = message[0];
                            n1_2.runOnCachedPool(new IncomingMessageTask(this, chatMessage, callerId, from_number));
                        }
                        return;
                    }

                    if (type.equals("3")) {

                        Timber.i("Got Push notification from: %s", from_number);

                        // A number that is already pending is not checked again.
                        if (!pendingNumbers.contains(from_number)) {

                            n1_2.runOnCachedPool(new ContactCheckTask(this, from_number, message));
                        }
                        return;
                    }

                    if (type.equals("4") || type.equals("110")) {
                        n1_2.runOnCachedPool(new ChatMessageTask(this, type, message, from_number, callerId));


                        return;
                    }

                    // Each CallID triggers at most one missed-call notification.
                    if (type.equals("7") && !processedCallIds.contains(callerId)) {
                        processedCallIds.add(callerId);
                        HashMap<String, Integer> notificationIds = MissedCallNotification.notificationIds;
                        MissedCallNotification.MissedCallParams params = new MissedCallNotification.MissedCallParams();
                        params.context = this.context;
                        params.number = from_number;
                        new MissedCallNotification(params).show();
                        // Call log sync runs only when enabled in AppConfig.
                        if (AppConfig.syncCallLogOnMissedCall) {

                            CallLogFetcher.fetchMissedCallLogs();
                        }
                    }
                } catch (Exception ex) {
                    ex.printStackTrace();
                }
            }
        } catch (Exception ex) {

            Timber.w(ex);
        }

    }
}

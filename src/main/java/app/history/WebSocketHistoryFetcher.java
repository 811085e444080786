/*
 * Sends history fetch requests over the WebSocket and matches replies back to callers by the
 * request's time stamp. fetchHistory registers the listener and a thirty-second timeout task under
 * that time stamp. handleResponse removes both when a reply carrying the same "ts" arrives.
 * HistoryFetchTimeoutTask shares the three static maps and clears them on timeout, and the side
 * that takes the listener out of the map is the one that calls onResult.
 */
package app.history;

import androidx.camera.camera2.internal.n1_2;

import com.elvalio.itelmobiledialer.account.TaskSwitchRunnable;
import com.elvalio.itelmobiledialer.processor.zenratix.websocketBasedHistoryFetch.DialerServiceNotRegisteredAsWebSocketRequestListenerException;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.websocket.WebSocketSignallingManager;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Objects;

import org.json.JSONException;
import org.json.JSONObject;

import app.account2.UserSession;

public final class WebSocketHistoryFetcher {
    /**
     * Must be set before fetchHistory is called, because fetchHistory throws while this is null.
     */
    public static IncomingMessageListener service;
    public static final WebSocketHistoryFetcher nullInstance = null;
    public static final WebSocketHistoryFetcher instance = new WebSocketHistoryFetcher();
    /**
     * Pending listeners, keyed by request time stamp; a second request with the same time stamp
     * replaces the first request's listener.
     */
    public static final HashMap<Long, HistoryFetchListener> listeners = new HashMap<>();
    public static final HashMap<Long, HistoryFetchTimeoutTask> timeoutTasks = new HashMap<>();
    /**
     * Reverse of timeoutTasks, so that a task can find its own time stamp when it fires.
     */
    public static final HashMap<HistoryFetchTimeoutTask, Long> taskTimeStamps = new HashMap<>();

    public final void handleResponse(final JSONObject response) throws JSONException {
        String resultLog = "";
        Iterator keys = response.keys();
        while (keys.hasNext()) {
            resultLog = resultLog + ((String) keys.next()) + ' ';
        }
        String keysMessage = "WebSocket HistoryFetch Response Keys: " + resultLog;
        HistoryFetchListener listener = null;
        // A reply without "ts" matches no listener, so nothing is called back, and any timeout
        // task for that request runs to its end.
        if (response.has("ts")) {
            long timeStamp = response.getLong("ts");
            HashMap map = listeners;
            listener = (HistoryFetchListener) map.get(timeStamp);
            map.remove(timeStamp);
            HistoryFetchTimeoutTask task = timeoutTasks.remove(timeStamp);
            if (task != null) {
                // Interrupting the sleeping timeout task keeps it from also reporting a timeout
                // for this request.
                task.cancel(true);
                taskTimeStamps.remove(task);
            }
        }

        // Success needs all six keys and status 200. The listener then gets a smaller object with
        // sts renamed to statusCode, plus the two counts and both message arrays. Any other reply
        // goes to the listener as a failure with the full response text.
        if (response.has("ts") && response.has("msg") && response.has("futureMsg") && response.has("Total") && response.has("futureTotal") && response.has("sts")) {
            if (response.getInt("sts") == 200) {
                JSONObject respJson = new JSONObject();
                respJson.put("statusCode", response.getInt("sts"));
                respJson.put("futureTotal", response.getInt("futureTotal"));
                respJson.put("Total", response.getInt("Total"));
                respJson.put("futureMsg", response.getJSONArray("futureMsg"));
                respJson.put("msg", response.getJSONArray("msg"));
                if (listener != null) {
                    listener.onResult(true, respJson.toString());
                }
            } else if (listener != null) {
                listener.onResult(false, response.toString());
            }
        } else if (listener != null) {
            listener.onResult(false, response.toString());
        }
    }

    public final void fetchHistory(
            final HistoryFetchRequestData requestData, final HistoryFetchListener listener
    ) throws DialerServiceNotRegisteredAsWebSocketRequestListenerException {
        if (service == null) {
            throw new DialerServiceNotRegisteredAsWebSocketRequestListenerException();
        }
        // The listener is registered before anything is sent, so a reply that arrives quickly
        // still finds it.
        listeners.put(requestData.timeStamp, listener);
        // When WebSocket IM is off, nothing is sent, but the timeout below is still scheduled, so
        // the listener gets "timeout" after thirty seconds.
        if (SIPProvider.getInstance().isWebSocketIMEnabled()) {
            try {
                HashMap map = new HashMap();
                map.put("type", 103);
                map.put("uid", UserSession.getUserId());
                Objects.requireNonNull(DialerService.webSocketManager);
                map.put("imei", WebSocketSignallingManager.imei);
                // The "ts" sent here is requestData.timeStamp.
                // handleResponse finds listeners only by requestData.timeStamp.
                map.put("ts", requestData.timeStamp);
                map.put("tots", requestData.toTimeStamp);
                map.put("to", requestData.number);
                // A group id that is not a decimal number throws NumberFormatException, which is
                // caught, so the request is not sent and only the timeout will answer.
                map.put("gid", Long.parseLong(requestData.groupId));
                JSONObject jsObject = new JSONObject(map);
                // The built JSON is handed, with code 5, to TaskSwitchRunnable and run through
                // runOnCachedPool.
                n1_2.runOnCachedPool(new TaskSwitchRunnable(jsObject, 5));

            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        HistoryFetchTimeoutTask task = new HistoryFetchTimeoutTask();
        timeoutTasks.put(requestData.timeStamp, task);
        taskTimeStamps.put(task, requestData.timeStamp);
        task.execute();
    }

}

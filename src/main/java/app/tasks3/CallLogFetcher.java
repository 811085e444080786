/*
 * Pulls call-history records from the clientCallHistory endpoint in time windows whose start is a
 * per-category timestamp kept in PrefsStore: incoming, outgoing and missed. fetchCallLogs sends an
 * incoming request and then an outgoing one, reusing one header map and a copy of the incoming
 * query map; fetchMissedCallLogs sends a single request for incoming calls with status FAILED.
 * Each success callback reads the "cdrs" array, turns each record into a CallLogEntry and passes
 * it, with a list shared across that response's records, to a runnable on n1_2.runOnCachedPool.
 * The static lastFetchTime is shared by both methods, so it throttles them together and also sets
 * the end of each window.
 */
package app.tasks3;

import androidx.camera.camera2.internal.n1_2;
import androidx.camera.camera2.internal.s2_2;
import androidx.camera.core.a2_2;
import androidx.recyclerview.widget.d0_2;

import network.ResponseCallback;

import com.elvalio.itelmobiledialer.account.BackgroundTaskRunnable;

import app.upload.HttpClient;

import java.util.ArrayList;
import java.util.HashMap;

import media.PlayoutController;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import app.account2.PrefsStore;

public class CallLogFetcher {
    /**
     * Epoch millis at which the latest request batch began, or 0 before the first one; either
     * fetch method returns early if the other set it less than a second ago.
     */
    public static long lastFetchTime;


    public static void fetchCallLogs() {
        // Throttle: with lastFetchTime at 10_000 and the clock at 10_500, the gap is 500 < 1_000,
        // so nothing is sent; the first call after start passes because lastFetchTime is 0.
        if (System.currentTimeMillis() - lastFetchTime < 1_000) {
            return;
        }
        // A stored value of 0 or less means no incoming window has been saved yet, so the start
        // falls back to a point measured back from the current time.
        long last_call_history_req_time_str = PrefsStore.getLong("last_call_history_req_time_in", 0);
        if (last_call_history_req_time_str <= 0) {
            last_call_history_req_time_str = System.currentTimeMillis() - 5259492000L;   //about two months before
        }

        // requestTimeIn is captured here, not when the response arrives, because the callback
        // saves it as the next window's start; records logged while the request is in flight
        // therefore fall inside the next window.
        lastFetchTime = System.currentTimeMillis();
        final long requestTimeIn = lastFetchTime;

        HashMap<String, String> queryParams = s2_2.d("service_type", "1");
        // The window starts two minutes (120000 ms) before the saved time and ends ten seconds
        // after the request began, so consecutive windows overlap; e.g. saved 1_000_000_000 gives
        // fromTimeStamp 999_880_000, and a record in that overlap can be returned again.
        queryParams.put("fromTimeStamp", "" + (last_call_history_req_time_str - 120000L));
        queryParams.put("toTimeStamp", "" + (lastFetchTime + 10000L));
        queryParams.put("currentTimeStamp", "" + System.currentTimeMillis());
        queryParams.put("callType", "INCOMING");
        queryParams.put("callStatus", "ALL");

        HashMap<String, String> headersParams = new HashMap<>();
        // The same header map is sent with both the incoming and the outgoing request below.
        d0_2.d(headersParams, "user", "nonce", "");

        String url = "api/v2/clientCallHistory.jsp";
        Timber.i("CallLogFetchingApi URL: " + url);
        Timber.i("CallLogFetchingApi params: " + queryParams);

        // The saved window start moves forward only on the paths that store requestTimeIn below;
        // onFailed, a body containing errorCode or a body without cdrs leave it unchanged, so the
        // next call asks for the same window again.
        HttpClient.getInstance().sendRequest(url, queryParams, headersParams, new ResponseCallback() {
            @Override
            public void onFailed(String error) {
                Timber.i("CallLogFetchingApi onFailed");
            }

            @Override
            public void onSuccess(String response) {
                Timber.i(a2_2.b("CallLogFetchingApi incoming onSuccess: ", response));
                // This is a plain substring test, so any body holding the text errorCode anywhere,
                // even inside a record's value, is skipped as a whole.
                if (!response.contains("errorCode")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.has("cdrs"))
                            return;

                        // The timestamp is saved before the records are read, so a record that
                        // fails to parse is not fetched again by the next call.
                        PrefsStore.putLong2("last_call_history_req_time_in", requestTimeIn);

                        JSONArray jsonArray = jsonObject.getJSONArray("cdrs");
                        ArrayList<CallLogEntry> callLogObjArrayList = new ArrayList<>();
                        // Each record has its own try block: a record missing any field read with
                        // getString throws, is logged and skipped, and the loop continues with the
                        // next one.
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {

                                JSONObject object = jsonArray.getJSONObject(i);
                                String duration = object.getString("duration");
                                String call_cost = object.getString("call_cost");
                                String connectTimestamp = object.getString("connectTimestamp");

                                // read only so that a record without these fields is skipped
                                object.getString("si");
                                String callerID = object.getString("callerID");
                                object.getString("region");
                                String dialed_no = object.getString("dialed_no");
                                object.getString("cdrID");
                                String callType = object.getString("callType");

                                // callID is used as the entry's id when present, otherwise cdrID.
                                String mainID = "";
                                if (object.has("callID")) {
                                    mainID = object.getString("callID");
                                } else {
                                    mainID = object.getString("cdrID");
                                }

                                CallLogEntry callLogObj = new CallLogEntry();
                                callLogObj.duration = duration;
                                callLogObj.cost = call_cost;
                                callLogObj.connectTimestamp = connectTimestamp;
                                callLogObj.callerId = callerID;
                                callLogObj.dialedNumber = dialed_no;
                                callLogObj.callType = callType;
                                callLogObj.mainId = mainID;


                                // Each entry is handed off with the list shared by all records of
                                // this response and the value 1; the outgoing path passes 2 and
                                // the missed path passes 0.
                                n1_2.runOnCachedPool(new BackgroundTaskRunnable(callLogObj, callLogObjArrayList, 1));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A JSONException from parsing the body or reading cdrs as an array still
                        // saves requestTimeIn, so a body that is not valid JSON also moves the
                        // incoming window forward.
                        PrefsStore.putLong2("last_call_history_req_time_in", requestTimeIn);
                    }
                }
            }
        }, false);

        //outgoing
        HashMap<String, String> queryParamsForOutgoingCallLogs = (HashMap) queryParams.clone();
        // The outgoing query is a shallow copy of the incoming map, so service_type,
        // currentTimeStamp and callStatus ALL carry over, and only the window and callType are
        // replaced; its window start comes from a separate key with the same two-month fallback.
        last_call_history_req_time_str = PrefsStore.getLong("last_call_history_req_time_out", 0);
        if (last_call_history_req_time_str <= 0) {
            last_call_history_req_time_str = System.currentTimeMillis() - 5259492000L;
        }

        queryParamsForOutgoingCallLogs.put("fromTimeStamp", "" + (last_call_history_req_time_str - 120000L));
        // lastFetchTime has not changed since the incoming request, so both requests share the
        // same window end.
        queryParamsForOutgoingCallLogs.put("toTimeStamp", "" + (lastFetchTime + 10000L));
        queryParamsForOutgoingCallLogs.put("callType", "OUTGOING");

        Timber.i("CallLogFetchingApi params: " + queryParamsForOutgoingCallLogs);
        // Same URL and header map as the incoming request; only the query differs.
        HttpClient.getInstance().sendRequest(url, queryParamsForOutgoingCallLogs, headersParams, new ResponseCallback() {
            @Override
            public void onFailed(String error) {
                Timber.i("CallLogFetchingApi  onFailed");
            }

            @Override
            public void onSuccess(String response) {
                Timber.i(a2_2.b("CallLogFetchingApi outgoing onSuccess: ", response));
                if (!response.contains("errorCode")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.has("cdrs"))
                            return;

                        // Only the outgoing key is updated here, so the incoming and outgoing
                        // windows advance independently of each other.
                        PrefsStore.putLong2("last_call_history_req_time_out", requestTimeIn);

                        JSONArray jsonArray = jsonObject.getJSONArray("cdrs");
                        ArrayList<CallLogEntry> callLogObjArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {

                                JSONObject object = jsonArray.getJSONObject(i);
                                String duration = object.getString("duration");
                                String call_cost = object.getString("call_cost");
                                String connectTimestamp = object.getString("connectTimestamp");

                                // read only so that a record without these fields is skipped
                                object.getString("si");
                                String callerID = object.getString("callerID");
                                object.getString("region");
                                String dialed_no = object.getString("dialed_no");
                                object.getString("cdrID");
                                String callType = object.getString("callType");

                                String mainID = "";
                                if (object.has("callID")) {
                                    mainID = object.getString("callID");
                                } else {
                                    mainID = object.getString("cdrID");
                                }

                                CallLogEntry callLogObj = new CallLogEntry();
                                callLogObj.duration = duration;
                                callLogObj.cost = call_cost;
                                callLogObj.connectTimestamp = connectTimestamp;
                                callLogObj.callerId = callerID;
                                callLogObj.dialedNumber = dialed_no;
                                callLogObj.callType = callType;
                                callLogObj.mainId = mainID;


                                // Same per-record parsing as the incoming path, but the entry goes
                                // to PlayoutController with the value 2.
                                n1_2.runOnCachedPool(new PlayoutController(callLogObj, callLogObjArrayList, 2));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // As on the incoming path, an unparseable body still advances the outgoing
                        // window.
                        PrefsStore.putLong2("last_call_history_req_time_out", requestTimeIn);
                    }
                }
            }
        }, false);
    }

    /**
     * Because this shares lastFetchTime with fetchCallLogs, calling it within a second of that
     * method returns without sending anything.
     */
    public static void fetchMissedCallLogs() {
        if (System.currentTimeMillis() - lastFetchTime < 1_000) {
            return;
        }
        // The missed-call window has its own key, and its fallback start is one hour back rather
        // than two months.
        long last_call_history_req_time_str = PrefsStore.getLong("last_call_history_req_time_missed", 0);
        if (last_call_history_req_time_str <= 0) {
            last_call_history_req_time_str = System.currentTimeMillis() - (60 * 60 * 1000L);   //60 mins before
        }

        lastFetchTime = System.currentTimeMillis();
        final long requestTimeMissed = lastFetchTime;

        HashMap<String, String> queryParams = s2_2.d("service_type", "1");
        queryParams.put("fromTimeStamp", "" + (last_call_history_req_time_str - 120000L));
        queryParams.put("toTimeStamp", "" + (lastFetchTime + 10000L));
        queryParams.put("currentTimeStamp", "" + System.currentTimeMillis());
        queryParams.put("callType", "INCOMING");
        // FAILED limits the request to incoming calls that did not connect, unlike the ALL used by
        // fetchCallLogs.
        queryParams.put("callStatus", "FAILED");

        HashMap<String, String> headersParams = new HashMap<>();
        d0_2.d(headersParams, "user", "nonce", "");

        String url = "api/v2/clientCallHistory.jsp";
        Timber.i("CallLogFetchingApi URL: " + url);
        Timber.i("CallLogFetchingApi params: " + queryParams);

        HttpClient.getInstance().sendRequest(url, queryParams, headersParams, new ResponseCallback() {
            @Override
            public void onFailed(String error) {
                Timber.i("CallLogFetchingApi onFailed");
            }

            @Override
            public void onSuccess(String response) {
                // The log label reads "incoming" although this is the missed-call response.
                Timber.i(a2_2.b("CallLogFetchingApi incoming onSuccess: ", response));
                if (!response.contains("errorCode")) {
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        if (!jsonObject.has("cdrs"))
                            return;

                        // Saving before the records are parsed keeps a malformed record from being
                        // fetched again on the next call.
                        PrefsStore.putLong2("last_call_history_req_time_missed", requestTimeMissed);

                        JSONArray jsonArray = jsonObject.getJSONArray("cdrs");
                        ArrayList<CallLogEntry> callLogObjArrayList = new ArrayList<>();
                        for (int i = 0; i < jsonArray.length(); i++) {
                            try {

                                JSONObject object = jsonArray.getJSONObject(i);
                                String duration = object.getString("duration");
                                String call_cost = object.getString("call_cost");
                                String connectTimestamp = object.getString("connectTimestamp");

                                // read only so that a record without these fields is skipped
                                object.getString("si");
                                String callerID = object.getString("callerID");
                                object.getString("region");
                                String dialed_no = object.getString("dialed_no");
                                object.getString("cdrID");
                                String callType = object.getString("callType");

                                String mainID = "";
                                if (object.has("callID")) {
                                    mainID = object.getString("callID");
                                } else {
                                    mainID = object.getString("cdrID");
                                }

                                CallLogEntry callLogObj = new CallLogEntry();
                                callLogObj.duration = duration;
                                callLogObj.cost = call_cost;
                                callLogObj.connectTimestamp = connectTimestamp;
                                callLogObj.callerId = callerID;
                                callLogObj.dialedNumber = dialed_no;
                                callLogObj.callType = callType;
                                callLogObj.mainId = mainID;


                                // Missed-call entries go to DispatchRunnable with the value 0.
                                n1_2.runOnCachedPool(new DispatchRunnable(callLogObj, callLogObjArrayList, 0));

                            } catch (Exception e) {
                                e.printStackTrace();
                            }


                        }
                    } catch (JSONException e) {
                        e.printStackTrace();
                        // A parse failure still advances the missed-call window to
                        // requestTimeMissed.
                        PrefsStore.putLong2("last_call_history_req_time_missed", requestTimeMissed);
                    }
                }
            }
        }, false);
    }


}

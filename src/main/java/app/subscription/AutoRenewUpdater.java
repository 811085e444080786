package app.subscription;

import android.app.Activity;
import android.os.AsyncTask;
import android.os.Handler;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;

import app.upload.HttpClient;
import network.ResponseCallback;
import timber.log.Timber;

/**
 * Client of the package API (api/v2/packageAPI.jsp, relative to the billing URL): the packages on
 * offer, those of one group, the user's bought packages, the payment gateway of a package and the
 * subscription itself. Results go to the PackageCallback under the ids its screens handle:
 * <ul>
 * <li>21 packages loaded into the list (also for one group), 0 bought packages loaded;</li>
 * <li>271 gateway answer (JSON gatewayType, taxType, taxAmount), 101 gateway failed;</li>
 * <li>31 subscribed, 241 not allowed to buy, 33 subscription failed;</li>
 * <li>4 request failed, 6 answer could not be read, 3 answer refused (with its text).</li>
 * </ul>
 */
public class AutoRenewUpdater {
    public static final String PATH = "api/v2/packageAPI.jsp";

    public final Activity activity;
    public final Handler handler;
    public final String userName;
    public final String password;
    public final Object extra;
    public final ArrayList<PackageInfo> packages;
    public final PackageCallback callback;
    public final String groupId;
    // Set before a subscription (task 19): the price paid and the payment gateway id.
    public String amount = "";
    public String clientId = "";

    public AutoRenewUpdater(Activity activity, Handler handler, String userName, String password, Object extra,
                            ArrayList<PackageInfo> packages, PackageCallback callback) {
        this(activity, handler, userName, password, extra, packages, callback, null);
    }

    public AutoRenewUpdater(Activity activity, Handler handler, String userName, String password, Object extra,
                            ArrayList<PackageInfo> packages, PackageCallback callback, String groupId) {
        this.activity = activity;
        this.handler = handler;
        this.userName = userName;
        this.password = password;
        this.extra = extra;
        this.packages = packages;
        this.callback = callback;
        this.groupId = groupId;
    }

    public HashMap<String, String> params(String requestType) {
        HashMap<String, String> params = new HashMap<>();
        params.put("requestType", requestType);
        return params;
    }

    public void send(HashMap<String, String> params, ResponseCallback responseCallback) {
        HashMap<String, String> auth = new HashMap<>();
        auth.put("username", userName);
        HttpClient.getInstance().post(PATH, params, auth, responseCallback, false);
    }

    /** Reads the "packages" array of an answer into the shared list; false if it can't. */
    public boolean readPackages(String response, int refusedId) {
        try {
            JSONObject json = new JSONObject(response);
            if (!json.optBoolean("success", true)) {
                callback.onResponse(refusedId, json.optString("message"));
                return false;
            }
            JSONArray array = json.getJSONArray("packages");
            for (int i = 0; i < array.length(); i++) {
                packages.add(PackageInfo.fromJson(array.getJSONObject(i)));
            }
            return true;
        } catch (JSONException e) {
            Timber.e(e);
            callback.onError(6);
            return false;
        }
    }

    /** Asks for the list and, when it is read, reports doneId. */
    public void fetchList(HashMap<String, String> params, final int doneId) {
        send(params, new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                if (readPackages(response, 3)) {
                    callback.onError(doneId);
                }
            }

            @Override
            public void onFailed(String reason) {
                Timber.e("package request failed: " + reason);
                callback.onError(4);
            }
        });
    }

    /** Task 21: the packages on offer. Task 2: the gateway for a package. Task 19: subscribe. */
    public class FetchTask extends AsyncTask<Integer, Void, Void> {
        public FetchTask(Object unused) {
        }

        @Override
        protected Void doInBackground(Integer... ids) {
            int id = ids[0];
            if (id == 21) {
                fetchList(params("packageList"), 21);
            } else if (id == 2) {
                HashMap<String, String> params = params("paymentGateway");
                params.put("packageId", String.valueOf(ids[1]));
                send(params, new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        callback.onResponse(271, response);
                    }

                    @Override
                    public void onFailed(String reason) {
                        callback.onError(101);
                    }
                });
            } else if (id == 19) {
                HashMap<String, String> params = params("subscribe");
                params.put("amount", amount);
                params.put("gatewayId", clientId);
                if (groupId != null) {
                    params.put("groupId", groupId);
                }
                send(params, new ResponseCallback() {
                    @Override
                    public void onSuccess(String response) {
                        try {
                            JSONObject json = new JSONObject(response);
                            if (json.optBoolean("success")) {
                                callback.onError(31);
                            } else if (json.optBoolean("notAllowed")) {
                                callback.onError(241);
                            } else {
                                callback.onResponse(33, json.optString("message"));
                                callback.onError(33);
                            }
                        } catch (JSONException e) {
                            callback.onError(33);
                        }
                    }

                    @Override
                    public void onFailed(String reason) {
                        callback.onError(33);
                    }
                });
            }
            return null;
        }
    }

    /** Task 22: the packages the user has bought, with what is left of them. */
    public class UpdateTask extends AsyncTask<Integer, Void, Void> {
        public UpdateTask(Object unused) {
        }

        @Override
        protected Void doInBackground(Integer... ids) {
            fetchList(params("subscribedPackages"), 0);
            return null;
        }
    }

    /** Task 6: the packages of one group (groupId). */
    public class PackagesTask extends AsyncTask<Integer, Void, Void> {
        public PackagesTask(Object unused) {
        }

        @Override
        protected Void doInBackground(Integer... ids) {
            HashMap<String, String> params = params("groupPackages");
            params.put("groupId", groupId);
            // Only this group's packages are handed on, so those already shown are not added twice.
            packages.clear();
            fetchList(params, 21);
            return null;
        }
    }
}

package app.upload;

import com.elvalio.api.fileApi.FormDataType;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class NonceFetcher {

    /**
     * Callback interface to return nonce asynchronously.
     */
    public interface NonceCallback {
        void onNonce(String nonce);
    }

    /**
     * Fetches the nonce asynchronously and returns it via the callback (null on failure).
     *
     * @param urlString    The URL to fetch nonce from.
     * @param nonceParams  The parameters sent with the nonce request.
     * @param requestBody  Optional JSON request body.
     * @param callback     Callback to receive the nonce result.
     */
    public static void fetchNonce(String urlString, Map<String, String> nonceParams, String requestBody, NonceCallback callback) {
        IonRequests.sendIonRequest(urlString, nonceParams, requestBody, false, FormDataType.BODY_FORM_DATA, new ApiCallback() {
            @Override
            public void onSuccess(String response) {
                try {
                    JSONObject object = new JSONObject(response);
                    String nonce = object.getString("nonce");
                    Timber.tag("NONCE").i("Nonce = " + nonce);
                    callback.onNonce(nonce);
                } catch (Exception e) {
                    if (response.contains("nonce")) {
                        try {
                            String parsed = IonRequests.parseKeyValuePairs(response);
                            JSONObject object = new JSONObject(parsed);
                            String nonce = object.getString("nonce");
                            Timber.tag("NONCE").i("Nonce = " + nonce);
                            callback.onNonce(nonce);
                        } catch (JSONException ex) {
                            ex.printStackTrace();
                            Timber.tag("NONCE").i("error : nonce parsing failed. No nonce tag on response");
                            callback.onNonce(null);
                        }
                    } else {
                        Timber.tag("NONCE").i("error : nonce parsing failed. No nonce tag on response");
                        callback.onNonce(null);
                    }
                }
            }

            @Override
            public void onError(Exception exception) {
                callback.onNonce(null);
            }
        });
    }

    /**
     * Synchronously fetches the nonce from the server (should be called on a background thread).
     * @param urlString   The URL to fetch nonce from.
     * @param nonceParams The parameters sent with the nonce request.
     * @return The nonce string (null if failed).
     */
    public static String fetchNonceSync(String urlString, Map<String, String> nonceParams) {
        try {
            IonRequests.getInstance();
            String parsed = null;
            parsed = IonRequests.fetchParsed(urlString, nonceParams);
            JSONObject object = new JSONObject(parsed);
            return object.getString("nonce");
        } catch (Exception e) {
            Timber.tag("NONCE").i(e, "Exception");
            return null;
        }
    }
}

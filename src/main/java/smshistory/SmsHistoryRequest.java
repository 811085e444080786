package smshistory;

import android.app.ProgressDialog;

import com.elvalio.itelmobiledialer.sms.history.AsyncTask;

import org.json.JSONObject;

import java.io.BufferedReader;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

import timber.log.Timber;

/**
 * Fetches the SMS history of one user and time span; AsyncTask's worker runs the two requests
 * (nonce, then the list) and stores the entries.
 */
public class SmsHistoryRequest extends AsyncTask<Void, Void, Void> {
    public String baseUrl;
    public String username;
    public String password;
    /** 1: sent messages, 2: received messages. */
    public int serviceType;
    public String currentTime;
    public String fromTime;
    public String toTime;
    /** Key of the status code in the list reply. */
    public String statusKey = "status";
    /** Dismissed when the task finishes. */
    public ProgressDialog progressDialog;

    /**
     * GETs url and returns the reply body, or for the nonce request the reply's nonce. Returns ""
     * when the request fails.
     */
    public String sendRequest(String url, boolean nonceRequest) {
        HttpURLConnection connection = null;
        try {
            connection = (HttpURLConnection) new URL(url).openConnection();
            connection.setConnectTimeout(15000);
            connection.setReadTimeout(15000);
            StringBuilder body = new StringBuilder();
            try (BufferedReader reader = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                String line;
                while ((line = reader.readLine()) != null) {
                    body.append(line);
                }
            }
            String reply = body.toString().trim();
            if (nonceRequest && reply.startsWith("{")) {
                return new JSONObject(reply).optString("nonce", reply);
            }
            return reply;
        } catch (Exception e) {
            Timber.w(e, "sms history request failed");
            return "";
        } finally {
            if (connection != null) {
                connection.disconnect();
            }
        }
    }

    public String encodeValue(String value) {
        try {
            return URLEncoder.encode(value == null ? "" : value, "UTF-8");
        } catch (Exception e) {
            return value;
        }
    }
}

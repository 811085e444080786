/*
 * Calls the voicemail handler endpoint to list voicemails, read or change the voicemail setting,
 * and delete one voicemail, then reports each result through a listener. Each request runs as an
 * AsyncTask: doInBackground builds a query URL from the static user name, nonce and hex MD5 digest
 * and fetches it, and onPostExecute on the main thread parses the JSON reply. Those static fields
 * are shared by every task. A reply holding a nonce key replaces the nonce and digest, and the
 * task then re-sends the same request until a budget taken from reTryLimit runs out. getInstance
 * must run before any task, because its constructor fills those fields.
 */
package com.elvalio.itelmobiledialer.voicemail;

import android.net.Uri;
import android.os.AsyncTask;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.AppContext;

import app.account2.UserSession;
import app.upload.HttpClient;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;

import okhttp3.OkHttpClient;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class RoamingPackAPI {
    private static final String TAG = "VoicemailApi";

    /**
     * Starting retry budget. Each callApi method sets it back to 5 before creating a task, because
     * a new task copies it into its own tries field when it is constructed.
     */
    private static int reTryLimit = 5;

    private static OkHttpClient client;

    /**
     * Shared by all tasks and overwritten by every getInstance call. md5Password must be
     * recomputed whenever nonce, userName or password changes, as the constructor and
     * checkNonceValidity do.
     */
    public static String userName;
    public static String password;
    public static String nonce;
    public static String md5Password;

    public static String contentTitle;
    public static String contentDescription;

    public enum EVOiceMailApi {
        VoiceMailList,
        VoiceSttingGet,
        VoiceMailSet,
        VoiceMailDelete
    }

    /**
     * Reloads the credentials from UserSession, resets the nonce to its fixed starting value, and
     * then derives the digest. The digest must come last because it reads the three fields just
     * set.
     */
    private RoamingPackAPI() {
        userName = UserSession.getUserName();
        password = UserSession.getPassword();
        contentTitle = AppContext.getInstance().context.getString(R.string.app_name);
        contentDescription = AppContext.getInstance().context.getString(R.string.invitationText);
        nonce = "abc";
        md5Password = getMD5Password();

        OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder();
        client = new OkHttpClient(clientBuilder);
        Timber.i("RoamingPackAPI()");
    }

    /**
     * Returns a new object on each call, so each call also resets the shared nonce and digest for
     * any task that has not yet built its URL.
     */
    public static RoamingPackAPI getInstance() {
        return new RoamingPackAPI();
    }

    // Hex MD5 digest of nonce + user name + password
    private static String getMD5Password() {
        String passwordWithNonce = nonce + userName + password;

        // String.getBytes uses the platform default charset, which is UTF-8 on Android.
        byte[] defaultBytes = passwordWithNonce.getBytes();
        String encryptedPassword = "";

        try {
            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.reset();
            algorithm.update(defaultBytes);
            byte messageDigest[] = algorithm.digest();
            StringBuffer hexString = new StringBuffer();

            // Masking with 0xFF turns each signed byte into a value from 0 to 255, and a single
            // hex digit gets a leading zero, so the 16-byte digest always yields 32 characters.
            // For example, byte -1 becomes ff and byte 10 becomes 0a.
            for (int i = 0; i < messageDigest.length; i++) {
                String hex = Integer.toHexString((int) messageDigest[i] & 0xFF);
                if (hex.length() == 1) {
                    hexString.append('0');
                }
                hexString.append(hex);
            }

            encryptedPassword = hexString.toString();
        } catch (Exception ex) {
        }

        // If the digest cannot be computed, the empty string set above is returned.
        return encryptedPassword;
    }


    /**
     * Performs a GET by opening the URL and reading the body line by line, rejoining the lines
     * with newlines and trimming at the end. It returns null for a malformed URL or for any
     * IOException, which HttpURLConnection also raises on an error status code. The reader and the
     * connection are closed in the finally block either way.
     */
    private static String getResponseFromApiUrl(String apiUrl) {
        URL url;
        HttpURLConnection urlConnection = null;
        BufferedReader bufferedReader = null;
        try {

            url = new URL(apiUrl);
            urlConnection = (HttpURLConnection) url.openConnection();
            bufferedReader = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuilder sb = new StringBuilder();

            String line;
            while ((line = bufferedReader.readLine()) != null) {
                sb.append(line + "\n");
            }
            Timber.i("getResponseFromApiUrl Response = " + sb.toString().trim());
            return sb.toString().trim();
        } catch (MalformedURLException e) {
            e.printStackTrace();
        } catch (IOException e) {
            e.printStackTrace();
        } finally {
            if (bufferedReader != null) {
                try {
                    bufferedReader.close();
                } catch (IOException ignored) {
                }
            }
            if (urlConnection != null) {
                urlConnection.disconnect();
            }
        }
        return null;
    }

    /**
     * Resets the retry budget and starts a task whose result reaches listener. This is for
     * VoiceMailList, the type whose replies onPostExecute sends to this listener type.
     */
    public void callApiForVoiceMail(EVOiceMailApi evOiceMailApi, IVoiceMailResponse listener) {
        Timber.i("callApiForVoiceMail(EVOiceMailApi evOiceMailApi,IVoiceMailResponse listener)");
        reTryLimit = 5;
        new VoiceReportAsyncTasks(evOiceMailApi, listener).execute();
    }

    /**
     * Starts the delete of one voicemail, identified by its getVoiceMailID value, with a fresh
     * retry budget.
     */
    public void callApiForVoiceMailDelete(VoiceMailModel voiceMail, IVoiceMailDeleteResponse listener) {
        reTryLimit = 5;
        new VoiceMailDeleteAsyncTask(voiceMail, listener).execute();
    }


    /**
     * Settings overload for reading the current setting. The enabled flag stays false and the
     * condition keeps its default.
     */
    public void callApiForVoiceMail(EVOiceMailApi evOiceMailApi, IVoiceMailSetting iVoiceMailSetting) {
        Timber.i("callApiForVoiceMail(EVOiceMailApi evOiceMailApi, IVoiceMailSetting iVoiceMailSetting)");
        reTryLimit = 5;
        new VoiceReportAsyncTasks(evOiceMailApi, iVoiceMailSetting).execute();
    }

    /**
     * Settings change with an explicit condition. The three-argument overload below leaves the
     * condition at NO_ANSWER.
     */
    public void callApiForVoiceMail(EVOiceMailApi evOiceMailApi, boolean isVoiceMailEnabled, IVoiceMailSetting iVoiceMailSetting, String voiceMailCondition) {
        reTryLimit = 5;
        new VoiceReportAsyncTasks(evOiceMailApi, isVoiceMailEnabled, iVoiceMailSetting, voiceMailCondition).execute();
    }

    public void callApiForVoiceMail(EVOiceMailApi evOiceMailApi, boolean isVoiceMailEnabled, IVoiceMailSetting iVoiceMailSetting) {
        reTryLimit = 5;
        new VoiceReportAsyncTasks(evOiceMailApi, isVoiceMailEnabled, iVoiceMailSetting).execute();
    }


    /**
     * Runs one list or settings request. The request type selects both the URL built in
     * doInBackground and the parsing and listener call in onPostExecute.
     */
    public static class VoiceReportAsyncTasks extends AsyncTask<Void, Void, String> {
        public EVOiceMailApi evOiceMailApi;
        public IVoiceMailResponse listener;
        public IVoiceMailSetting iVoiceMailSetting;
        public String apiUrl;
        public boolean isVoiceMailEnabled;
        /**
         * Condition sent when the constructor used does not set one.
         */
        public String voiceMailCondition = "NO_ANSWER";
        /**
         * Remaining attempts, copied from reTryLimit when the task is created. Retries pass the
         * remaining count on through withTries.
         */
        private int tries = reTryLimit;

        /**
         * Used only for retries, so the new task continues the old count instead of starting over
         * at reTryLimit.
         */
        private VoiceReportAsyncTasks withTries(int tries) {
            this.tries = tries;
            return this;
        }

        public String[] conditions = {
                "NO_ANSWER",
                "ALWAYS"
        };

        public VoiceReportAsyncTasks(EVOiceMailApi evOiceMailApi, IVoiceMailResponse listener) {
            this.evOiceMailApi = evOiceMailApi;
            this.listener = listener;
        }

        public VoiceReportAsyncTasks(EVOiceMailApi evOiceMailApi, IVoiceMailSetting iVoiceMailSetting) {
            this.evOiceMailApi = evOiceMailApi;
            this.iVoiceMailSetting = iVoiceMailSetting;
        }

        public VoiceReportAsyncTasks(EVOiceMailApi evOiceMailApi, boolean isVoiceMailEnabled, IVoiceMailSetting iVoiceMailSetting) {
            this.evOiceMailApi = evOiceMailApi;
            this.isVoiceMailEnabled = isVoiceMailEnabled;
            this.iVoiceMailSetting = iVoiceMailSetting;
        }

        public VoiceReportAsyncTasks(EVOiceMailApi evOiceMailApi, boolean isVoiceMailEnabled, IVoiceMailSetting iIGeneralResponse, String voiceMailCondition) {
            this.evOiceMailApi = evOiceMailApi;
            this.isVoiceMailEnabled = isVoiceMailEnabled;
            this.iVoiceMailSetting = iIGeneralResponse;
            this.voiceMailCondition = voiceMailCondition;
        }


        /**
         * Runs on a background thread and reads the static nonce and digest at that moment, so a
         * retry sends the nonce that checkNonceValidity stored. The user name and email are
         * URI-encoded, while the digest, nonce and condition are appended as they are.
         */
        @Override
        public String doInBackground(Void... voids) {


            if (evOiceMailApi == EVOiceMailApi.VoiceMailList) {
                apiUrl = HttpClient.fullUrl("api/v2/voiceMailHandler.jsp?") + "user=" + Uri.encode(userName) + "&" + "password=" + md5Password
                        + "&" + "nonce=" + nonce + "&" + "requestType=" + "voiceMailDetails";
                Timber.i("doInBackground apiUrl = " + apiUrl);
            } else if (evOiceMailApi == EVOiceMailApi.VoiceSttingGet) {
                apiUrl = HttpClient.fullUrl("api/v2/voiceMailHandler.jsp?") + "user=" + Uri.encode(userName) + "&" + "password=" + md5Password
                        + "&" + "nonce=" + nonce + "&" + "requestType=" + "getVoiceMailSettings";
                Timber.i("doInBackground apiUrl = " + apiUrl);
            } else if (evOiceMailApi == EVOiceMailApi.VoiceMailSet) {
                // The server receives the enabled flag as 1 or 0, and receives an empty voiceEmail
                // when the session has no email.
                String voiceMailStatus = isVoiceMailEnabled? "1":"0";
                String voiceMailEmail;
                if(UserSession.hasEmail()){
                    voiceMailEmail = UserSession.getEmail();
                }else {
                    voiceMailEmail = "";
                }

                apiUrl = HttpClient.fullUrl("api/v2/voiceMailHandler.jsp?") + "user=" + Uri.encode(userName) + "&" + "password=" + md5Password
                        + "&" + "nonce=" + nonce+ "&requestType="
                        + "setVoiceMailSettings" + "&" + "voiceMailStatus=" + voiceMailStatus + "&" + "voiceEmail="
                        + Uri.encode(voiceMailEmail) +
                        "&voiceMailPassword=123&voiceMailCondition=" + voiceMailCondition;

                Timber.i("doInBackground apiUrl = " + apiUrl);

            }
            return getResponseFromApiUrl(apiUrl);
        }

        /**
         * Runs on the main thread, so listener callbacks may touch views. The attempt counter
         * drops first. With a budget of 5, the first reply leaves 4, and a fifth reply that again
         * carries a new nonce leaves 0 and ends in a failure callback, so at most five requests go
         * out.
         */
        @Override
        public void onPostExecute(String s) {
            Timber.i("onPostExecute response = " + s);

            tries--;

            // A null reply means the request itself failed, so the matching failure callback is
            // called without a retry.
            if (s == null) {
                if (evOiceMailApi == EVOiceMailApi.VoiceMailList) {
                    listener.onFail();
                } else if (evOiceMailApi == EVOiceMailApi.VoiceSttingGet) {
                    iVoiceMailSetting.getSettingStatus(false);
                } else {
                    iVoiceMailSetting.getSettingStatus(false);
                }
                return;
            }

            if (checkNonceValidity(s, true)) {
                Timber.i("checkNonceValidity true");
                if (evOiceMailApi == EVOiceMailApi.VoiceMailList) {
                    Timber.i("evOiceMailApi == EVOiceMailApi.VoiceMailList");
                    VoiceResponseData voiceResponseData = GsonSingleton.getInstance().getObject(s,
                            VoiceResponseData.class);


                    // Status 0 passes the parsed voicemail sets to onSuccess, and any other status
                    // goes to onFail.
                    if (voiceResponseData.getStatus() == 0)
                        listener.onSuccess(voiceResponseData.getVoiceMailSets());
                    else listener.onFail();

                } else if (evOiceMailApi == EVOiceMailApi.VoiceSttingGet) {
                    Timber.i("evOiceMailApi == EVOiceMailApi.VoiceSttingGet");
                    VoiceSettingItem voiceSettingItem = GsonSingleton.getInstance().getObject(s,
                            VoiceSettingItem.class);

                    // The setting counts as enabled only when the outer status code is 0 and the
                    // inner settings status is 1. For example, statusCode 0 with status 0 reports
                    // false.
                    if(voiceSettingItem.getStatusCode() == 0){
                        iVoiceMailSetting.getSettingStatus(voiceSettingItem.getVoiceMailSettings().getStatus() == 1);
                    }else {
                        iVoiceMailSetting.getSettingStatus(false);
                    }

                } else if (evOiceMailApi == EVOiceMailApi.VoiceMailSet) {
                    Timber.i("evOiceMailApi == EVOiceMailApi.VoiceSttingSet");

                    // getInt throws JSONException when statusCode is missing or not a number, and
                    // that path also reports false.
                    try {
                        JSONObject jsonObject = new JSONObject(s);
                        if (jsonObject.getInt("statusCode") == 0) {
                            iVoiceMailSetting.getSettingStatus(true);
                        } else {
                            iVoiceMailSetting.getSettingStatus(false);
                        }
                    } catch (JSONException e) {
                        iVoiceMailSetting.getSettingStatus(false);
                        e.printStackTrace();
                    }
                }
            } else {
                // The response carried a new nonce: repeat the request with it
                if (tries > 0) {
                    Timber.i("reTryLimit > 0");
                    // Each retry rebuilds the task with the same arguments and listener, and
                    // withTries carries over the decremented count.
                    if (evOiceMailApi == EVOiceMailApi.VoiceMailList) {
                        new VoiceReportAsyncTasks(evOiceMailApi, listener).withTries(tries).execute();
                    } else if (evOiceMailApi == EVOiceMailApi.VoiceSttingGet) {
                        new VoiceReportAsyncTasks(evOiceMailApi, iVoiceMailSetting).withTries(tries).execute();
                    } else if (evOiceMailApi == EVOiceMailApi.VoiceMailSet) {
                        new VoiceReportAsyncTasks(evOiceMailApi, isVoiceMailEnabled, iVoiceMailSetting, voiceMailCondition).withTries(tries).execute();
                    }
                } else {
                    // The attempts are used up, so the request is reported as failed.
                    if (this.evOiceMailApi == EVOiceMailApi.VoiceMailList) {
                        listener.onFail();
                    } else {
                        iVoiceMailSetting.getSettingStatus(false);
                    }
                }
            }
        }
    }


    public interface IDialerCallback {
        void callBackNumber(JSONObject jsonObject);

        void showProgress(boolean show);

        void failedCallback();


    }

    // Returns false when the response carries a new nonce (and stores it), true otherwise
    private static boolean checkNonceValidity(String s, boolean isJson) {
        // Every call in this class passes true for isJson, so this plain-text branch is not
        // reached from within the class.
        if (!isJson) {
            if (s.contains("nonce=")) {
                String[] strings = s.split("=");
                // Keeps the text between the first and second '=' and drops its first character
                // and its last two. A piece of length 6 yields the 3 characters at indexes 1 to 3.
                nonce = strings[1].substring(1, strings[1].length() - 2);
                md5Password = getMD5Password();

                return false;
            } else {
                return true;
            }
        } else {
            JSONObject jsonObject = null;
            try {
                jsonObject = new JSONObject(s);
                if (jsonObject.has("nonce")) {
                    // The retry task's doInBackground picks up the stored nonce and the recomputed
                    // digest.
                    nonce = jsonObject.getString("nonce");
                    md5Password = getMD5Password();

                    return false;
                } else {
                    return true;
                }
            } catch (JSONException e) {
                e.printStackTrace();
            }
            // A reply that is not valid JSON also returns false, so callers treat it like a new
            // nonce and retry while attempts remain.
            return false;

        }
    }

    /**
     * Deletes one voicemail using the same nonce check and retry budget as VoiceReportAsyncTasks,
     * and reports only success or failure.
     */
    public static class VoiceMailDeleteAsyncTask extends AsyncTask<Void, Void, String> {
        public String apiUrl;
        public VoiceMailModel voiceMail;
        public IVoiceMailDeleteResponse listener;
        private int tries = reTryLimit;

        private VoiceMailDeleteAsyncTask withTries(int tries) {
            this.tries = tries;
            return this;
        }

        public VoiceMailDeleteAsyncTask(VoiceMailModel voiceMail, IVoiceMailDeleteResponse listener) {
            this.listener = listener;
            this.voiceMail = voiceMail;
        }

        @Override
        public String doInBackground(Void... voids) {
            // Reads the shared nonce and digest at run time, so a retry sends the refreshed
            // values. The voicemail ID is appended as getVoiceMailID returns it.
            apiUrl = HttpClient.fullUrl("api/v2/voiceMailHandler.jsp?") + "user=" + Uri.encode(userName) + "&" + "password=" + md5Password
                    + "&" + "nonce=" + nonce + "&" + "requestType=" + "deleteVoiceMail" + "&voiceMailID=" + voiceMail.getVoiceMailID();

            Timber.i("VoiceMailDeleteAsyncTask apiUrl " + apiUrl);
            return getResponseFromApiUrl(apiUrl);
        }

        @Override
        public void onPostExecute(String s) {
            Timber.i("[VoiceMailDelete][onPostExecute] response " + s);
            // Counts down before any check, as the list task does, which allows at most reTryLimit
            // requests in total.
            tries--;

            if (s == null) {
                listener.onFailed();
                return;
            }

            // Success requires a statusCode of 0. A missing key, any other code or a reply that
            // cannot be parsed calls onFailed.
            if (checkNonceValidity(s, true)) {
                try {
                    JSONObject jsonObject = new JSONObject(s);
                    if (jsonObject.getInt("statusCode") == 0) {
                        listener.onSuccess();
                    } else {
                        listener.onFailed();
                    }
                } catch (JSONException e) {
                    listener.onFailed();
                    e.printStackTrace();
                }
            } else {
                // A new nonce was stored, so the same delete is re-sent with the remaining count
                // while any is left.
                if (tries > 0) {
                    Timber.i("reTryLimit > 0");
                    new VoiceMailDeleteAsyncTask(voiceMail, listener).withTries(tries).execute();
                } else {
                    listener.onFailed();
                }
            }
        }
    }
}

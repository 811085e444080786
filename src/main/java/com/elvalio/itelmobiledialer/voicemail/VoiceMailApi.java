/*
 * Wraps the voicemail endpoint in a lazily created singleton. Every public operation runs in two
 * stages. First it sends a nonce request with the username, an empty nonce and the operation's
 * request type. On success it sends the real request, whose password field is derived from that
 * nonce plus the stored username and password. A failure at either stage reaches the caller's
 * listener. The settings-changing calls and getCurrentVoiceMailStatus parse the JSON reply
 * themselves and record voicemail_enabled, and the forwarding flag, in UserSession. The details,
 * delete and raw settings calls hand the unparsed reply to the listener.
 */
package com.elvalio.itelmobiledialer.voicemail;

import com.elvalio.itelmobiledialer.util.AppLogger;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.upload.HttpClient;

import java.util.HashMap;

import network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

import app.account2.UserSession;

public class VoiceMailApi {
    private static final String TAG = "VoiceMailApi";
    /**
     * Declared volatile so that a thread seeing a non-null reference also sees a fully constructed
     * object under the double-checked locking in getInstance.
     */
    private static volatile VoiceMailApi instance = null;
    private static final AppLogger logger = new AppLogger("VoicemailApi");

    /**
     * The first check avoids taking the lock once the instance exists; the second check, inside
     * the lock, stops two threads that both saw null from each creating an instance.
     */
    public static VoiceMailApi getInstance() {
        if (instance == null) {
            synchronized (VoiceMailApi.class) {
                if (instance == null) {
                    instance = new VoiceMailApi();
                }
            }
        }
        return instance;
    }

    private String getRoute(){
        // Every request goes to this same route; the operation is chosen by the requestType
        // parameter, not by the path.
        return "api/v2/voiceMailHandler.jsp?";
    }

    /**
     * Reports only pass or fail; the set methods call it with true only when the server replies
     * with statusCode 0.
     */
    public interface VoiceMailSetRequestListener {
        void onResponse(boolean success);
    }

    /**
     * Carries either the raw response body, leaving parsing to the caller, or the failure reason
     * from the nonce or request stage.
     */
    public interface VoicemailApiListener {
        void onSuccess(String jsonResponse);
        void onFailed(String reason);
    }
    /**
     * success tells whether the status could be read; enabled and forwardActivated are always
     * false when success is false.
     */
    public interface VoiceMailCurrentStatusListener{
        void voiceMailStatus(boolean success , boolean enabled, boolean forwardActivated);
    }

    /**
     * Each caller passes the same requestType here that it later sends in the follow-up request;
     * this stage carries no password.
     */
    private HashMap<String,String> getNonceFetchParams(String requestType){
        HashMap<String, String > params = new HashMap<>();
        params.put("user", UserSession.getUsername());
        // Sent empty at this stage; the success body of this request is then used as the nonce for
        // the follow-up.
        params.put("nonce", "");
        params.put("requestType", requestType);
        return params;
    }

    /**
     * Turns voicemail off by sending status "0" with condition ALWAYS. On statusCode 0 the stored
     * voicemail_enabled flag is cleared before the listener hears true.
     */
    public void disableVoiceMail(VoiceMailSetRequestListener listener){

        HttpClient.getInstance().fetchNonce(

                getRoute(),
                getNonceFetchParams("setVoiceMailSettings"),
                new ResponseCallback() {

                    @Override
                    public void onSuccess(String result) {
                        Timber.i("got nonce success = "+result);
                        // The whole success body is used as the nonce, with no parsing or
                        // trimming.
                        String nonce = result;
                        sendRequestToChangeVoiceMailSettings("0","ALWAYS", nonce, new VoicemailApiListener() {
                            @Override
                            public void onSuccess(String changeVoiceMailResponse) {
                                try {
                                    JSONObject jsonObject = new JSONObject(changeVoiceMailResponse);
                                    // getInt throws JSONException when statusCode is missing or
                                    // not numeric; that lands in the catch and reports false, the
                                    // same as a non-zero code.
                                    int statusCode= jsonObject.getInt("statusCode");

                                    if (statusCode==0){
                                        UserSession.putBoolean("voicemail_enabled", false);
                                        // The stored flag is written before the listener runs, so
                                        // a listener that reads UserSession sees the new value.
                                        listener.onResponse(true);
                                    }else {
                                        listener.onResponse(false);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                    listener.onResponse(false);

                                }
                            }

                            @Override
                            public void onFailed(String reason) {
                                // A failure of the settings request itself is reported as false,
                                // and the reason is dropped.
                                listener.onResponse(false);

                            }
                        });
                    }

                    @Override
                    public void onFailed(String reason) {
                        // If the nonce cannot be fetched, the settings request is never sent.
                        Timber.i("got nonce failed s= "+reason);
                        listener.onResponse(false);

                    }
                }
        );


    }

    /**
     * Same two-stage flow as disableVoiceMail, but it sends status "1" with condition ALWAYS and
     * stores voicemail_enabled as true on success.
     */
    public void setVoiceMailAlways(VoiceMailSetRequestListener listener){

        HttpClient.getInstance().fetchNonce(

                getRoute(),
                getNonceFetchParams("setVoiceMailSettings"),
                new ResponseCallback() {

                    @Override
                    public void onSuccess(String result) {
                        Timber.i("got nonce success = "+result);
                        String nonce = result;
                        sendRequestToChangeVoiceMailSettings("1","ALWAYS", nonce, new VoicemailApiListener() {
                            @Override
                            public void onSuccess(String changeVoiceMailResponse) {
                                try {
                                    JSONObject jsonObject = new JSONObject(changeVoiceMailResponse);
                                    int statusCode= jsonObject.getInt("statusCode");

                                    if (statusCode==0){
                                        UserSession.putBoolean("voicemail_enabled", true);
                                        listener.onResponse(true);
                                    }else {
                                        listener.onResponse(false);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                    listener.onResponse(false);
                                }
                            }

                            @Override
                            public void onFailed(String reason) {
                                listener.onResponse(false);

                            }
                        });
                    }

                    @Override
                    public void onFailed(String reason) {
                        Timber.i("got nonce failed s= "+reason);
                        listener.onResponse(false);

                    }
                }
        );
    }

    /**
     * Sends status "1" with condition NO_ANSWER. The activity's email switch uses this call in
     * both directions, because the forwarding choice travels in the voiceEmail field built in
     * sendRequestToChangeVoiceMailSettings.
     */
    public void setVoiceMailNoAnswer(VoiceMailSetRequestListener listener){

        HttpClient.getInstance().fetchNonce(

                getRoute(),
                getNonceFetchParams("setVoiceMailSettings"),
                new ResponseCallback() {

                    @Override
                    public void onSuccess(String result) {
                        Timber.i("got nonce success = "+result);
                        String nonce = result;

                        sendRequestToChangeVoiceMailSettings("1","NO_ANSWER",nonce, new VoicemailApiListener() {
                            @Override
                            public void onSuccess(String changeVoiceMailResponse) {
                                try {
                                    JSONObject jsonObject = new JSONObject(changeVoiceMailResponse);
                                    int statusCode= jsonObject.getInt("statusCode");
                                    if (statusCode==0){
                                        UserSession.putBoolean("voicemail_enabled", true);
                                        listener.onResponse(true);
                                    }else {
                                        listener.onResponse(false);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                    listener.onResponse(false);
                                }
                            }

                            @Override
                            public void onFailed(String reason) {
                                listener.onResponse(false);
                            }
                        });
                    }

                    @Override
                    public void onFailed(String reason) {
                        Timber.i("got nonce failed s= "+reason);
                        listener.onResponse(false);
                    }
                }
        );


    }

    /**
     * Sends status "1" with condition UNAVAILABLE; success handling matches the other set methods.
     */
    public void setVoiceMailUnreachable(VoiceMailSetRequestListener listener){
        HttpClient.getInstance().fetchNonce(

                getRoute(),
                getNonceFetchParams("setVoiceMailSettings"),
                new ResponseCallback() {

                    @Override
                    public void onSuccess(String result) {
                        Timber.i("got nonce success = "+result);
                        String nonce = result;

                        sendRequestToChangeVoiceMailSettings("1","UNAVAILABLE", nonce, new VoicemailApiListener() {
                            @Override
                            public void onSuccess(String changeVoiceMailResponse) {
                                try {
                                    JSONObject jsonObject = new JSONObject(changeVoiceMailResponse);
                                    int statusCode= jsonObject.getInt("statusCode");
                                    if (statusCode==0){
                                        UserSession.putBoolean("voicemail_enabled", true);
                                        listener.onResponse(true);
                                    }else {
                                        listener.onResponse(false);
                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();

                                    listener.onResponse(false);
                                }
                            }

                            @Override
                            public void onFailed(String reason) {
                                listener.onResponse(false);
                            }
                        });
                    }

                    @Override
                    public void onFailed(String reason) {
                        Timber.i("got nonce failed s= "+reason);
                        listener.onResponse(false);
                    }
                }
        );

    }

    /**
     * Builds the full settings request. vmStatus is "0" or "1" from the callers above, and
     * voiceMailCondition is one of ALWAYS, NO_ANSWER or UNAVAILABLE. The password field is
     * recomputed from the fresh nonce on each call, so each nonce is paired only with its own
     * follow-up request.
     */
    private void sendRequestToChangeVoiceMailSettings(String vmStatus, String voiceMailCondition, String nonce ,  VoicemailApiListener listener) {

        HashMap<String, String > params = new HashMap<>();
        params.put("user", UserSession.getUsername());
        params.put("nonce", nonce);
        params.put("password", PhoneNumberFormatter.getRequestPassword(nonce, UserSession.getUsername(), UserSession.getPassword()));
        params.put("requestType", "setVoiceMailSettings");
        params.put("voiceMailStatus", vmStatus);

        // The forwarding choice is read from UserSession at send time rather than passed in, so
        // whatever was stored last decides it: the account email is sent when the preference is
        // true, otherwise an empty string.
        if (UserSession.isVoiceMailToEmailEnabled()){
            params.put("voiceEmail",UserSession.getEmail());
        }else {
            params.put("voiceEmail","");
        }

        params.put( "voiceMailPassword","123");
        params.put("voiceMailCondition", voiceMailCondition);

        // Responses are handed over unparsed; the set methods above decide success from the
        // statusCode in the body.
        HttpClient.getInstance().sendRequest(getRoute(), params, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                Timber.i("sendRequestToChangeVoicemailSettings onSuccess "+ result);
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(String reason) {
                Timber.i("changePasswordRequestWithNonce onFailed "+ reason);
                listener.onFailed(reason);
            }
        },false);

    }

    /**
     * Reads the settings, reduces them to three flags and updates UserSession along the way. For
     * example, a body of
     * {"statusCode":0,"VoiceMailSettings":{"status":1,"forwardVoiceMailToEmail":0}} stores
     * voicemail_enabled true and voicemail_to_email_enabled false, then calls back with (true,
     * true, false).
     */
    public void getCurrentVoiceMailStatus(VoiceMailCurrentStatusListener listener){

        HttpClient.getInstance().fetchNonce(

                getRoute(),
                getNonceFetchParams("getVoiceMailSettings"),
                new ResponseCallback() {

                    @Override
                    public void onSuccess(String result) {
                        String nonce = result;

                        sendRequestToGetVoicemailSettings(nonce,new VoicemailApiListener() {
                            @Override
                            public void onFailed(String reason) {
                                listener.voiceMailStatus(false,false,false);
                            }

                            @Override
                            public void onSuccess(String response) {

                                try {
                                    JSONObject jsonObject = new JSONObject(response);
                                    int statusCode = jsonObject.getInt("statusCode");

                                    if (statusCode==0){
                                        JSONObject vmSettingsObject = jsonObject.getJSONObject("VoiceMailSettings");
                                        Timber.i("getVoicemailDetails VoiceMailSettings "+ vmSettingsObject.toString());
                                        int status  = vmSettingsObject.getInt("status");
                                        Timber.i("getVoicemailDetails status "+ status);
                                        // Status 1 stores voicemail_enabled as true. Any other
                                        // status reports disabled and stores the flag as false.
                                        if (status == 1){
                                            UserSession.putBoolean("voicemail_enabled", true);
                                            // UserSession already holds voicemail_enabled true at
                                            // this point; if this getInt throws, the catch reports
                                            // (false, false, false) but that stored value stays.
                                            int forwardVoiceMailToEmail = vmSettingsObject.getInt("forwardVoiceMailToEmail");
                                            Timber.i("getVoicemailDetails forwardVoiceMailToEmail "+ forwardVoiceMailToEmail);
                                            // The preference follows the server value.
                                            UserSession.putBoolean("voicemail_to_email_enabled",forwardVoiceMailToEmail == 1);
                                            // The third flag matches the preference just written;
                                            // VoiceMailActivity.handleVoiceMailStatus uses it to
                                            // set the email switch.
                                            listener.voiceMailStatus(true,true,forwardVoiceMailToEmail==1);
                                        }else {
                                            UserSession.putBoolean("voicemail_enabled", false);
                                            listener.voiceMailStatus(true,false,false);
                                        }
                                    }else {
                                        // A non-zero statusCode is reported like a transport
                                        // failure and leaves UserSession untouched.
                                        listener.voiceMailStatus(false,false,false);

                                    }

                                } catch (JSONException e) {
                                    e.printStackTrace();
                                    listener.voiceMailStatus(false,false,false);

                                }
                            }
                        });


                    }

                    @Override
                    public void onFailed(String reason) {
                        // A nonce failure gives the same (false, false, false) as a parse or
                        // status failure, so callers cannot tell these cases apart.
                        listener.voiceMailStatus(false,false,false);

                    }
                }
        );

    }

    /**
     * Hands the raw details response to the listener. Unlike the set and status calls, there is no
     * statusCode check or UserSession update here, so the caller must inspect the body.
     */
    public void getVoicemailDetails(VoicemailApiListener listener){

        HttpClient.getInstance().fetchNonce(

                getRoute(),
                getNonceFetchParams("voiceMailDetails"),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Timber.i("got nonce success = "+result);
                        String nonce = result;

                        sendRequestToGetVoicemailDetails(nonce,listener);

                    }

                    @Override
                    public void onFailed(String reason) {
                        Timber.i("got nonce failed s= "+reason);
                        listener.onFailed(reason);
                    }
                }
        );
    }

    /**
     * Carries only the credentials and the voiceMailDetails request type.
     */
    private void sendRequestToGetVoicemailDetails(String nonce , VoicemailApiListener listener){
        HashMap<String, String > params = new HashMap<>();
        params.put("user", UserSession.getUsername());
        params.put("nonce", nonce);
        params.put("password", PhoneNumberFormatter.getRequestPassword(nonce, UserSession.getUsername(), UserSession.getPassword()));
        params.put("requestType", "voiceMailDetails");

        HttpClient.getInstance().sendRequest(getRoute(), params, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                Timber.i("sendRequestToChangeVoicemailSettings onSuccess "+ result);
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(String reason) {
                Timber.i("changePasswordRequestWithNonce onFailed "+ reason);
                listener.onFailed(reason);
            }
        },false);
    }

    /**
     * Deletes one voicemail by its server ID. The reply is not checked here, so a body with a
     * non-zero statusCode still arrives through onSuccess.
     */
    public void deleteVoicemail(String voiceMailID , VoicemailApiListener listener){

        HttpClient.getInstance().fetchNonce(

                getRoute(),
                getNonceFetchParams("deleteVoiceMail"),
                new ResponseCallback() {

                    @Override
                    public void onSuccess(String result) {
                        Timber.i("got nonce success = "+result);
                        String nonce = result;
                        sendRequestToDeleteVoicemail(voiceMailID,nonce,listener);

                    }

                    @Override
                    public void onFailed(String reason) {
                        Timber.i("got nonce failed s= "+reason);
                        listener.onFailed(reason);
                    }
                }
        );
    }

    private void sendRequestToDeleteVoicemail(String voiceMailID, String nonce , VoicemailApiListener listener) {

        HashMap<String, String > params = new HashMap<>();
        params.put("user", UserSession.getUsername());
        params.put("nonce", nonce);
        params.put("password", PhoneNumberFormatter.getRequestPassword(nonce, UserSession.getUsername(), UserSession.getPassword()));
        params.put("requestType", "deleteVoiceMail");
        // The ID is sent as given; a null or empty value is not rejected before the request goes
        // out.
        params.put("voiceMailID",voiceMailID);

        HttpClient.getInstance().sendRequest(getRoute(), params, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                Timber.i("sendRequestToChangeVoicemailSettings onSuccess "+ result);
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(String reason) {
                Timber.i("changePasswordRequestWithNonce onFailed "+ reason);
                listener.onFailed(reason);
            }
        },false);

    }

    /**
     * Raw-response counterpart of getCurrentVoiceMailStatus: it sends the same
     * getVoiceMailSettings request, but nothing is parsed or stored.
     */
    public void getVoicemailSettings(VoicemailApiListener listener){

        HttpClient.getInstance().fetchNonce(

                getRoute(),
                getNonceFetchParams("getVoiceMailSettings"),
                new ResponseCallback() {
                    @Override
                    public void onSuccess(String result) {
                        Timber.i("getVoicemailSettings  nonce success = "+result);
                        String nonce = result;

                        sendRequestToGetVoiceMailSettings(nonce,listener);
                    }

                    @Override
                    public void onFailed(String reason) {
                        Timber.i("got nonce failed s= "+reason);
                        listener.onFailed(reason);
                    }
                }
        );
    }

    /**
     * Serves getVoicemailSettings and sends the same parameters as
     * sendRequestToGetVoicemailSettings below.
     */
    private void sendRequestToGetVoiceMailSettings(String nonce , VoicemailApiListener listener){

        HashMap<String, String > params = new HashMap<>();
        params.put("user", UserSession.getUsername());
        params.put("nonce", nonce);
        params.put("password", PhoneNumberFormatter.getRequestPassword(nonce, UserSession.getUsername(), UserSession.getPassword()));
        params.put("requestType", "getVoiceMailSettings");

        HttpClient.getInstance().sendRequest(getRoute(), params, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                Timber.i("sendRequestToGetVoicemailSettings onSuccess "+ result);
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(String reason) {
                Timber.i("sendRequestToGetVoicemailSettings onFailed "+ reason);
                listener.onFailed(reason);
            }
        },false);
    }

    /**
     * Serves getCurrentVoiceMailStatus; its parameters and callbacks match
     * sendRequestToGetVoiceMailSettings above.
     */
    private void sendRequestToGetVoicemailSettings(String nonce , VoicemailApiListener listener){

        HashMap<String, String > params = new HashMap<>();
        params.put("user", UserSession.getUsername());
        params.put("nonce", nonce);
        params.put("password", PhoneNumberFormatter.getRequestPassword(nonce, UserSession.getUsername(), UserSession.getPassword()));
        params.put("requestType", "getVoiceMailSettings");

        HttpClient.getInstance().sendRequest(getRoute(), params, new ResponseCallback() {
            @Override
            public void onSuccess(String result) {
                Timber.i("sendRequestToGetVoicemailSettings onSuccess "+ result);
                listener.onSuccess(result);
            }

            @Override
            public void onFailed(String reason) {
                Timber.i("sendRequestToGetVoicemailSettings onFailed "+ reason);
                listener.onFailed(reason);
            }
        },false);
    }
}

/*
 * Talks to the profile endpoint for the signed-in user: it updates profile fields, fetches profile
 * info into UserSession, and moves profile and ID images up and down. Each request starts from a
 * params map naming a requesttype and usually adds the auth map from buildAuthParams, and
 * HttpClient or UploadManager sends it. Results reach callers through runnables posted to a
 * main-looper Handler, so they run on the main thread, some after a fixed delay. fetchProfileInfo
 * accepts both a JSON reply and a plain key=value<br> text reply and copies the fields it
 * recognises into UserSession.
 */
package app.account;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.camera.camera2.internal.s2_2;

import app.account2.PrefCrypto;
import app.account2.UserSession;
import app.camera.CallStateDispatchRunnable;
import app.camera.FileErrorRunnable;
import app.camera.MixedActionRunnable;
import app.contactdb.MainHandler;
import app.dispatch.MultiTaskRunnable;
import app.fileapi.callback.FileApiCallback;
import app.fileapi.callback.FileApiStringCallback;
import app.media.images.DownloadCallback;
import app.media.images.ImageFiles;
import app.upload.HttpClient;
import app.upload.UploadManager;

import com.elvalio.api.fileApi.FileApiError;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import network.ResponseCallback;
import session.SessionManager;
import tasks.DeferredTask;

import java.io.File;
import java.util.Collections;
import java.util.HashMap;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ProfileApi {
    /**
     * Every request in this class targets this path, including profile updates and info fetches.
     */
    public static final String apiUrl = ImageFiles.profilePicturePath;
    /**
     * Bound to the main looper, so runnables posted here run on the UI thread; fetchProfileInfo
     * uses it for delayed result delivery.
     */
    public static final Handler mainHandler = new Handler(Looper.getMainLooper());

    /**
     * Treats null, the empty string and the literal text "null" in any case as missing, because
     * org.json's getString turns a JSON null into "null"; e.g. "NULL" and "" both give false,
     * while "Ann" gives true.
     */
    public static boolean isNonEmpty(String value) {
        return value != null && !"null".equalsIgnoreCase(value) && !TextUtils.isEmpty(value);
    }

    public static void updateProfile(
            String fullName,
            String email,
            String dob,
            String gender,
            String nid,
            ResponseCallback callback) {

        // The request type is getNonce with updateData set. Fields are added only when non-null,
        // so an empty string is still sent while null leaves the key out.
        HashMap<String, String> params = new HashMap<>();
        params.put("requesttype", "getNonce");
        params.put("updateData", "1");
        if (fullName != null) params.put("name", fullName);
        if (email != null) params.put("emailID", email);
        if (dob != null) params.put("dateOfBirth", dob);
        if (gender != null) params.put("gender", gender);
        if (nid != null) params.put("nationalOrPassportID", nid);

        // The field map and a separate auth map from buildAuthParams both go to HttpClient. The
        // nonce callbacks in this package show the follow-up step: they add credentials to such a
        // map and call sendProfileUpdate.
        HttpClient.getInstance().sendNonceRequest(apiUrl, params, buildAuthParams(), callback);
    }

    public static void sendProfileUpdate(HashMap<String, String> params, ResponseCallback callback) {
        // Each update goes out with the caller's callback wrapped in LoggingUpdateCallback, which
        // logs the outcome before forwarding it.
        HttpClient.getInstance().sendRequest(apiUrl, params, new LoggingUpdateCallback(callback), true);
    }

    /**
     * Creates a new map on every call, so a caller can change the result without touching other
     * requests' maps.
     */
    public static HashMap<String, String> buildAuthParams() {
        HashMap<String, String> params = new HashMap<>();

        params.put("username", UserSession.getUsername());

        s2_2.e("", UserSession.getUsername(), params, "password", "nonce", "");
        // requesttype is set after the s2_2.e call, so it holds getNonce whatever that call put in
        // the map.
        params.put("requesttype", "getNonce");

        return params;
    }

    /**
     * The callback learns the outcome only through runnables posted on mainHandler: success comes
     * after 1.6 s on the JSON path and 100 ms on the text path, and errors come after 100 ms.
     */
    public static void fetchProfileInfo(final ExceptionCallback callback) {
        ResponseCallback responseCallback = new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                // The reply is parsed once only to choose a branch: a valid JSON object takes the
                // field-by-field path, and anything else takes the text path below.
                boolean isJson = true;
                try {
                    new JSONObject(response);
                } catch (JSONException e) {
                    e.printStackTrace();
                    isJson = false;
                }

                if (isJson) {
                    Exception _ex = null;
                    try {
                        JSONObject jsonObject = new JSONObject(response);
                        Timber.i("jsonObject " + jsonObject.toString());
                        // errorCode is compared as text, so only "0" means success, and any other
                        // code becomes an Exception carrying that code.
                        String errorCode = jsonObject.getString("errorCode");
                        Timber.i("errorCode =  " + errorCode);
                        if (errorCode.equalsIgnoreCase("0")) {
                            // A missing profileInfo object throws here and is reported through _ex
                            // before any field is stored.
                            JSONObject infoObj = jsonObject.getJSONObject("profileInfo");
                            // Name and email have no local try, so a failure reading them stops
                            // the rest and reports an error. The later fields each have their own
                            // try, so one bad value is skipped without losing the others.
                            if (infoObj.has("name")) {
                                String userFullName = jsonObject.getJSONObject("profileInfo").getString("name");
                                Timber.i("userFullName =  " + userFullName);
                                if (isNonEmpty(userFullName))
                                    UserSession.putString("fullname", userFullName);
                            }

                            if (infoObj.has("emailID")) {
                                String userEmail = jsonObject.getJSONObject("profileInfo").getString(
                                        "emailID");
                                Timber.i("userEmail =  " + userEmail);
                                // Email is stored only when present and accepted by isValidEmail;
                                // otherwise the stored address is left unchanged.
                                if (isNonEmpty(userEmail) && PhoneNumberFormatter.isValidEmail(userEmail))
                                    UserSession.putString("emailaddress", userEmail);
                            }
                            if (infoObj.has("status")) {
                                try {
                                    String status = jsonObject.getJSONObject("profileInfo").getString("status");
                                    // A status that is empty or "null" stores -1, and a
                                    // non-numeric status throws NumberFormatException and stores
                                    // nothing; e.g. "3" stores 3, "" stores -1, and "x" keeps the
                                    // old value.
                                    int _s = -1;
                                    Timber.i("status =  " + status);
                                    if (isNonEmpty(status))
                                        _s = Integer.parseInt(status);
                                    Timber.i("status si =  " + _s);
                                    // The preference key passes through PrefCrypto.safeEncrypt, so
                                    // a lookup has to apply the same call to the key to find this
                                    // value.
                                    UserSession.preferences.edit().putInt(PrefCrypto.safeEncrypt("client_signup_status"), _s).apply();
                                } catch (NumberFormatException ne) {
                                    ne.printStackTrace();
                                }

                            }
                            if (infoObj.has("nationalOrPassportID")) {
                                try {
                                    String nid = jsonObject.getJSONObject("profileInfo").getString(
                                            "nationalOrPassportID");
                                    Timber.i("nid =  " + nid);

                                    if (isNonEmpty(nid))
                                        UserSession.putString("nationalityid", nid);
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            if (infoObj.has("dateOfBirth")) {
                                try {
                                    String dob = jsonObject.getJSONObject("profileInfo").getString(
                                            "dateOfBirth");
                                    Timber.i("dob =  " + dob);
                                    // Date of birth must parse as a long, e.g. "631152000000" is
                                    // stored, while "1990-01-01" throws and is skipped.
                                    if (isNonEmpty(dob))
                                        UserSession.putLong("dateofbirth", Long.parseLong(
                                                dob));
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }
                            if (infoObj.has("gender")) {
                                try {
                                    String gender = jsonObject.getJSONObject("profileInfo").getString(
                                            "gender");
                                    Timber.i("gender =  " + gender);
                                    if (isNonEmpty(gender)) {
                                        // Gender arrives as a number: 1 stores "Male", 2 stores
                                        // "Female", any other number stores an empty string, and
                                        // non-numeric text stores nothing.
                                        int _gen = Integer.parseInt(gender);
                                        if (_gen == 1)
                                            UserSession.putString("user_gender",
                                                          "Male");
                                        else if (_gen == 2)
                                            UserSession.putString("user_gender",
                                                          "Female");
                                        else
                                            UserSession.putString("user_gender",
                                                          "");
                                    }
                                } catch (Exception ex) {
                                    ex.printStackTrace();
                                }
                            }

                            Timber.i("OK");
                            // Success is signalled only after every field has been handled, with a
                            // 1.6 s delay on the main thread.
                            mainHandler.postDelayed(
                                    new UiTaskRunner(callback, 0),
                                    1600);
                        } else {
                            _ex = new Exception("errorCode " + errorCode);
                        }
                    } catch (Exception e) {
                        _ex = e;
                    }
                    // Any failure on the JSON path, a non-zero errorCode included, ends in a
                    // single error runnable posted after 100 ms.
                    if (_ex != null) {
                        _ex.printStackTrace();
                        mainHandler.postDelayed(
                                new CallStateDispatchRunnable(
                                        callback, _ex, 1),
                                100);
                    }
                    // Returning here keeps a JSON reply out of the text parser below.
                    return;
                }
                String fName;

                try {
                    fName = response.substring(response.indexOf("name=") + 5);
                    // If no <br> follows, indexOf returns -1 and substring throws, which sends the
                    // whole reply to the error path in the outer catch.
                    fName = fName.substring(0, fName.indexOf("<br>"));
                    // Each field is stored as soon as it is read, so a later parsing failure still
                    // leaves the earlier fields saved in UserSession.
                    UserSession.putString("fullname", fName);

                    String email = response.substring(
                            response.indexOf("emailID=") + 8);
                    email = email.substring(0, email.indexOf("<br>"));
                    if (PhoneNumberFormatter.isValidEmail(email))
                        UserSession.putString("emailaddress", email);

                    String gender = response.substring(
                            response.indexOf("gender=") + 7);
                    gender = gender.substring(0, gender.indexOf("<br>"));

                    // Unlike the JSON path, gender is compared as text here, so " 1" or "01" falls
                    // through to the empty value.
                    if (gender.equals("1")) {
                        UserSession.putString("user_gender", "Male");
                    } else if (gender.equals("2")) {
                        UserSession.putString("user_gender", "Female");
                    } else {
                        UserSession.putString("user_gender", "");
                    }
                    String dob = response.substring(
                            response.indexOf("dateOfBirth=") + 12);
                    dob = dob.substring(0, dob.indexOf("<br>"));
                    // Only the date parse has its own try, so a bad date is skipped and success is
                    // still posted.
                    try {
                        UserSession.putLong("dateofbirth", Long.parseLong(
                                dob));
                    } catch (Exception ex) {
                        ex.printStackTrace();
                    }
                    mainHandler.postDelayed(
                            new MultiTaskRunnable(callback, 2),
                            100);
                } catch (Exception e) {
                    e.printStackTrace();
                    mainHandler.postDelayed(
                            new CallStateDispatchRunnable(
                                    callback, e, 1), 100);
                }
            }

            @Override
            public void onFailed(String reason) {
                // A transport failure notifies SessionManager and forwards the reason through a
                // DeferredTask after 100 ms.
                SessionManager.onRequestFailed();
                mainHandler.postDelayed(
                        new DeferredTask(callback, reason, 1),
                        100);
            }
        };

        // contentType is set to json in the request, and the text branch above still covers
        // replies that are not JSON.
        HashMap<String, String> params = new HashMap<>();
        params.put("requesttype", "getProfileInfo");
        params.put("contentType", "json");

        HttpClient.getInstance().fetchWithNonce(apiUrl, params, buildAuthParams(), responseCallback, false);
    }

    public static void downloadNidFrontImage(Context context, String username, FileApiCallback callback) {
        // dest is set only when the profile images path is an existing directory; otherwise null
        // is passed to requestFile.
        File targetFile = new File(ImageFiles.getProfileImagesPath());
        File dest = null;
        if (targetFile.isDirectory())
            dest = new File(targetFile, "OwnNIDFrontpic.jpg");
        // The NID image requests name no target user, so targetUsername is stored as a null value.
        requestFile("downloadNidImage", null, callback, dest);
    }

    public static void downloadNidBackImage(Context context, String username, FileApiCallback callback) {
        File targetFile = new File(ImageFiles.getProfileImagesPath());
        File dest = null;
        if (targetFile.isDirectory())
            dest = new File(targetFile, "OwnNIDBackpic.jpg");
        requestFile("downloadNIDBackImage", null, callback, dest);
    }

    public static void downloadImage(Context context, String username, FileApiCallback callback) {
        // A profile picture goes to that user's file from ImageFiles, and the request names that
        // user as targetUsername.
        File dest = ImageFiles.getProfileImageFile(username);
        requestFile("downloadImage", username, callback, dest);
    }

    public static void requestFile(String requesttype,
                                    String targetUsername,
                                    FileApiCallback callback,
                                    File dest) {

        // Every file request carries its request type and target user, plus the auth map from
        // buildAuthParams.
        HashMap<String, String> params = new HashMap<>();
        params.put("requesttype", requesttype);
        params.put("targetUsername", targetUsername);

        // No sender instance is assigned at this point.
        UploadManager.FileSender uploader = null;
        uploader.enqueueFile(apiUrl, dest, params, buildAuthParams(), callback);
    }

    public static void uploadImage(String fileUri, DownloadCallback callback) {
        File file = new File(fileUri);

        // The singleton map cannot be modified, so it is copied into a HashMap to keep the params
        // mutable like the other request maps.
        HashMap<String, String> params =
                new HashMap<>(Collections.singletonMap(
                        "requesttype",
                        "uploadImage"));

        HashMap<String, File> files = new HashMap<>();
        // The image goes under the key imageFile; both upload methods use this key.
        files.put("imageFile", file);

        // Every result reaches the callback through a runnable posted to MainHandler's main-thread
        // handler rather than through a direct call.
        UploadManager.UploadWorker.enqueueRetryUpload(
                apiUrl,
                params,
                files,
                buildAuthParams(),
                true,
                new FileApiStringCallback() {

                    @Override
                    public void onProgress(int progress) {
                        Timber.i(
                                "Progress = " + progress);
                    }

                    @Override
                    public void onComplete(String response) {
                        try {
                            JSONObject jsonObject =
                                    new JSONObject(
                                            response);

                            // getInt throws JSONException if "status" is missing or not a number,
                            // and that error goes to MixedActionRunnable.
                            int status =
                                    jsonObject.getInt(
                                            "status");

                            // UploadResultRunnable decides the outcome from status: 0 calls
                            // onSuccess, and any other value calls onFailure with the raw
                            // response.
                            MainHandler.getInstance()
                                    .mainHandler.post(
                                            new UploadResultRunnable(
                                                    status,
                                                    callback,
                                                    response));

                        } catch (JSONException e) {
                            MainHandler.getInstance()
                                    .mainHandler.post(
                                            new MixedActionRunnable(
                                                    callback,
                                                    e, 2));
                        }
                    }

                    @Override
                    public void onError(
                            FileApiError error) {
                        MainHandler.getInstance()
                                .mainHandler.post(
                                        new FileErrorRunnable(
                                                callback,
                                                error, 2));
                    }
                });
    }


    /**
     * Same flow as uploadImage, except that the caller picks the requesttype and transport errors
     * are posted to FileErrorRunnable with 1 instead of 2.
     */
    public static void uploadImageWithType(String fileUri, String requestType, DownloadCallback callback) {
        File file = new File(fileUri);

        HashMap<String, String> params =
                new HashMap<>(Collections.singletonMap(
                        "requesttype",
                        requestType));

        HashMap<String, File> files = new HashMap<>();
        files.put("imageFile", file);

        UploadManager.UploadWorker.enqueueRetryUpload(
                apiUrl,
                params,
                files,
                buildAuthParams(),
                true,
                new FileApiStringCallback() {

                    @Override
                    public void onProgress(int progress) {
                        Timber.i(
                                "Progress = " + progress);
                    }

                    @Override
                    public void onComplete(String response) {
                        try {
                            JSONObject jsonObject =
                                    new JSONObject(
                                            response);

                            int status =
                                    jsonObject.getInt(
                                            "status");

                            MainHandler.getInstance()
                                    .mainHandler.post(
                                            new UploadResultRunnable(
                                                    status,
                                                    callback,
                                                    response));

                        } catch (JSONException e) {
                            MainHandler.getInstance()
                                    .mainHandler.post(
                                            new MixedActionRunnable(
                                                    callback,
                                                    e, 2));
                        }
                    }

                    @Override
                    public void onError(FileApiError error) {
                        MainHandler.getInstance()
                                .mainHandler.post(
                                        new FileErrorRunnable(
                                                callback,
                                                error, 1));
                    }
                });
    }


}

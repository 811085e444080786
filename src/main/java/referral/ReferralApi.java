/*
 * Calls the billing server's referral API over HTTP GET from background tasks, signing each
 * request with an MD5 of nonce, user name and password held in shared static fields. Each task
 * builds its query from apiUrl plus those fields, fetches it with fetchUrl, and in onPostExecute
 * passes the reply to updateNonce. A reply carrying a new nonce refreshes the signature, and the
 * task resends itself while the shared retryCount stays above zero. Other replies are parsed into
 * referral links, a success flag or a history list shown on the referral screen. The constructor
 * must run first, as it fills the user, password, nonce and signature the tasks read.
 */
package referral;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.AsyncTask;
import android.view.View;

import app.account2.UserSession;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.referral.ReferralActivity;
import com.elvalio.itelmobiledialer.signalling.SIPProvider;
import com.elvalio.itelmobiledialer.util.AppContext;

import io.branch.indexing.BranchUniversalObject;
import io.branch.referral.util.LinkProperties;
import io.branch.referral.util.ContentMetadata;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.MalformedURLException;
import java.net.URL;
import java.security.MessageDigest;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.HashSet;
import java.util.Locale;
import java.util.Random;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class ReferralApi {

    /**
     * Shared by every task and set by the constructor; nonce and signature are replaced whenever a
     * reply carries a new nonce.
     */
    public static String sessionUser;
    public static String sessionPassword;
    public static String signature;
    public static String nonce;

    /**
     * Built once when the class loads and rebuilt by the constructor; each task appends its query
     * parameters directly after the trailing '?'.
     */
    public static String apiUrl = SIPProvider.S().billingUrl.toString() + "/api/referralAPI.jsp?";

    /**
     * One budget shared by all four task types and decremented on every reply; nothing in this
     * class resets it, so retries used by one task reduce those left for the next.
     */
    public static int retryCount = 5;

    /**
     * Loads the session credentials into the static fields and signs with a fixed starting nonce,
     * which the server can later replace through updateNonce.
     */
    public ReferralApi() {
        sessionUser = UserSession.getUserName();
        sessionPassword = UserSession.getPassword();
        apiUrl = SIPProvider.S().billingUrl.toString() + "/api/referralAPI.jsp?";
        AppContext.getInstance().context.getString(R.string.app_name);
        AppContext.getInstance().context.getString(R.string.invitationText);
        nonce = "abc";
        signature = computeSignature();
    }

    /**
     * Performs a GET and returns the body with lines joined by newlines and outer whitespace
     * trimmed. Returns null on a malformed URL or an I/O failure, which includes HTTP error
     * statuses because getInputStream throws for them.
     */
    public static String fetchUrl(String url) {
        HttpURLConnection urlConnection = null;
        BufferedReader br = null;

        try {
            URL fetchURL = new URL(url);

            urlConnection = (HttpURLConnection) fetchURL.openConnection();

            br = new BufferedReader(new InputStreamReader(urlConnection.getInputStream()));
            StringBuilder buildResponse = new StringBuilder();
            String responseLine = null;
            while ((responseLine = br.readLine()) != null) {
                buildResponse.append(responseLine);
                buildResponse.append("\n");
            }

            String response = buildResponse.toString().trim();
            return response.trim();
        } catch (MalformedURLException mue) {
            mue.printStackTrace();
        } catch (IOException ioe) {
            ioe.printStackTrace();
        } finally {
            // Closing in finally releases the reader and connection whether the read succeeded or
            // threw.
            if (br != null) {
                try {
                    br.close();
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
     * Post-decrement returns the value before subtracting, e.g. 5 is returned and retryCount
     * becomes 4.
     */
    public static int decrementRetry() {
        return retryCount--;
    }

    /**
     * Returns true if the response carries no new nonce. Otherwise stores the new nonce,
     * refreshes the signature and returns false; an unparsable JSON response also returns false.
     */
    public static boolean updateNonce(String response, boolean isJson) {
        boolean okToRetry = true;

        // For text replies the split uses the first '=' in the whole reply, then drops the first
        // character and the last two; e.g. a piece "[abc];" gives "abc".
        if (!isJson) {
            if (response.contains("nonce=")) {
                String[] responseData = response.split("=");
                nonce = responseData[1].substring(1, responseData[1].length() - 2);
                signature = computeSignature();
                okToRetry = false;
            }
        } else {
            // A "nonce" key replaces the nonce, and JSON that fails to parse also returns false,
            // which callers handle like a new nonce by retrying.
            try {
                JSONObject responseJson = new JSONObject(response);
                if (responseJson.has("nonce")) {
                    nonce = responseJson.getString("nonce");
                    signature = computeSignature();
                    okToRetry = false;
                }
            } catch (JSONException e) {
                e.printStackTrace();
                okToRetry = false;
            }
        }
        return okToRetry;
    }

    /**
     * Used to calculate the md5 signature based on the current nonce, username and credential
     *
     * @return signature
     */
    public static String computeSignature() {
        String signature;
        // The parts are joined with no separator, e.g. nonce "n1", user "u" and password "p" hash
        // the string "n1up".
        String rawValue = nonce + sessionUser + sessionPassword;

        byte[] defaultBytes = rawValue.getBytes();
        String outputSignature = "";
        try {

            MessageDigest algorithm = MessageDigest.getInstance("MD5");
            algorithm.reset();
            algorithm.update(defaultBytes);
            byte messageDigest[] = algorithm.digest();
            StringBuffer stringBuffer = new StringBuffer();
            for (int i = 0; i < messageDigest.length; i++) {
                // The mask maps a signed byte to 0-255 and a single hex digit is zero-padded, e.g.
                // byte 0x0A becomes "0a", so the 16-byte digest yields 32 lowercase hex
                // characters.
                String s = Integer.toHexString(0xFF & messageDigest[i]);
                if (s.length() == 1)
                    stringBuffer.append('0');
                stringBuffer.append(s);
            }
            outputSignature = stringBuffer.toString();

        } catch (Exception nsae) {
        }
        // If the digest cannot be built, the signature is the empty string.
        signature = outputSignature;
        return signature;

    }


    /**
     * Fetches the user's referral links and turns each into a ReferLink with a Branch short link
     * requested for it; callback must be a ReferralActivity.ReferUrlListenerImpl because failures
     * are reported through a cast.
     */
    public static class ReferUrlTask extends AsyncTask<Void, Void, String> {

        public String mediaId;
        public ReferUrlListener callback;

        public ReferUrlTask(String mediaId, ReferUrlListener callback) {
            this.mediaId = mediaId;
            this.callback = callback;
        }

        @Override
        public String doInBackground(Void... params) {
            // The password parameter carries the MD5 signature, not the raw password.
            String urlString = apiUrl + "mediaID=" + mediaId + "&user=" + sessionUser + "&password=" + signature
                    + "&nonce=" + nonce + "&" + "actionType=GetReferURL";

            return fetchUrl(urlString);
        }

        @Override
        public void onPostExecute(String response) {

            // Decrementing before the checks means that, from a fresh budget of 5, the fifth reply
            // leaves 0 and no sixth request is sent.
            decrementRetry();

            if (response == null) {
                ((ReferralActivity.ReferUrlListenerImpl) callback).onFailure();
            } else if (updateNonce(response, false)) {
                // Expected layout: segment 0 holds the success flag, segment 1 is skipped, and
                // each later segment is "link;path" for one referral.
                String[] responseDetails = response.split("<br>");
                Timber.i("response " + response);
                Timber.i("responseDetails length " + responseDetails.length);
                if (responseDetails[0].contains("true")) {
                    ArrayList<ReferLink> referralLinks = new ArrayList<>();

                    for (int i = 2; i < responseDetails.length; i++) {
                        final ReferLink referLink = new ReferLink();
                        Timber.i("referLink/responseDetails[i] = " + responseDetails[i]);

                        String[] referValueList = responseDetails[i].split(";");
                        Timber.i("referValueList[0] " + referValueList[0]);
                        Timber.i("referValueList[1] " + referValueList[1]);
                        referLink.link = referValueList[0];

                        // The referral ID is the last path segment up to its first dot, e.g.
                        // "a/b/1234.png" gives "1234".
                        String referralId = referValueList[1].substring(referValueList[1].lastIndexOf("/") + 1);
                        referralId = referralId.substring(0, referralId.indexOf('.'));
                        Timber.i("referrer set REFERRAL_ID " + referralId);
                        Timber.i("userName set REFERRAL_SENDER " + sessionUser);

                        referLink.referralId = referralId;

                        BranchUniversalObject buo = new BranchUniversalObject();

                        // Random 5 character identifier for the shared item
                        StringBuilder code = new StringBuilder();
                        Random random = new Random();
                        while (code.length() < 5) {
                            // nextFloat lies in [0,1), so the index runs 0 to 35; e.g. 0.5 gives
                            // 18, the letter 'S'.
                            code.append("ABCDEFGHIJKLMNOPQRSTUVWXYZ1234567890"
                                    .charAt((int) (random.nextFloat() * 36)));
                        }
                        buo.setCanonicalIdentifier("item/" + code.toString());
                        buo.setContentIndexingMode(BranchUniversalObject.CONTENT_INDEX_MODE.PUBLIC);
                        // The referral ID and the sending user are attached as custom metadata on
                        // the Branch content object.
                        buo.setContentMetadata(new ContentMetadata()
                                .addCustomMetadata("referral_id", referralId)
                                .addCustomMetadata("referral_sender", sessionUser));

                        LinkProperties lp = new LinkProperties();

                        Context context = AppContext.getInstance().context;

                        final String[] finalResponseDetails = responseDetails;
                        final int finalI = i;
                        // The callback receives this task, the entry's split values, its
                        // ReferLink, the shared result list, the entry's index and all segments,
                        // because generateShortUrl delivers its result later through the callback.
                        final ShareChooserCallback branchCallback = new ShareChooserCallback(this,
                                referValueList, referLink, referralLinks, finalI, finalResponseDetails);

                        // Without a Branch session the callback gets a null link and the
                        // server's link is shared instead.
                        buo.generateShortUrl(context, lp, branchCallback);
                    }
                } else {
                    ((ReferralActivity.ReferUrlListenerImpl) callback).onFailure();
                }
            } else if (retryCount > 0) {
                (new ReferUrlTask("-1", callback)).execute();
            } else {
                ((ReferralActivity.ReferUrlListenerImpl) callback).onFailure();
            }
        }
    }

    /**
     * Reports that an invite was sent to a contact for a referrer; contact is the only value
     * Uri-encoded into the query.
     */
    public static class ConfirmInviteTask extends AsyncTask<Void, Void, String> {

        public String referrer;
        /**
         * The initializer is always replaced by the constructor argument.
         */
        public String contact = "sendingInviteConfirmed";
        public ReferralCallback callback;

        public ConfirmInviteTask(String referrer, String contact, ReferralCallback callback) {
            this.referrer = referrer;
            this.contact = contact;
            this.callback = callback;
        }

        @Override
        public String doInBackground(Void... params) {
            String urlString = apiUrl + "referrer=" + referrer + "&" +
                    "contact=" + Uri.encode(contact) + "&user=" + sessionUser + "&password=" + signature
                    + "&nonce=" + nonce + "&" + "actionType=ConfirmInvite";
            return fetchUrl(urlString);
        }

        @Override
        public void onPostExecute(String response) {

            decrementRetry();

            // Outcomes: a reply containing "true" calls onSuccess, and if it also carries a new
            // nonce with retries left, the task is resent even after onSuccess. Otherwise a reply
            // without "true" calls onFail.
            if (response != null) {

                Timber.i("[ConfirmInviteAPI] onPostExecute response " + response);

                if (response.contains("true")) {
                    callback.onSuccess();
                }

                if (updateNonce(response, false) == false && retryCount > 0) {
                    (new ConfirmInviteTask(referrer, contact, callback)).execute();
                } else if (!response.contains("true")) {
                    callback.onFail();
                }
            } else {
                callback.onFail();
            }
        }
    }

    /**
     * Records that the current user signed up through a referrer, with the same nonce and retry
     * handling as ReferUrlTask; onSuccess fires only for a content reply containing "true".
     */
    public static class RecordSignUpTask extends AsyncTask<Void, Void, String> {

        public String referrer;
        public ReferralCallback callback;


        public RecordSignUpTask(String referrer, ReferralCallback callback) {
            this.referrer = referrer;
            this.callback = callback;
        }

        @Override
        public String doInBackground(Void... params) {
            String urlString = apiUrl + "referrer=" + referrer + "&" +
                    "user=" + sessionUser + "&password=" + signature
                    + "&nonce=" + nonce + "&" + "actionType=RecordReferredSignUp";
            return fetchUrl(urlString);
        }

        @Override
        public void onPostExecute(String response) {

            decrementRetry();

            if (response == null) {
                callback.onFail();
            } else if (updateNonce(response, false)) {

                if (response.contains("true")) {
                    callback.onSuccess();
                } else {
                    callback.onFail();
                }
            } else if (retryCount > 0) {
                (new RecordSignUpTask(referrer, callback)).execute();
            } else {
                callback.onFail();
            }
        }
    }

    /**
     * Loads referral history as JSON and fills the referral screen directly: total bonus, list
     * adapter, and visibility of the waiting and reward views.
     */
    public static class DetailedReportTask extends AsyncTask<Void, Void, String> {

        public int mediaId;
        public int status;
        public long startTime;
        public long endTime;

        public LoadListener callback;

        /**
         * Start and end times are both taken at construction, and media ID and status default to
         * -1.
         */
        public DetailedReportTask(LoadListener callback) {
            this.callback = callback;
            startTime = System.currentTimeMillis();
            endTime = System.currentTimeMillis();
            mediaId = -1;
            status = -1;
        }

        @Override
        public String doInBackground(Void... params) {
            // Asks for events from time 0 up to endTime; a retry builds a fresh task, so its
            // window ends at the retry moment.
            String urlString = apiUrl
                    + "mediaID=" + mediaId
                    + "&" + "user=" + sessionUser
                    + "&password=" + signature
                    + "&nonce=" + nonce
                    + "&" + "currentTime=" + startTime
                    + "&" + "fromTime=" + 0L
                    + "&" + "toTime=" + endTime
                    + "&" + "status=" + status
                    + "&" + "actionType=GetDetailedReport"
                    + "&" + "skipGetURLEvents=" + 1;

            return fetchUrl(urlString);
        }

        @Override
        public void onPostExecute(String response) {
            decrementRetry();

            if (response == null) {
                ReferralActivity.LoadListenerImpl listenerImpl = (ReferralActivity.LoadListenerImpl) callback;
                listenerImpl.onFailure();
            } else if (updateNonce(response, true)) {
                ArrayList<ReferralItem> referrals = new ArrayList<>();

                try {
                    JSONObject historyObj = new JSONObject(response);
                    JSONArray dataArray = historyObj.getJSONArray("data");

                    for (int q = 0; q < dataArray.length(); q++) {
                        // Every field read below is required; a missing one throws JSONException,
                        // which reports failure and skips all screen updates.
                        JSONObject dataObj = (JSONObject) dataArray.get(q);

                        int eventId = dataObj.getInt("eventID");
                        double bonusAmount = dataObj.getDouble("referrerBonusAmount");
                        String friendContact = dataObj.getString("friendContact");
                        long eventTime = dataObj.getLong("eventTime");
                        String friendPin = dataObj.getString("friendPin");
                        int channelId = dataObj.getInt("channelID");
                        int status = dataObj.getInt("status");

                        ReferralItem.Builder builder = new ReferralItem.Builder();
                        builder.eventId = eventId;
                        builder.bonusAmount = bonusAmount;
                        builder.friendContact = friendContact;
                        builder.eventTime = eventTime;
                        builder.friendPin = friendPin;
                        builder.channelId = channelId;
                        builder.status = status;
                        ReferralItem referral = new ReferralItem(builder);

                        referrals.add(referral);
                    }
                } catch (JSONException e) {
                    e.printStackTrace();
                    ((ReferralActivity.LoadListenerImpl) callback).onFailure();
                    return;
                }

                ReferralActivity.LoadListenerImpl listenerImpl = (ReferralActivity.LoadListenerImpl) callback;

                // Label each entry by day and mark the first entry of each day
                HashSet<String> dateLabels = new HashSet<>();
                double totalBonus = 0.0;
                for (ReferralItem referral : referrals) {
                    long eventTime = referral.eventTime;
                    Calendar eventDate = Calendar.getInstance();
                    eventDate.setTimeInMillis(eventTime);
                    Calendar now = Calendar.getInstance();
                    String dateLabel;
                    // Today needs equal day, month and year. Yesterday needs the same month and
                    // year with a day-of-month one less, so on the 1st an event from the previous
                    // month's last day gets a dd/MM/yyyy label instead.
                    if (now.get(Calendar.DAY_OF_MONTH) == eventDate.get(Calendar.DAY_OF_MONTH)
                            && now.get(Calendar.MONTH) == eventDate.get(Calendar.MONTH)
                            && now.get(Calendar.YEAR) == eventDate.get(Calendar.YEAR)) {
                        dateLabel = "Today";
                    } else if (now.get(Calendar.DAY_OF_MONTH) - eventDate.get(Calendar.DAY_OF_MONTH) == 1
                            && now.get(Calendar.MONTH) == eventDate.get(Calendar.MONTH)
                            && now.get(Calendar.YEAR) == eventDate.get(Calendar.YEAR)) {
                        dateLabel = "Yesterday";
                    } else {
                        dateLabel = new SimpleDateFormat("dd/MM/yyyy", Locale.ENGLISH).format(new Date(eventTime));
                    }
                    referral.dateLabel = dateLabel;
                    // Only the first entry with each label, in response order, gets true; no
                    // sorting happens here.
                    if (dateLabels.contains(dateLabel)) {
                        referral.firstOfDay = false;
                    } else {
                        referral.firstOfDay = true;
                    }
                    dateLabels.add(dateLabel);
                    // The total adds every entry's bonus regardless of its status.
                    totalBonus += referral.bonusAmount;
                }

                ReferralActivity activity = listenerImpl.activity;
                // onPostExecute runs on the main thread, so the activity's views can be updated
                // here; amount_usd receives the total as a Double.
                activity.binding.referAmountText.setText(
                        String.format(activity.getString(R.string.amount_usd), Double.valueOf(totalBonus)));
                ReferralHistoryAdapter adapter = new ReferralHistoryAdapter(referrals);
                activity.binding.referHistoryList.setAdapter(adapter);
                activity.binding.waitingView.setVisibility(View.GONE);
                activity.binding.rewardLayout.setVisibility(View.VISIBLE);
            } else if (retryCount > 0) {
                (new DetailedReportTask(callback)).execute();
            } else {
                ReferralActivity.LoadListenerImpl listenerImpl = (ReferralActivity.LoadListenerImpl) callback;
                listenerImpl.onFailure();
            }
        }
    }
}

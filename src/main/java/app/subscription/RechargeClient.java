/*
 * Sends account and payment requests to a billing web API and turns each numeric reply code into a
 * dialog or toast. A RechargeTask is built with a server address, credentials and an action
 * number. Its doInBackground picks the request for that action, first fetching a nonce and hashing
 * it with the credentials for the nonce-based actions, and returns an integer code. onPostExecute
 * then dismisses the progress dialog and maps that code, together with the action, to the message
 * shown. Replies are key=value pairs separated by commas or by "<br/>", and the parse helpers keep
 * only the values, in order; the enclosing client holds state the task both reads and writes, such
 * as retryCount and successMessage.
 */
package app.subscription;

import android.app.ProgressDialog;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;
import android.widget.Toast;

import androidx.paging.f1_2;

import com.cybtel.app.R;
import org.apache.http.ParseException;
import org.apache.http.message.BasicNameValuePair;
import com.elvalio.itelmobiledialer.account.RestartDialogListener;
import com.elvalio.itelmobiledialer.util.IntentUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.dialog.DialogFactory;
import app.upload.HttpUtil;



import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;

import recharge.HomeNavigator;

import timber.log.Timber;

/**
 * Holds the context, navigation callback and per-purchase values that RechargeTask reads through
 * RechargeClient.this. Callers set packageName and paymentGateway before starting action 2 or 5,
 * because a 0 reply for those actions builds its success text from packageName and rewrites
 * paymentGateway.
 */
public class RechargeClient {
    public Context context;
    /**
     * Inserted into the success message shown when action 2 or 5 ends with reply code 0.
     */
    public String packageName = null;
    /**
     * Must be non-null before action 2 or 5 can finish with code 0, since onPostExecute calls
     * equalsIgnoreCase on it. It is then replaced by one of two labels: the first when its current
     * value matches the tested name, ignoring case, the second otherwise.
     */
    public String paymentGateway;
    // Set by callers before a recharge; the payment type also travels in the task's arguments.
    public String note = "";
    public String paymentType;
    /**
     * Used only by showDialog here: for actions 1 and 5, pressing OK calls navigateHome(null) when
     * successMessage is null.
     */
    public HomeNavigator callback;

    /**
     * Counts failed connection attempts of rechargeByCard across its recursive retries.
     * doInBackground resets it to 0 only for action 1, and once it reaches 5 the card request
     * gives up with 1125.
     */
    public int retryCount = 0;
    /**
     * Second value of a card-recharge reply whose code is not 110; only rechargeByCard assigns it
     * here. onPostExecute shows it for codes 118 and 119, and showDialog's OK button tests it for
     * null to decide between navigating home and just closing.
     */
    public String successMessage;

    /**
     * Stores the context, which every dialog, toast and string lookup of the task uses, and the
     * callback that showDialog calls.
     */
    public RechargeClient(Context context, HomeNavigator callback) {
        this.context = context;
        this.callback = callback;
    }

    /**
     * Raw AsyncTask whose parameters are a String[] and whose result is an Integer reply code; it
     * runs one request chosen by action in the background and reports the outcome on the UI
     * thread. Actions map to requests as follows: 1 rechargeByCard, 2 rechargeForPaypal, 3
     * rechargeByPin, 4 rechargeBalanceTransfer, 5 rechargePackagePurchase, 6 changeParentNumber, 7
     * outgoingCallHistory.
     */
    public class RechargeTask extends AsyncTask {
        public final static int defaultCode = 0;
        /**
         * Same object as RechargeClient.this; the task's methods also reach the outer fields
         * directly.
         */
        public final RechargeClient client = RechargeClient.this;

        /**
         * Address every request of a RechargeTask is posted to, including the nonce fetch that
         * comes before actions 1, 3, 4, 6 and 7. A null value here makes doInBackground skip all
         * requests and return -1.
         */
        public String serverUri;
        /**
         * The account password is not posted as given by any request here: nonce-based requests
         * send md5Hex(nonce, username, password), and rechargeByCard passes it through
         * PhoneNumberFormatter.encryptPassword instead.
         */
        public String username;
        public String password;

        /**
         * Created with the please_wait message in the constructor, shown by onPreExecute when not
         * already showing, and dismissed by onPostExecute before any result message appears.
         */
        public ProgressDialog progressDialog;

        /**
         * Read again after the request by onPostExecute and showDialog, so the same number selects
         * both the request sent and the wording of its result.
         */
        public int action;

        /**
         * Copies of the balance-transfer amount and recipient, kept so onPostExecute can name them
         * in the failure text for action 4. They are set only after the nonce fetch succeeds.
         */
        private String transferAmountShown;
        private String transferRecipientShown;

        public RechargeTask(String serverUri, String username, String password, int action) {
            super();

            this.serverUri = serverUri;
            this.username = username;
            this.password = password;

            this.action = action;

            progressDialog = new ProgressDialog(context);

            progressDialog.setMessage(context.getString(R.string.please_wait));
        }

        /**
         * Posts user, nonce, the hashed password and the new phone number, then returns the first
         * value of the comma-separated reply as an int. It returns -1 when the post throws
         * (including a non-200 status, which FormPost turns into an IOException), when a pair is
         * not exactly key=value, or when the first value is not a number. Example: the reply
         * "code=118,msg=done" gives 118.
         */
        public final int changeParentNumber(String parentPhoneNumber, String password, String nonce) {
            Timber.d("*******Inside changeParentNumberByHttpPost*******");


            String response = null;
            int responseCode = -1;

            try {
                FormPost form = new FormPost(serverUri);


                form.add("user", username);
                form.add("nonce", nonce);
                form.add("password", password);
                form.add("phone", parentPhoneNumber);

                response = form.execute();
            } catch (Exception e) {
                Timber.e("Exeption during httpExecute of rechargeRequestByCardHttpPost -" + e);
            }

            // response is null only when the post threw, because FormPost.execute either returns
            // text or throws.
            String responseEntity = response;

            if (responseEntity == null) {
                Timber.d("responseEntity is null");
            } else {
                try {
                    String responseString = bodyOf(response);
                    Timber.d("Response before parsing " + responseString.trim());
                    String[] responseArray = parseCommaValues(responseString.trim());
                    if (null != responseArray) {
                        // Only the first value is used and keys are ignored, so the code must come
                        // first in the reply; a non-numeric value is caught below and leaves -1.
                        responseCode = Integer.parseInt(responseArray[0]);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return responseCode;
        }

        /**
         * Same request and reply handling as changeParentNumber, with type balanceTransfer plus
         * the recipient and amount. The password argument is the md5Hex value computed in
         * doInBackground, not the account password, and the result is the reply's first value or
         * -1 on any failure.
         */
        public final int rechargeBalanceTransfer(String pinNoToRecharge, String transferAmount, String password, String nonce) {
            Timber.d("*******Inside rechargeRequestByBalanceTransferHttpPost*******");


            String response = null;
            int responseCode = -1;

            try {
                FormPost form = new FormPost(serverUri);


                form.add("user", username);
                Timber.i("user: " + username);
                form.add("nonce", nonce);
                Timber.i("nonce: " + nonce);
                form.add("password", password);
                Timber.i("password: ***");
                form.add("type", "balanceTransfer");
                Timber.i("type: " + "balanceTransfer");
                form.add("pinNoToRecharge", pinNoToRecharge);
                Timber.i("pinNoToRecharge: " + pinNoToRecharge);
                form.add("transferAmount", transferAmount);
                Timber.i("transferAmount: " + transferAmount);

                response = form.execute();
            } catch (Exception e) {
                Timber.e("Exeption during httpExecute of rechargeRequestByBalanceTransferHttpPost -" + e);
            }

            String responseEntity = response;

            if (responseEntity == null) {
                Timber.d("responseEntity is null");
            } else {
                try {
                    String responseString = bodyOf(response);
                    Timber.d("Response before parsing " + responseString.trim());
                    String[] responseArray = parseCommaValues(responseString.trim());
                    if (null != responseArray) {
                        responseCode = Integer.parseInt(responseArray[0]);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return responseCode;
        }

        /**
         * Posts the date range with service_type 1 and reduces the reply to its first value, so
         * the caller gets only a code and any further values are dropped. Its nonce comes from
         * fetchNonceBr, while this reply is parsed with commas.
         */
        public final int outgoingCallHistory(String fromDate, String toDate, String password, String nonce) {
            Timber.d("*******Inside OutGoing Call History request*******");


            String response = null;
            int responseCode = -1;

            try {
                FormPost form = new FormPost(serverUri);

                Timber.d("*serveruri " + serverUri);
                Timber.d("*user " + username);
                Timber.d("*nonce " + nonce);
                Timber.d("*password ***");
                Timber.d("*service_type " + 1);
                Timber.d("*from_time " + fromDate);
                Timber.d("*to_time " + toDate);

                form.add("user", username);
                form.add("nonce", nonce);
                form.add("password", password);
                form.add("service_type", "1");
                form.add("from_time", fromDate);
                form.add("to_time", toDate);

                response = form.execute();
            } catch (Exception e) {
                Timber.e("Exeption during httpExecute of rechargeRequestByBalanceTransferHttpPost -" + e);
            }

            String responseEntity = response;

            if (responseEntity == null) {
                Timber.d("responseEntity is null");
            } else {
                try {
                    String responseString = bodyOf(response);
                    Timber.d("Response before parsing " + responseString.trim());
                    String[] responseArray = parseCommaValues(responseString.trim());
                    if (null != responseArray) {
                        responseCode = Integer.parseInt(responseArray[0]);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return responseCode;
        }

        /**
         * Runs on the UI thread before doInBackground; the isShowing check keeps the same dialog
         * from being shown twice.
         */
        @Override
        public void onPreExecute() {
            if (progressDialog != null && !progressDialog.isShowing()) {
                progressDialog.show();
            }
        }

        /**
         * Runs the request chosen by action off the UI thread and returns its code as the task
         * result. Actions 2 and 5 post directly with no nonce; every other action first fetches a
         * nonce, and without one the result is 1125. With a nonce, md5Hex(nonce, username,
         * password) becomes the password for actions 3, 4, 6 and 7, while action 1 derives its own
         * inside rechargeByCard. An action outside 1 to 7 returns the nonce fetch's status code.
         */
        @Override
        public Object doInBackground(Object... arg0) {
            // The arguments must arrive as a String[]; what each index means depends on action, as
            // read below.
            String[] textArray = (String[]) arg0;
            String senhaNova;
            int responseCode = -1;
            String responseDescription;
            NonceResponse nonceResponse = null;
            try {
                Timber.d("responsecode: " + responseCode + " uri: " + serverUri);

                // Any null among serverUri, username and password skips every request and leaves
                // -1, which onPostExecute reports through its default branch.
                if (serverUri != null && username != null && password != null) {
                    if (action == 2) {
                        // Action 2 arguments, in order: amount, transaction reference, currency,
                        // payment type.
                        String amount = textArray[0];
                        String transactionRef = textArray[1];
                        String currency = textArray[2];
                        String paymentType = textArray[3];
                        Timber.d("Requesting with payment type: " + paymentType);
                        responseCode = rechargeForPaypal(
                                username,
                                amount,
                                currency,
                                paymentType,
                                transactionRef);
                        responseDescription = describeResponseCode(RechargeClient.this, responseCode);
                        Timber.d("Response code : " + responseCode + " Description : " + responseDescription);


                    } else if (action == 5) {
                        // Action 5 takes the same four arguments as action 2, plus the package id
                        // at index 4.
                        String amount = textArray[0];
                        String transactionRef = textArray[1];
                        String currency = textArray[2];
                        String paymentType = textArray[3];
                        String packgeId = textArray[4];
                        Timber.d("Requesting with payment type: " + paymentType);
                        responseCode = rechargePackagePurchase(
                                username,
                                amount,
                                currency,
                                paymentType,
                                transactionRef,
                                packgeId);
                        responseDescription = describeResponseCode(RechargeClient.this, responseCode);
                        Timber.d("Response code : " + responseCode + " Description : " + responseDescription);
                    } else {
                        // Action 7's nonce reply is split on "<br/>"; every other nonce-based
                        // action expects commas.
                        if (action == 7)
                            nonceResponse = fetchNonceBr(RechargeClient.this, serverUri, username);
                        else
                            nonceResponse = fetchNonce(RechargeClient.this, serverUri, username);

                        // fetchNonce and fetchNonceBr return null only when the post itself
                        // throws, which is reported as 1125, the code onPostExecute shows as a
                        // network issue for action 1.
                        if (nonceResponse != null) {
                            Timber.d("Status Code :" + nonceResponse.statusCode + " Nonce :" + nonceResponse.nonce);
                            // The nonce status becomes the result unless an action-specific
                            // request below replaces it.
                            responseCode = nonceResponse.statusCode;
                            responseDescription = describeResponseCode(RechargeClient.this, responseCode);
                            Timber.d("Response code : " + responseCode + " Description : " + responseDescription);
                        } else {
                            responseCode = 1125;
                        }

                        // A reply with a status but no nonce, such as a single value or more than
                        // two values, also ends as 1125 in the else branch.
                        if (nonceResponse != null && nonceResponse.nonce != null) {
                            // Example: nonce n, user u and password p are hashed as the single
                            // string n+u+p.
                            String md5Value = md5Hex(RechargeClient.this, nonceResponse.nonce, username, password);

                            // Action 6 is tested apart from the chain below, but no branch of that
                            // chain matches 6, so only one request is sent.
                            if (action == 6) {
                                senhaNova = textArray[0];
                                responseCode = changeParentNumber(
                                        senhaNova,
                                        md5Value,
                                        nonceResponse.nonce);

                                responseDescription = describeResponseCode(RechargeClient.this, responseCode);
                                Timber.d("Response code : " + responseCode + " Description : " + responseDescription);
                            }
                            if (action == 1) {
                                // Resetting here gives each card recharge a fresh budget of five
                                // attempts in rechargeByCard's network-failure recursion.
                                retryCount = 0;
                                String cardNo = textArray[0];
                                String cardPassword = textArray[1];
                                // The first argument goes in as pin (sent as cardNo) and the
                                // second as serial (sent as cardSerial). rechargeByCard gets the
                                // raw nonce rather than md5Value because it computes its own
                                // password field from it.
                                responseCode = rechargeByCard(
                                        cardNo,
                                        cardPassword,
                                        nonceResponse.nonce);

                                responseDescription = describeResponseCode(RechargeClient.this, responseCode);
                                Timber.d("Response code : " + responseCode + " Description : " + responseDescription);
                            } else if (action == 3) {
                                String pinNo = textArray[0];
                                String pinPassword = textArray[1];
                                responseCode = rechargeByPin(
                                        pinNo,
                                        pinPassword,
                                        md5Value,
                                        nonceResponse.nonce);

                                responseDescription = describeResponseCode(RechargeClient.this, responseCode);
                                Timber.d("Response code : " + responseCode + " Description : " + responseDescription);
                            } else if (action == 4) {
                                Timber.i("payment type balance transfer");
                                String pinNoToRecharge = textArray[0];
                                String transferAmount = textArray[1];
                                // Recorded before the request so that the failure dialogs for
                                // codes 120 and default can quote them.
                                transferAmountShown = transferAmount;
                                transferRecipientShown = pinNoToRecharge;
                                responseCode = rechargeBalanceTransfer(
                                        pinNoToRecharge,
                                        transferAmount,
                                        md5Value,
                                        nonceResponse.nonce);
                                responseDescription = describeResponseCode(RechargeClient.this, responseCode);
                                Timber.d("Response code : " + responseCode + " Description : " + responseDescription);
                            } else if (action == 7) {
                                Timber.d("payment type outgoing call history");
                                String fromDate = textArray[0];
                                String toDate = textArray[1];
                                responseCode = outgoingCallHistory(
                                        fromDate,
                                        toDate,
                                        md5Value,
                                        nonceResponse.nonce);
                                responseDescription = describeResponseCode(RechargeClient.this, responseCode);
                                Timber.d("Response code : " + responseCode + " Description : " + responseDescription);
                            }
                        } else {
                            responseCode = 1125;
                        }

                    }
                }
            } catch (Exception e) {
                // Any exception thrown out of the steps above, such as a missing argument index or
                // a non-numeric nonce status, becomes 1125.
                e.printStackTrace();
                responseCode = 1125;
            }

            try {
                // The two-second pause runs on every path, failures included, so the progress
                // dialog stays up at least that long after the request ends.
                Thread.sleep(2000);
            } catch (Exception e) {
                e.printStackTrace();
            }

            return responseCode;
        }

        /**
         * Posts a card recharge over its own HttpURLConnection and returns the reply code,
         * retrying on network failure and resending once when the server answers 110 with a new
         * nonce. Replies are parsed with parseKeyValues, so either "<br/>" or commas may separate
         * the pairs. Results: the reply code; 1128 if the reply is not all key=value pairs; 1126
         * if parsing throws, for example on a non-numeric code; -1 on a non-200 status; 1125 after
         * the fifth failed attempt.
         */
        public final int rechargeByCard(
                String pin,
                String serial,
                String nonce) {
            Timber.d("*******Inside rechargeRequestByCardHttpPost*******");
            int responseCode = -1;

            HttpURLConnection connection = null;

            try {
                Timber.d("Provided Card serial " + serial + " card no " + pin);

                URL url = new URL(serverUri);
                connection = (HttpURLConnection) url.openConnection();
                // 20 seconds to connect and 60 to read; a timeout throws into the retry branch
                // below.
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(60000);

                // The password field comes from nonce, username and password via
                // PhoneNumberFormatter.encryptPassword, not md5Hex, so it has to be recomputed
                // whenever the nonce changes, as the resend below does.
                String newpassword = PhoneNumberFormatter.encryptPassword(nonce,
                        username,
                        password);

                HashMap<String, String> detailsMap = new HashMap<String, String>();
                detailsMap.put("user", username);
                detailsMap.put("password", newpassword);
                detailsMap.put("nonce", nonce);
                detailsMap.put("type", "recharge");
                // This request sends paymentType 1, where rechargeByPin sends 3.
                detailsMap.put("paymentType", String.valueOf(1));

                // cardSerial is left out entirely for a null serial rather than sent empty.
                if (serial != null) {
                    detailsMap.put("cardSerial", serial);
                }
                detailsMap.put("cardNo", pin);

                String encodedData = HttpUtil.encodeParams(detailsMap, "Jdoe");

                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                // Declares the body length up front, so the output stream expects exactly that
                // many bytes.
                connection.setFixedLengthStreamingMode(encodedData.getBytes().length);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                PrintWriter out = new PrintWriter(connection.getOutputStream());
                out.print(encodedData);
                out.close();

                int responseCode1 = connection.getResponseCode();
                Timber.d("HTTP status code " + responseCode1);
                if (responseCode1 == HttpURLConnection.HTTP_OK) {
                    BufferedReader in = new BufferedReader(
                            new InputStreamReader(connection.getInputStream()));
                    StringBuilder sb = new StringBuilder();
                    String line;
                    // Lines are appended with no separator, so a multi-line reply is joined into
                    // one string before parsing.
                    while ((line = in.readLine()) != null) {
                        sb.append(line);
                    }
                    in.close();

                    String responseString = sb.toString().trim();
                    Timber.d("Response before parsing " + responseString);
                    try {
                        Timber.d("Response before parsing " + responseString.trim());
                        String[] responseArray = parseKeyValues(RechargeClient.this, responseString.trim());
                        // null means some pair did not split into exactly one key and one value;
                        // it is reported as 1128.
                        if (responseArray == null) {
                            responseCode = 1128;
                        } else {
                            responseCode = Integer.parseInt(responseArray[0]);

                            // With a second value, code 110 treats it as the new nonce for the
                            // resend below, and any other code stores it in successMessage.
                            // Example: "code=110<br/>nonce=abc" sets nonce to abc and leaves
                            // responseCode at 110.
                            if (responseArray.length > 1) {
                                if (responseCode == 110) {
                                    nonce = responseArray[1].trim();
                                } else {
                                    successMessage = responseArray[1].trim();
                                    Timber.d("RechargeByCardSuccessfulMessage: " + successMessage);
                                }
                            }
                        }

                    } catch (ParseException e) {
                        e.printStackTrace();
                        // Returning from inside the try still runs the finally block, so the
                        // connection is disconnected on this path too.
                        return 1126;// Response parsing error

                    } catch (Exception e) {
                        e.printStackTrace();
                        return 1126;// Response parsing error

                    }
                } else {
                    // A non-200 status leaves responseCode at -1, so neither the resend nor a
                    // retry follows.
                    Timber.e("HTTP status code is not http ok!!!. status code : " + responseCode1);
                }
                connection.disconnect();

            } catch (Exception e) {
                Timber.e("Exeption during httpExecute of rechargeRequestByCardHttpPost -" + e);
                // retryCount lives on the outer client and is shared by every nested call.
                // Starting from 0, four recursive retries follow the first failure, and the fifth
                // failure returns 1125. A nested call also does its own 110 resend and returns
                // that result here.
                retryCount++;
                if (retryCount < 5)
                    responseCode = rechargeByCard(
                            pin,
                            serial,
                            nonce);
                else
                    responseCode = 1125;
            } finally {
                if (connection != null) {
                    connection.disconnect();
                }
            }

            // 110 means the server issued a new nonce; resend the request with it
            if (responseCode == 110) {
                Timber.d("Got new nonce: " + nonce + " Sending request again with new nonce");
                // This second attempt differs from the first only in using the new nonce. Its
                // second reply value always goes to successMessage, and a repeated 110 is returned
                // as is, for which onPostExecute shows no message.
                HttpURLConnection connection1 = null;

                try {
                    URL url = new URL(serverUri);
                    connection1 = (HttpURLConnection) url.openConnection();
                    connection1.setConnectTimeout(20000);
                    connection1.setReadTimeout(60000);

                    String newpassword = PhoneNumberFormatter.encryptPassword(nonce,
                            username,
                            password);

                    HashMap<String, String> detailsMap = new HashMap<String, String>();
                    detailsMap.put("user", username);
                    detailsMap.put("password", newpassword);
                    detailsMap.put("nonce", nonce);
                    detailsMap.put("type", "recharge");
                    detailsMap.put("paymentType", String.valueOf(1));

                    if (serial != null) {
                        detailsMap.put("cardSerial", serial);
                    }
                    detailsMap.put("cardNo", pin);
                    String encodedData = HttpUtil.encodeParams(detailsMap, "Jdoe");

                    connection1.setDoOutput(true);
                    connection1.setRequestMethod("POST");
                    connection1.setFixedLengthStreamingMode(encodedData.getBytes().length);
                    connection1.setRequestProperty("Content-Type", "application/x-www-form-urlencoded");

                    PrintWriter out = new PrintWriter(connection1.getOutputStream());
                    out.print(encodedData);
                    out.close();

                    int responseCode1 = connection1.getResponseCode();
                    Timber.d("HTTP status code " + responseCode1);
                    if (responseCode1 == HttpURLConnection.HTTP_OK) {
                        BufferedReader in = new BufferedReader(
                                new InputStreamReader(connection1.getInputStream()));
                        StringBuilder sb = new StringBuilder();
                        String line;
                        while ((line = in.readLine()) != null) {
                            sb.append(line);
                        }
                        in.close();

                        String responseString = sb.toString().trim();
                        Timber.d("Response before parsing " + responseString);
                        try {
                            Timber.d("Response before parsing " + responseString.trim());
                            String[] responseArray = parseKeyValues(RechargeClient.this, responseString.trim());
                            if (responseArray != null) {
                                responseCode = Integer.parseInt(responseArray[0]);

                                if (responseArray.length > 1) {
                                    successMessage = responseArray[1].trim();
                                    Timber.d("RechargeByCardSuccessfulMessage: " + successMessage);
                                }
                            } else {
                                // A malformed resend reply is reported as 1128, the same as in the
                                // first attempt.
                                responseCode = 1128;
                            }
                        } catch (ParseException e) {
                            e.printStackTrace();
                            return 1126;// Response parsing error

                        } catch (Exception e) {
                            e.printStackTrace();
                            return 1126;// Response parsing error

                        }
                    } else {
                        Timber.e("HTTP status code is not http ok!!!. status code : " + responseCode1);
                    }
                    connection1.disconnect();

                } catch (Exception e) {
                    Timber.e("Exeption during httpExecute of rechargeRequestByCardHttpPost -" + e);
                    // A network failure during the resend recurses into the whole method with the
                    // new nonce, so that call may get 110 again and do its own resend.
                    retryCount++;
                    if (retryCount < 5)
                        responseCode = rechargeByCard(pin,
                                serial,
                                nonce);
                    else
                        responseCode = 1125;
                } finally {
                    if (connection1 != null) {
                        connection1.disconnect();
                    }
                }
            }
            return responseCode;
        }

        /**
         * Posts a pin recharge (paymentType 3) with the md5Hex password and returns the first
         * comma-separated reply value as the code. It returns -1 when the post fails, the reply is
         * not all key=value pairs, or the first value is not a number. Unlike rechargeByCard it
         * never retries and has no new-nonce step, so a 110 reply is returned as is.
         */
        public final int rechargeByPin(
                String pinRecarga,
                String pinSenha,
                String md5Value,
                String nonce) {
            Timber.d("*******Inside rechargeRequestByPinHttpPost*******");


            String response = null;
            int responseCode = -1;

            try {
                FormPost form = new FormPost(serverUri);

                form.add("user", username);
                form.add("nonce", nonce);
                form.add("password", md5Value);
                form.add("type", "recharge");
                form.add("paymentType", String.valueOf(3));
                form.add("pinNo", pinRecarga);
                form.add("pinPassword", pinSenha);

                response = form.execute();
            } catch (Exception e) {
                Timber.e("Exeption during httpExecute of rechargeRequestByPinHttpPost -" + e);
            }

            String responseEntity = response;

            if (responseEntity == null) {
                Timber.d("responseEntity is null");
            } else {
                try {
                    String responseString = bodyOf(response);
                    Timber.d("Response before parsing " + responseString.trim());
                    String[] responseArray = parseCommaValues(responseString.trim());
                    if (null != responseArray) {
                        responseCode = Integer.parseInt(responseArray[0]);
                    }
                } catch (ParseException e) {
                    e.printStackTrace();
                } catch (IOException e) {
                    e.printStackTrace();
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            return responseCode;
        }


        /**
         * Posts a payment record with no nonce or password, only customer id, payment type,
         * transaction reference, amount and currency, and returns a code. A reply of exactly two
         * "<br/>"-separated parts yields 0 only when the first part is the bare text "0", and
         * otherwise stays -1; any other reply goes through parseCommaValues. Example: "0<br/>done"
         * gives 0, "code=0<br/>done" gives -1, and "result=125" gives 125.
         */
        public final int rechargeForPaypal(String customerId,
                                           String amount, String currency, String paymentType, String transactionRef) {
            Timber.d("*******Inside rechargeRequestForPaypal*******");


            String response = null;
            int responseCode = -1;

            try {
                FormPost form = new FormPost(serverUri);


                form.add("CustomerID", customerId);
                form.add("paymentType", paymentType);
                form.add("Transaction_Ref", transactionRef);
                form.add("Amount", amount);
                form.add("Currency", currency);

                response = form.execute();

                String responseEntity = response;

                if (responseEntity == null) {
                    Timber.d("responseEntity is null");
                } else {
                    try {
                        String responseString = bodyOf(response);
                        Timber.d("Response before parsing " + responseString.trim());
                        String[] responseArray = responseString.trim().split("<br/>");
                        // Only a two-part "<br/>" reply takes this branch; one or three parts fall
                        // through to the comma parser, which rejects a pair holding more than one
                        // '=' and then leaves -1.
                        if (responseArray.length == 2) {
                            if (responseArray[0].equals("0")) {
                                responseCode = 0;
                            }
                        } else {
                            responseArray = parseCommaValues(responseString.trim());
                            if (null != responseArray) {
                                responseCode = Integer.parseInt(responseArray[0]);
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                Timber.e("Exeption during rechargeRequestForOnlinePayments -" + e);
            }

            return responseCode;
        }


        /**
         * Same request and reply rules as rechargeForPaypal, plus a packageID field;
         * doInBackground takes the package id from argument index 4.
         */
        public final int rechargePackagePurchase(String customerId,
                                                 String amount, String currency, String paymentType, String transactionRef, String packageId) {
            Timber.d("*******Inside rechargeRequestForPaypal*******");


            String response = null;
            int responseCode = -1;

            try {
                FormPost form = new FormPost(serverUri);

                Timber.d("Package purchase request: User: " + customerId + " PaymentType: " + paymentType + " Transaction_ref" + transactionRef + " Amount" + amount + " Currency " + currency + " PackageID" + packageId);
                form.add("CustomerID", customerId);
                form.add("paymentType", paymentType);
                form.add("Transaction_Ref", transactionRef);
                form.add("Amount", amount);
                form.add("Currency", currency);
                form.add("packageID", packageId);

                response = form.execute();

                String responseEntity = response;

                if (responseEntity == null) {
                    Timber.d("responseEntity is null");
                } else {
                    try {
                        String responseString = bodyOf(response);
                        Timber.d("Response before parsing " + responseString.trim());
                        String[] responseArray = responseString.trim().split("<br/>");
                        if (responseArray.length == 2) {
                            if (responseArray[0].equals("0")) {
                                responseCode = 0;
                            }
                        } else {
                            responseArray = parseCommaValues(responseString.trim());
                            if (null != responseArray) {
                                responseCode = Integer.parseInt(responseArray[0]);
                            }
                        }
                    } catch (ParseException e) {
                        e.printStackTrace();
                    } catch (IOException e) {
                        e.printStackTrace();
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            } catch (Exception e) {
                Timber.e("Exeption during rechargeRequestForOnlinePayments -" + e);
            }

            return responseCode;
        }

        /**
         * @see android.os.AsyncTask#onPostExecute(java.lang.Object)
         */
        @Override
        public void onPostExecute(Object result) {
            // The cast relies on doInBackground always returning an Integer.
            int responseCode = (Integer) result;

            // Dismissed first for every code, including 110, which shows nothing else.
            if (progressDialog.isShowing()) {
                progressDialog.dismiss();
            }
            switch (responseCode) {
                case 101:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 5) {
                        showDialog("Package Subscription Failed",
                                "Please contact support(" + responseCode + ")");
                    } else {
                        showDialog("Recharge Failed",
                                "Please contact support(" + responseCode + ")");
                    }
                    break;
                case 103:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 5) {
                        showDialog("Package Subscription Failed",
                                "Please contact support(" + responseCode + ")");
                    } else {
                        showDialog(context.getString(R.string.failed),
                                "Please contact support(" + responseCode + ")");
                    }
                    break;
                case 105:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 5) {
                        showDialog("Package Subscription Failed",
                                "Please contact support(" + responseCode + ")");
                    } else {
                        showDialog(context.getString(R.string.failed),
                                "Please contact support(" + responseCode + ")");
                    }
                    break;
                case 108:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 5) {
                        showDialog("Package Subscription Failed",
                                "Please contact support(" + responseCode + ")");
                    } else {
                        showDialog("Recharge Failed",
                                "Please contact support(" + responseCode + ")");
                    }
                    break;
                case 109:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 5) {
                        showDialog("Package Subscription failed",
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 6) {
                        showDialog("Parent Account change failed",
                                "Please contact support(" + responseCode + ")");
                    } else {
                        showDialog("Recharge Failed",
                                "Please contact support(" + responseCode + ")");
                    }
                    break;
                // 110 can arrive here, for example when rechargeByCard's resend gets 110 again or
                // rechargeByPin receives it; nothing beyond the dismissal is shown.
                case 110:
                    break;
                case 123:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 5) {
                        showDialog("Package Subscription Failed",
                                "Please contact support(123)");
                    } else {
                        showDialog(context.getString(R.string.failed),
                                "Please contact support(123)");
                    }
                    break;
                case 130:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 5) {
                        showDialog("Package Subscription Failed",
                                "Please contact support(130)");
                    } else {
                        showDialog(context.getString(R.string.failed),
                                "Please contact support(130)");
                    }
                    break;

                case 131:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 5) {
                        showDialog("Package Subscription Failed",
                                "Please contact support(" + responseCode + ")");
                    } else {
                        showDialog(context.getString(R.string.failed),
                                "Please contact support(" + responseCode + ")");
                    }
                    break;

                case 132:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 5) {
                        showDialog("Package Subscription Failed",
                                "Please contact support(132)");
                    } else {
                        showDialog(context.getString(R.string.failed),
                                "Please contact support(132)");
                    }
                    break;

                case 133:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 5) {
                        showDialog("Package Subscription Failed",
                                "Please contact support(133)");
                    } else {
                        showDialog(context.getString(R.string.failed),
                                "Please contact support(133)");
                    }
                    break;

                // For action 1 or 5 this builder dialog is created but not shown, and a single
                // showDialog success dialog appears instead. Other actions see the
                // payment_successful dialog, whose OK button only closes it.
                case 118:
                    try {
                        androidx.appcompat.app.AlertDialog.Builder builder = DialogFactory.createDialog(context);
                        builder.setTitle(R.string.successful);
                        builder.setMessage(R.string.payment_successful);

                        builder.setPositiveButton(R.string.ok_button, (dialogInterface, which) -> {
                        });

                        androidx.appcompat.app.AlertDialog dialog = builder.create();
                        if (action != 1 && action != 5) dialog.show();

                    } catch (Exception e) {
                        e.printStackTrace();
                    }

                    // For action 1 the text is successMessage when the server sent one, otherwise
                    // the card_recharge_successfull string.
                    if (action == 1) {
                        String messageSuccessful;
                        if (successMessage == null)
                            messageSuccessful = context.getString(R.string.card_recharge_successfull);
                        else
                            messageSuccessful = successMessage;

                        showDialog("Success", messageSuccessful);
                    } else if (action == 5) {
                        showDialog("Success",
                                "Package subscription successful");
                    }

                    break;
                case 121:
                    Toast.makeText(context, "Number of Recharge count not within valid range", Toast.LENGTH_SHORT).show();
                    break;

                case 122:
                    Toast.makeText(context,
                            "Recharge History found",
                            Toast.LENGTH_SHORT).show();
                    break;

                case 124:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 5) {
                        showDialog("Package Subscription Failed",
                                "Please contact support(124)");
                    } else {
                        showDialog(context.getString(R.string.failed),
                                "Please contact support(124)");
                    }
                    break;

                case 125:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 5) {
                        showDialog("Package Subscription Failed",
                                "Please contact support(125)");
                    } else {
                        showDialog(context.getString(R.string.failed),
                                "Please contact support(125)");
                    }
                    break;

                // 1126 and 1128 come from rechargeByCard, so only action 1 shows them; for other
                // actions only the progress dialog closes.
                case 1126:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(Parse Exception)");
                    }
                    break;
                case 1127:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(1127)");
                    }
                    break;
                case 1128:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(1128)");
                    }
                    break;

                // 1125 covers failed nonce fetches, exceptions in doInBackground and exhausted
                // card retries, but only action 1 gets the network toast.
                case 1125:
                    if (action == 1) {
                        Toast.makeText(context,
                                "There was a network issue. Please try again",
                                Toast.LENGTH_LONG).show();
                    }
                    break;
                // For action 1 the toast depends on successMessage: empty, or the
                // invalidSerialCardNo key, gives the fixed text, and anything else is appended to
                // it. It reads whatever successMessage holds at that moment, which rechargeByCard
                // sets from the reply's second value.
                case 119:
                    if (action == 1) {
                        if (TextUtils.isEmpty(successMessage)) {
                            Toast.makeText(context,
                                    "The voucher number is invalid. Please check the number and try again",
                                    Toast.LENGTH_LONG).show();
                        } else {
                            if (successMessage.equals("error.CardRecharge.invalidSerialCardNo")) {
                                Toast.makeText(context,
                                        "The voucher number is invalid. Please check the number and try again",
                                        Toast.LENGTH_LONG).show();
                            } else {
                                Toast.makeText(context,
                                        "The voucher number is invalid. " + successMessage,
                                        Toast.LENGTH_LONG).show();
                            }
                        }
                    } else if (action == 5) {
                        showDialog("Package Subscription Failed",
                                "Please contact support(119)");
                    } else {
                        showDialog("Recharge Failed",
                                "Please contact support(119)");
                    }
                    break;
                case 114:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 5) {
                        showDialog("Package subscription failed",
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 6) {
                        showDialog("Parent account change failed",
                                "Please contact support(" + responseCode + ")");
                    } else {
                        showDialog(context.getString(R.string.failed),
                                "Please contact support(" + responseCode + ")");
                    }
                    break;
                // Action 4 quotes the amount and recipient that doInBackground saved, filled into
                // the two %s slots in that order.
                case 120:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "This voucher is already used. Please contact customer support");
                    } else if (action == 4) {
                        showDialog(String.format("Your attempt to share Global Calling Credit of US $%s with %s has failed.", transferAmountShown, transferRecipientShown),
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 5) {
                        showDialog("Package Subscription Failed",
                                "Please contact support(" + responseCode + ")");
                    } else {
                        showDialog("Recharge Failed",
                                "Please contact support(" + responseCode + ")");
                    }
                    break;
                // Only actions 2 and 5 read packageName and paymentGateway here. Action 5 uses
                // RestartDialogListener.restartLaterInstance as the OK handler instead of
                // showDialog's navigation, and action 2 calls IntentUtil.sendRegistration before
                // its dialog.
                case 0://success
                    if (action == 5) {
                        if (paymentGateway.equalsIgnoreCase("paypal"))
                            paymentGateway = "PaypalPro";
                        else
                            paymentGateway = "PaypalCheckout";
                        String dialogMessageSuccess = "Your purchase of " + packageName + " has been successful. The pack has been applied to your account";

                        androidx.appcompat.app.AlertDialog.Builder builder = DialogFactory.createDialog(context);

                        builder.setTitle("Success");
                        builder.setMessage(dialogMessageSuccess);

                        builder.setPositiveButton(R.string.ok_button, RestartDialogListener.restartLaterInstance);
                        builder.create().show();
                    } else if (action == 6) {
                        showDialog("Successful", "Parent account successfully changed");
                    } else {
                        if (action == 2) {
                            IntentUtil.sendRegistration(context);

                            if (paymentGateway.equalsIgnoreCase("paypal"))
                                paymentGateway = "PaypalPro";
                            else
                                paymentGateway = "PaypalCheckout";
                            String dialogMessageSuccess = "Your purchase of " + packageName + " has been successful. The credit has been applied to your account";

                            showDialog("Success", dialogMessageSuccess);
                        } else {
                            showDialog("Success", "Purchase successful");
                        }
                    }
                    break;
                // Reached by -1 (no request made, a non-200 reply, or an unparsable reply), by
                // 106, and by any code without its own case; action 4 names the saved amount and
                // recipient.
                default:
                    if (action == 1) {
                        showDialog(context.getString(R.string.card_recharge_failed),
                                "Please contact support(" + responseCode + ")");
                    } else if (action == 4) {
                        showDialog("Sharing credit failed", String.format("Your attempt to share Global Calling Credit of US $%s with %s has failed. Please try again later.", transferAmountShown, transferRecipientShown));
                    } else if (action == 5) {
                        showDialog("Error", "Package subscription failed");
                    } else {
                        showDialog("Error", "Recharge failed");
                    }
                    break;
            }
        }

        /**
         * Shows an OK-only dialog. For actions 1 and 5, OK calls callback.navigateHome(null) when
         * successMessage is null and otherwise just dismisses, so a card recharge whose reply
         * carried a message stays on the current screen after OK.
         */
        public final void showDialog(String title, String message) {
            androidx.appcompat.app.AlertDialog.Builder builder = DialogFactory.createDialog(context);
            builder.setTitle(title);
            builder.setMessage(message);
            builder.setPositiveButton(R.string.ok_button, (dialogInterface, which) -> {
                if (action == 1 || action == 5) {
                    if (successMessage == null)
                        callback.navigateHome(null);
                    else
                        dialogInterface.dismiss();
                } else {
                    dialogInterface.dismiss();
                }
            });
            androidx.appcompat.app.AlertDialog dialog = builder.create();
            dialog.show();
        }
    }

    /**
     * Posts only the user name and returns a NonceResponse, or null when the post throws, a
     * non-200 status included. The reply goes through parseCommaValues: one value sets the status
     * with no nonce, two set status and nonce, and a malformed reply gives status -1. Example:
     * "status=110,nonce=abc" gives statusCode 110 and nonce "abc". A non-numeric status throws
     * NumberFormatException to the caller, which doInBackground turns into 1125.
     */
    public static NonceResponse fetchNonce(RechargeClient rechargeClient, String serverUri, String userName) {
        Timber.d("**********Inside get nonce new************");
        NonceResponse nonceResponse = new NonceResponse();


        String response = null;

        try {
            FormPost form = new FormPost(serverUri);


            form.add("user", userName);

            response = form.execute();

        } catch (Exception e) {

            Timber.e("Exeption while http ex of get nonce - " + e);
            e.printStackTrace();
            return null;
        }

        // Never null after a successful execute, so in practice only the parsing branch below
        // runs.
        String responseEntity = response;

        if (responseEntity == null) {
            Timber.d("responseEntity is null");
        } else {
            try {

                String responseString = bodyOf(response);
                Timber.d("Response before parsing " + responseString.trim());

                String[] responseArray = rechargeClient.parseCommaValues(responseString.trim());
                if (null != responseArray) {
                    if (responseArray.length == 1) {
                        nonceResponse.statusCode = Integer.parseInt(responseArray[0]);
                        nonceResponse.nonce = null;
                    } else if (responseArray.length == 2) {
                        nonceResponse.statusCode = Integer.parseInt(responseArray[0]);
                        nonceResponse.nonce = responseArray[1];
                    }

                } else {
                    // A malformed reply is reported as status -1 with no nonce, which
                    // doInBackground turns into 1125.
                    nonceResponse.statusCode = -1;
                    nonceResponse.nonce = null;
                    Timber.d("Response can not be parsed properly");
                }

            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return nonceResponse;
    }

    /**
     * Same as fetchNonce except that pairs are separated by "<br/>", as in
     * "status=110<br/>nonce=abc"; doInBackground uses it only for action 7.
     */
    public static NonceResponse fetchNonceBr(RechargeClient rechargeClient, String serverUri, String userName) {
        Timber.d("**********Inside get nonce new************");
        NonceResponse nonceResponse = new NonceResponse();


        String response = null;

        try {
            FormPost form = new FormPost(serverUri);


            form.add("user", userName);

            response = form.execute();

        } catch (Exception e) {

            Timber.e("Exeption while http ex of get nonce - " + e);
            e.printStackTrace();
            return null;
        }

        String responseEntity = response;

        if (responseEntity == null) {
            Timber.d("responseEntity is null");
        } else {
            try {

                String responseString = bodyOf(response);
                Timber.d("Response before parsing " + responseString.trim());

                String[] responseArray = rechargeClient.parseBrValues(responseString.trim());
                if (null != responseArray) {
                    if (responseArray.length == 1) {
                        nonceResponse.statusCode = Integer.parseInt(responseArray[0]);
                        nonceResponse.nonce = null;
                    } else if (responseArray.length == 2) {
                        nonceResponse.statusCode = Integer.parseInt(responseArray[0]);
                        nonceResponse.nonce = responseArray[1];
                    }

                } else {
                    nonceResponse.statusCode = -1;
                    nonceResponse.nonce = null;
                    Timber.d("Response can not be parsed properly");
                }

            } catch (ParseException e) {
                e.printStackTrace();
            } catch (IOException e) {
                e.printStackTrace();
            }

        }

        return nonceResponse;
    }

    /**
     * Splits on commas, then splits each part on '=', and returns the values in order with keys
     * dropped. Any part that does not split into exactly two pieces makes the whole result null,
     * and values are not trimmed. Example: "code=118,msg=ok" gives ["118","ok"], while
     * "code=118,msg=a=b" gives null.
     */
    public final String[] parseCommaValues(String values) {
        Timber.d("Trying to parse server response");

        String[] wordsNew;
        wordsNew = values.split(",");

        String[] wordsResult = new String[wordsNew.length];

        for (int a = 0; wordsNew.length > a; a++) {
            String[] words = wordsNew[a].split("=");
            // A pair with nothing after '=', as in "msg=", also fails here, because split drops
            // the trailing empty piece and leaves one.
            if (words.length != 2) {
                return null; // parsing error
            } else {
                Timber.d(wordsNew[a].trim());
                String wordFinal = words[1]; // value
                wordsResult[a] = wordFinal;
            }
        }
        return wordsResult;
    }

    /**
     * Same as parseCommaValues but with "<br/>" as the pair separator, so a comma inside a value
     * is kept.
     */
    public final String[] parseBrValues(String values) {
        Timber.d("Trying to parse server response");

        String[] wordsNew;
        wordsNew = values.split("<br/>");

        String[] wordsResult = new String[wordsNew.length];

        for (int a = 0; wordsNew.length > a; a++) {
            String[] words = wordsNew[a].split("=");
            if (words.length != 2) {
                return null; // parsing error
            } else {
                Timber.d(wordsNew[a].trim());
                String wordFinal = words[1]; // value
                wordsResult[a] = wordFinal;
            }
        }
        return wordsResult;
    }

    /**
     * Uses "<br/>" as the separator when the text contains it anywhere and commas otherwise, so a
     * "<br/>" reply whose values hold commas still splits correctly. Unlike the other two parsers
     * it trims each value. Example: "code=118<br/>msg= Done" gives ["118","Done"].
     */
    public static String[] parseKeyValues(RechargeClient rechargeClient, String values) {
        Timber.d("Trying to parse server response");

        String[] wordsNew;
        String[] keyValues;

        // One "<br/>" anywhere decides the separator for the whole reply; the two forms are never
        // mixed.
        if (values.contains("<br/>")) {
            wordsNew = values.split("<br/>");
        } else {
            wordsNew = values.split(",");
        }

        keyValues = new String[wordsNew.length];

        for (int a = 0; wordsNew.length > a; a++) {
            String[] words = wordsNew[a].split("=");
            if (words.length != 2) {
                return null; // parsing error
            } else {
                Timber.d(wordsNew[a].trim());
                keyValues[a] = words[1].trim(); // value
                Timber.d("RechargeByCard parsed response:  " + keyValues[a]);
            }
        }
        return keyValues;
    }

    /**
     * Joins nonce, user name and password in that order, hashes the UTF-8 bytes with MD5, and
     * returns the 16-byte digest as 32 lowercase hex digits.
     */
    public static String md5Hex(RechargeClient rechargeClient, String tokenCode, String userName, String userPass) {
        String stringToMd5 = tokenCode + userName + userPass;
        String md5Apagar = "";
        Timber.d("String to be md5 built from nonce, user and password");

        MessageDigest digest = null;

        try {
            digest = MessageDigest.getInstance("MD5");
            digest.update(stringToMd5.getBytes(StandardCharsets.UTF_8));
        } catch (Exception e) {

            e.printStackTrace();
        }
        byte[] hash = digest.digest();
        StringBuffer hexString = new StringBuffer();
        for (int i = 0; i < hash.length; i++) {
            // Adding 0x100 forces three hex digits so that substring(1) keeps a leading zero: byte
            // 0x0a gives 266, "10a", then "0a". A negative byte such as -1 becomes 255 through &
            // 0xff, giving "1ff", then "ff".
            hexString.append(Integer.toString((hash[i] & 0xff) + 0x100, 16)
                    .substring(1));
        }
        md5Apagar = hexString.toString();
        return md5Apagar;
    }

    /**
     * Returns a label for logging, or null for any code not listed, such as 123, 130 or 1125;
     * doInBackground only logs the result.
     */
    public static String describeResponseCode(RechargeClient rechargeClient, int responseCode) {
        String responseDescription = null;

        switch (responseCode) {
            case 101:
                responseDescription = "RESPONSE_INTERNAL_SERVER_ERROR";
                break;
            case 103:
                responseDescription = "RESPONSE_ONLINE_PAYMENT_INVALID_PIN";
                break;
            case 105:
                responseDescription = "RESPONSE_ONLINE_PAYMENT_INSUFFICIENT_PARAM";
                break;
            case 106:
                responseDescription = "RESPONSE_INVALID_NONCE";
                break;
            case 108:
                responseDescription = "RESPONSE_INVALID_PASSWORD";
                break;
            case 109:
                responseDescription = "RESPONSE_INVALID_USER";
                break;
            case 110:
                responseDescription = "RESPONSE_NEW_NONCE_CREATED";
                break;
            case 114:
                responseDescription = "RESPONSE_ONLINE_PAYMENT_INVALID_PARAM";
                break;
            case 118:
                responseDescription = "RESPONSE_PAYMENT_SUCCESSFUL";
                break;
            case 119:
                responseDescription = "RESPONSE_INVALID_SERIAL_CARD_NO";
                break;
            case 120:
                responseDescription = "RESPONSE_PAYMENT_FAILURE";
                break;
            case 121:
                responseDescription = "RESPONSE_COUNT_NOT_WITHIN_VALID_RANGE";
                break;
            case 122:
                responseDescription = "RESPONSE_RECHARGE_HISTORY_FOUND";
                break;
            case 124:
                responseDescription = "RESPONSE_ONLINE_PAYMENT_CURRENCY_UNMATCHED";
                break;
            case 125:
                responseDescription = "RESPONSE_ONLINE_PAYMENT_DUPLICATE_PAYMENT_REQUEST";
                break;
            case 0:
                responseDescription = "RESPONSE_ONLINE_PAYMENT_SUCCESSFUL";
                break;
        }

        return responseDescription;
    }

    /**
     * Holder filled by fetchNonce and fetchNonceBr; a fresh instance has statusCode 0 and nonce
     * null, which is what a reply with more than two values leaves unchanged.
     */
    public static class NonceResponse {
        public int statusCode;
        public String nonce;
    }


    /** A reply of the web API that is not in the expected comma or key=value form. */
    public static final class ParseException extends RuntimeException {
        public ParseException(String message) {
            super(message);
        }
    }

    /**
     * One form POST (application/x-www-form-urlencoded, UTF-8) to a page of the web API; the
     * caller passes the full address, built from the app's billing URL.
     */
    public static final class FormPost {
        public final String url;
        /**
         * Collects encoded pairs across add calls; execute sends whatever is here and does not
         * clear it.
         */
        public final StringBuilder body = new StringBuilder();

        public FormPost(String url) {
            this.url = url;
        }

        /**
         * Encodes both name and value with URLEncoder, so a space becomes '+' and '&' becomes %26,
         * and joins pairs with '&'; a null value is sent with nothing after '='. Example:
         * add("user","a b") then add("nonce","x&y") gives user=a+b&nonce=x%26y.
         */
        public void add(String name, String value) {
            if (body.length() > 0) {
                body.append('&');
            }
            try {
                body.append(java.net.URLEncoder.encode(name, "UTF-8")).append('=')
                        .append(java.net.URLEncoder.encode(value == null ? "" : value, "UTF-8"));
            } catch (java.io.UnsupportedEncodingException e) {
                // Java platforms must support UTF-8, so this only wraps the checked exception.
                throw new IllegalStateException(e);
            }
        }

        /** The reply text of an HTTP 200; any other status is an IOException. */
        public String execute() throws IOException {
            HttpURLConnection connection = (HttpURLConnection) new URL(url).openConnection();
            try {
                connection.setConnectTimeout(20000);
                connection.setReadTimeout(60000);
                connection.setDoOutput(true);
                connection.setRequestMethod("POST");
                // The length is taken from the UTF-8 bytes, matching both the charset in the
                // header and the fixed-length stream.
                byte[] data = body.toString().getBytes(StandardCharsets.UTF_8);
                connection.setFixedLengthStreamingMode(data.length);
                connection.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=UTF-8");
                connection.getOutputStream().write(data);
                connection.getOutputStream().close();
                int status = connection.getResponseCode();
                if (status != HttpURLConnection.HTTP_OK) {
                    throw new IOException("HTTP " + status + " from " + url);
                }
                StringBuilder text = new StringBuilder();
                try (BufferedReader in = new BufferedReader(new InputStreamReader(connection.getInputStream(), StandardCharsets.UTF_8))) {
                    String line;
                    // Lines are joined with '\n' and no trailing one, so a one-line reply comes
                    // back without its line end.
                    while ((line = in.readLine()) != null) {
                        if (text.length() > 0) {
                            text.append('\n');
                        }
                        text.append(line);
                    }
                }
                return text.toString();
            } finally {
                // Runs on every path, including the IOException for a non-200 status.
                connection.disconnect();
            }
        }
    }

    /** The reply text; a missing reply is an IOException. */
    static String bodyOf(String response) throws IOException {
        // Callers here test for null before calling, so in their flow it only passes the text
        // through.
        if (response == null) {
            throw new IOException("no response");
        }
        return response;
    }
}

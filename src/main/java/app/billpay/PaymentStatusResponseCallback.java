/*
 * Handles the reply to the nonce-bearing payment request sent by PaymentTokenResponseCallback.
 * After hiding progress it reads statusCode. A value of "199" hands control to the activity's
 * handleRetry. Anything else, including a missing statusCode, is judged like a final payment
 * reply: errorCode "200" means success, and msg or errorReason is shown, each with a fixed
 * fallback text. A network failure and unparsable JSON both show "Bill Payment Failed".
 */
package app.billpay;

import androidx.camera.core.a2_2;

import com.elvalio.itelmobiledialer.billPay.DomainBillActivity;

import network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class PaymentStatusResponseCallback implements ResponseCallback {
    public final DomainBillActivity activity;

    public PaymentStatusResponseCallback(DomainBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String error) {
        DomainBillActivity.hideProgress(activity);
        DomainBillActivity.showResult(activity, "Error", "Bill Payment Failed");
    }

    @Override
    public void onSuccess(String response) {
        Timber.i(a2_2.b("sendBillPaymentRequestWithNonce response ", response));
        DomainBillActivity.hideProgress(activity);

        String statusCode = "";
        String errorCode, errorReason, status, msg;
        try {
            JSONObject json = new JSONObject(response);
            statusCode = json.has("statusCode") ? json.getString("statusCode") : "";

            // Example: {"statusCode":"199"} goes to handleRetry and no result dialog is shown from
            // here, while {"statusCode":"0","errorCode":"200"} shows Success with Bill payment
            // successful.
            if (statusCode.equalsIgnoreCase("199")) {
                DomainBillActivity.handleRetry(activity);
            } else {
                errorCode = json.has("errorCode") ? json.getString("errorCode") : "";
                errorReason = json.has("errorReason") ? json.getString("errorReason") : "";
                status = json.has("status") ? json.getString("status") : "";
                msg = json.has("msg") ? json.getString("msg") : "";

                if (errorCode.equalsIgnoreCase("200")) {
                    if (msg.length() == 0) msg = "Bill payment successful";
                    DomainBillActivity.showResult(activity, "Success", msg);
                } else {
                    if (errorReason.length() == 0) errorReason = "Bill Payment Failed";
                    DomainBillActivity.showResult(activity, "Error", errorReason);
                }
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DomainBillActivity.showResult(activity, "Error", "Bill Payment Failed");
        }
    }
}

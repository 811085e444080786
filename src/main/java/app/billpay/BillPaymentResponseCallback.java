/*
 * Handles the reply to the bill payment request sent after OTP entry. It hides the progress
 * indicator first. It then shows Success with msg when errorCode is "200", and Error with
 * errorReason otherwise, with fixed texts when either field is empty. A network failure and an
 * unparsable reply both end in "Bill Payment Failed".
 */
package app.billpay;

import androidx.camera.core.a2_2;

import com.elvalio.itelmobiledialer.billPay.DomainBillActivity;

import network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BillPaymentResponseCallback implements ResponseCallback {
    public final DomainBillActivity activity;

    public BillPaymentResponseCallback(DomainBillActivity activity) {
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

        String errorCode, errorReason, status, msg;
        try {
            JSONObject json = new JSONObject(response);
            errorCode = json.has("errorCode") ? json.getString("errorCode") : "";
            errorReason = json.has("errorReason") ? json.getString("errorReason") : "";
            status = json.has("status") ? json.getString("status") : "";
            msg = json.has("msg") ? json.getString("msg") : "";

            // Only the string 200, compared ignoring case, counts as success. A missing errorCode
            // reads as empty and fails, so {"msg":"ok"} shows Error with Bill Payment Failed.
            if (errorCode.equalsIgnoreCase("200")) {
                if (msg.length() == 0) msg = "Bill payment successful";
                DomainBillActivity.showResult(activity, "Success", msg);
            } else {
                if (errorReason.length() == 0) errorReason = "Bill Payment Failed";
                DomainBillActivity.showResult(activity, "Error", errorReason);
            }
        } catch (JSONException e) {
            e.printStackTrace();
            DomainBillActivity.showResult(activity, "Error", "Bill Payment Failed");
        }
    }
}

/*
 * Handles the reply to the first Pay Now request by extracting a nonce and immediately sending a
 * second billPayment request. That request carries the user, the nonce, the derived password, the
 * activity's payment token and the amount from the bill-info step. Its reply goes to
 * PaymentStatusResponseCallback. The progress dialog is hidden here only on failure; on success it
 * stays up until the next callback hides it.
 */
package app.billpay;

import androidx.camera.camera2.internal.s2_2;
import androidx.camera.core.a2_2;

import app.account2.UserSession;
import app.support.HelperUtils;

import com.elvalio.itelmobiledialer.billPay.DomainBillActivity;

import java.util.HashMap;

import timber.log.Timber;

import network.ResponseCallback;

public class PaymentTokenResponseCallback implements ResponseCallback {
    public final DomainBillActivity activity;

    public PaymentTokenResponseCallback(DomainBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String error) {
        DomainBillActivity.hideProgress(activity);
        DomainBillActivity.showResult(activity, "Error", "Bill Payment Failed");
    }

    @Override
    public void onSuccess(String response) {
        Timber.e(a2_2.b("onSuccess response :", response));
        // Saved on the activity, since the OTP step reads activity.nonce instead of receiving it.
        activity.nonce = app.upload.HttpClient.extractNonce(response);

        String nonce = activity.nonce;
        PaymentStatusResponseCallback callback = new PaymentStatusResponseCallback(activity);
        String paymentToken = activity.paymentToken;
        String amount = activity.totalPayableAmt;
        HashMap<String, String> params = new HashMap<>();
        params.put("user", UserSession.getUsername());
        params.put("nonce", nonce);
        // Fills in the password derived from nonce and user, plus the bill type
        s2_2.e(nonce, UserSession.getUsername(), params, "password", "billType", "domainBill");
        params.put("requestType", "billPayment");
        HelperUtils.putPairs(params, "paymentToken", paymentToken, "amount", amount)
                .sendRequest("api/v2/btclBillPayment.jsp", params, callback, false);
    }
}

/*
 * Submits the one-time password as the last step of a bill payment. On click it closes the OTP
 * dialog and shows a blocking progress dialog, stored on the activity so the response callback can
 * hide it. It then posts a billPayment request carrying the user, nonce, payment token, amount and
 * OTP. The nonce and amount are read from the activity at click time, so the token step and the
 * bill-info step must have set them first. The reply goes to BillPaymentResponseCallback.
 */
package app.billpay;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.EditText;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.camera2.internal.s2_2;

import app.account2.UserSession;
import app.support.HelperUtils;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.billPay.DomainBillActivity;

import java.util.HashMap;

public class OtpSubmitListener implements View.OnClickListener {
    public final DomainBillActivity activity;
    public final AlertDialog dialog;
    public final EditText otpInput;

    public OtpSubmitListener(DomainBillActivity activity, AlertDialog dialog, EditText otpInput) {
        this.activity = activity;
        this.dialog = dialog;
        this.otpInput = otpInput;
    }

    @Override
    public void onClick(View v) {
        dialog.dismiss();

        activity.progressDialog = ProgressDialog.show(
                activity,
                "",
                activity.getString(R.string.please_wait),
                true
        );

        // Sent as typed, with no trimming or empty check.
        String otp = otpInput.getText().toString();
        BillPaymentResponseCallback callback = new BillPaymentResponseCallback(activity);
        String paymentToken = activity.paymentToken;
        String amount = activity.totalPayableAmt;
        String nonce = activity.nonce;
        HashMap<String, String> params = new HashMap<>();
        params.put("user", UserSession.getUsername());
        params.put("nonce", nonce);
        // Fills in the password derived from nonce and user, plus the bill type
        s2_2.e(nonce, UserSession.getUsername(), params, "password", "billType", "domainBill");
        params.put("requestType", "billPayment");
        params.put("paymentToken", paymentToken);
        HelperUtils.putPairs(params, "amount", amount, "otp", otp)
                .sendRequest("api/v2/btclBillPayment.jsp", params, callback, false);
    }
}

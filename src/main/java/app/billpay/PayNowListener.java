/*
 * Starts payment when Pay Now is chosen in the Bill Info dialog. It closes that dialog, shows a
 * progress dialog, and sends a first billPayment request whose password, token and amount fields
 * are empty. PaymentTokenResponseCallback takes the reply and pulls a nonce from it.
 */
package app.billpay;

import android.app.ProgressDialog;
import android.content.DialogInterface;

import androidx.recyclerview.widget.d0_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.billPay.DomainBillActivity;

import app.support.HelperUtils;

import java.util.HashMap;

public class PayNowListener implements DialogInterface.OnClickListener {
    public final DomainBillActivity activity;

    public PayNowListener(DomainBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(DialogInterface dialogInterface, int i) {
        dialogInterface.dismiss();
        // Stored on the activity because the callbacks at the end of the request chain hide it,
        // not this listener.
        activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.please_wait), true);
        PaymentTokenResponseCallback callback = new PaymentTokenResponseCallback(activity);
        HashMap<String, String> params = new HashMap<>();
        d0_2.d(params, "user", "nonce", "");
        params.put("password", "");
        params.put("billType", "domainBill");
        params.put("requestType", "billPayment");
        HelperUtils.putPairs(params, "paymentToken", "", "amount", "")
                .sendRequest("api/v2/btclBillPayment.jsp", params, callback, false);
    }
}

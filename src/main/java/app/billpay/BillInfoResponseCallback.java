/*
 * Handles the server's reply to a bill-information request for a token. On failure it hides the
 * progress indicator and reports an error. On success it parses the JSON and stores
 * totalPayableAmt on the activity for the later payment requests. When errorCode is "200" it shows
 * a Bill Info dialog whose Pay Now button hands off to PayNowListener. Any other code shows msg,
 * or "Not payable" when msg is empty.
 */
package app.billpay;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.a2_2;

import app.dialog.DialogFactory;

import com.elvalio.itelmobiledialer.billPay.DomainBillActivity;

import network.ResponseCallback;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class BillInfoResponseCallback implements ResponseCallback {
    public final DomainBillActivity activity;

    public BillInfoResponseCallback(DomainBillActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String s) {
        DomainBillActivity.hideProgress(activity);
        Timber.i("onFailed " + s);
        DomainBillActivity.showResult(
                activity,
                "Error",
                "Could not fetch bill information for this token. Please check token and try again"
        );
    }

    @Override
    public void onSuccess(String resp) {
        Timber.i(a2_2.b("onSuccess  ", resp));
        DomainBillActivity.hideProgress(activity);

        StringBuilder builder = new StringBuilder();
        String errorCode, msg;
        // Empty defaults keep both non-null after a JSONException, so the check below then falls
        // through to the not-payable result.
        errorCode = msg = "";
        try {
            JSONObject json = new JSONObject(resp);
            if (json.has("totalPayableAmt")) {
                // Stored before the dialog opens because the token and OTP requests read it back
                // as the amount to pay.
                activity.totalPayableAmt = json.getString("totalPayableAmt");
                builder.append("totalPayableAmt: ").append(activity.totalPayableAmt);
            }
            if (json.has("vatAmt")) builder.append("\nvatAmt: ").append(json.getString("vatAmt"));
            if (json.has("serviceName"))
                builder.append("\nserviceName: ").append(json.getString("serviceName"));
            if (json.has("clientEmail"))
                builder.append("\nclientEmail: ").append(json.getString("clientEmail"));

            // Read after the display fields, so a parse error earlier leaves errorCode empty even
            // if the reply held one.
            errorCode = json.has("errorCode") ? json.getString("errorCode") : "";
            msg = json.has("msg") ? json.getString("msg") : "";
        } catch (JSONException e) {
            e.printStackTrace();
        }

        // For {"errorCode":"200","totalPayableAmt":"150","vatAmt":"15"} the dialog text is
        // "totalPayableAmt: 150" then "vatAmt: 15" on the next line.
        if (errorCode.equalsIgnoreCase("200")) {
            AlertDialog.Builder dialogBuilder = DialogFactory.createDialog(activity);
            dialogBuilder.setTitle("Bill Info");
            dialogBuilder.setMessage(builder.toString());
            dialogBuilder.setPositiveButton("Pay Now", new PayNowListener(activity));
            dialogBuilder.setNegativeButton("Cancel", new DismissCancelListener(activity));
            AlertDialog dialog = dialogBuilder.create();
            dialog.setOnShowListener(new DialogButtonColorListener(activity, dialog));
            dialog.setCanceledOnTouchOutside(false);
            dialog.show();
        } else {
            if (msg.length() <= 0) msg = "Not payable";
            DomainBillActivity.showResult(activity, "Bill Pay", msg);
        }
    }
}

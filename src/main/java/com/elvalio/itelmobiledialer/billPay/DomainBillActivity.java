package com.elvalio.itelmobiledialer.billPay;

import android.app.ProgressDialog;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.HashMap;

import app.account2.UserSession;
import app.billpay.BillInfoResponseCallback;
import app.billpay.DismissDialogListener;
import app.billpay.OtpSubmitListener;
import app.billpay.ResetFlagCancelListener;
import app.dialog.DialogFactory;
import app.upload.HttpClient;

/**
 * Pays a domain bill by its payment token (api/v2/btclBillPayment.jsp): the bill is looked up
 * first, then paid; a payment that answers status 199 asks for an OTP and is sent again with it.
 */
public class DomainBillActivity extends BaseActivity {
    public ProgressDialog progressDialog;
    public String paymentToken = "";
    public String totalPayableAmt = "";
    public String nonce = "";
    // Set while a bill's request and its result dialog are under way, so a second tap waits.
    public boolean resetFlag = false;
    public EditText tokenInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_domain_bill);
        tokenInput = findViewById(R.id.domainBillText);
        findViewById(R.id.billPaySubmit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                requestBillInfo();
            }
        });
    }

    public void requestBillInfo() {
        String token = tokenInput.getText().toString().trim();
        if (token.isEmpty()) {
            Toast.makeText(this, R.string.please_enter_token, Toast.LENGTH_SHORT).show();
            return;
        }
        if (resetFlag) {
            return;
        }
        resetFlag = true;
        paymentToken = token;
        progressDialog = ProgressDialog.show(this, "", getString(R.string.please_wait), true);
        HashMap<String, String> params = new HashMap<>();
        params.put("user", UserSession.getUsername());
        params.put("billType", "domainBill");
        params.put("requestType", "billInfo");
        params.put("paymentToken", paymentToken);
        HttpClient.getInstance().sendRequest("api/v2/btclBillPayment.jsp", params, new BillInfoResponseCallback(this), false);
    }

    public static void hideProgress(final DomainBillActivity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.progressDialog != null && activity.progressDialog.isShowing()) {
                    activity.progressDialog.dismiss();
                }
            }
        });
    }

    public static void showResult(final DomainBillActivity activity, final String title, final String message) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (activity.isFinishing()) {
                    return;
                }
                DialogFactory.createDialog(activity)
                        .setTitle(title)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(R.string.ok, new ResetFlagCancelListener(activity))
                        .create()
                        .show();
            }
        });
    }

    /** The payment needs the OTP the server has sent: ask for it and pay again with it. */
    public static void handleRetry(final DomainBillActivity activity) {
        activity.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                View view = activity.getLayoutInflater().inflate(R.layout.dialog_bill_pay_otp, null);
                EditText otpInput = view.findViewById(R.id.etOtp);
                AlertDialog dialog = DialogFactory.createDialog(activity).setView(view).setCancelable(false).create();
                view.findViewById(R.id.btnSubmitOtp).setOnClickListener(new OtpSubmitListener(activity, dialog, otpInput));
                view.findViewById(R.id.btnCancelOtp).setOnClickListener(new DismissDialogListener(activity, dialog));
                dialog.setOnDismissListener(d -> activity.resetFlag = false);
                dialog.show();
            }
        });
    }
}

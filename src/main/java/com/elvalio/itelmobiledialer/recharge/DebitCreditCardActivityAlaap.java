/*
 * Lets the user top up by debit or credit card. The amount field's watcher enables the submit
 * button whenever the field holds text. onConfrim logs an analytics event and, when GPS checks are
 * on and the dialer is not yet active, shows an alert and sends nothing. Otherwise it makes a
 * two-step exchange: a POST to the payment API with empty credentials returns a nonce, then a web
 * view posts the nonce, a password hash built from it and the amount to the same API path. The
 * balance is read from UserSession once, in onCreate.
 */
package com.elvalio.itelmobiledialer.recharge;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import app.account2.UserSession;
import app.dashboard.actions.BaseDashboardActivity;
import app.settings.AppConfig;
import app.upload.HttpClient;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.EventLogger;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.WebViewActivity;

import java.util.HashMap;

import network.ResponseCallback;

import analytics.EventParam;

import org.json.JSONException;
import org.json.JSONObject;

import timber.log.Timber;

public class DebitCreditCardActivityAlaap  extends BaseActivity {

    public TextView balanceText;
    public EditText amountField;
    public Button submitButton;
    public Toolbar toolbar;
    public static final int DEFAULT_CODE=0x0000;

    /**
     * The enabled state and the look change together. submitButton must already be assigned, which
     * onCreate does before the watcher can fire.
     */
    public static void setSubmitEnabled(DebitCreditCardActivityAlaap context, boolean status) {
        if(status) {
            context.submitButton.setEnabled(true);
            context.submitButton.setBackgroundResource(R.drawable.round_button_bg);
            context.submitButton.setTextColor(context.getResources().getColor(R.color.white));
        } else {
            context.submitButton.setEnabled(false);
            context.submitButton.setBackgroundResource(R.drawable.ic_continue_down);
            context.submitButton.setTextColor(context.getResources().getColor(R.color.green));
        }
    }

    public void onConfrim(View view) {

        // Trimmed here but not in the watcher, so an amount of only spaces enables the button yet
        // ends in the "Please enter amount" toast.
        if(amountField.getText().toString().trim().length() > 0) {

            EventLogger.getInstance(this).logEvent("RechargeByCreditDebit", new EventParam("username", UserSession.getUsername()));


            // dialerActive is a shared static flag. While it is false and GPS checks are on, no
            // request is sent.
            if (AppConfig.gpsEnabled && !BaseDashboardActivity.dialerActive) {
                PhoneNumberFormatter.showAlertDialog(DebitCreditCardActivityAlaap.this, "", getString(R.string.gps_alert_message_to_get_service));
            } else {

                ResponseCallback responseCallback = new ResponseCallback() {
                    @Override
                    public void onFailed(String s) {
                        Timber.i("onFailed s " + s);
                        Toast.makeText(DebitCreditCardActivityAlaap.this, "Error rsponse from server", Toast.LENGTH_LONG).show();
                    }

                    @Override
                    public void
                    onSuccess(String s) {
                        Timber.i("onSuccess s " + s);

                        // nonce stays null when the body is not JSON or has no nonce key, and both
                        // cases lead to the error toast below.
                        String nonce = null;
                        try {
                            JSONObject jsonObject = new JSONObject(s);
                            if (jsonObject.has("nonce")) {
                                nonce = jsonObject.getString("nonce");
                            }
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }

                        Timber.i("onSuccess nonce " + nonce);
                        if (nonce != null) {

                            // The stored password is not sent as is:
                            // PhoneNumberFormatter.hashPassword combines it with the nonce and the
                            // username. The amount is read when the response arrives, so an edit
                            // made while waiting is the amount that gets paid.
                            String data = "user=" + UserSession.getUsername() + "&password=" + PhoneNumberFormatter.hashPassword(nonce, UserSession.getUsername(), UserSession.getPassword())
                                    + "&nonce=" + nonce + "&type=sslcommerz&amount=" + amountField.getText().toString().trim();

                            WebViewActivity.startWithUrlParameters(DebitCreditCardActivityAlaap.this, DialerService.apiBaseUrl + "api/v2/paymentAPI.jsp?", null, data, getString(R.string.debit_credit_card), false);
                        } else {
                            Toast.makeText(DebitCreditCardActivityAlaap.this, "Error rsponse from server", Toast.LENGTH_LONG).show();
                        }
                    }
                };

                // This first call only fetches a nonce, so the credential and amount fields are
                // sent empty. The type string equals the value of ITelPaymentApiType.SSLCOMMERZ.
                HashMap<String, String> params = new HashMap<>();
                params.put("user", "");
                params.put("password", "");
                params.put("nonce", "");
                params.put("type", "sslcommerz");
                params.put("amount", "");
                HttpClient.getInstance().postRequest("api/v2/paymentAPI.jsp", params, responseCallback, false);

            }

        } else {
            Toast.makeText(DebitCreditCardActivityAlaap.this, "Please enter amount to recharge", Toast.LENGTH_SHORT).show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_debit_credit_card_alaap);

        submitButton = findViewById(R.id.debitCreditSubmitButton);

        amountField = findViewById(R.id.etAmount);
        amountField.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // The length is not trimmed, so any character, a space included, enables submit,
                // and clearing the field disables it.
                if(s.toString().length() > 0) {
                    setSubmitEnabled(DebitCreditCardActivityAlaap.this, true);
                } else {
                    setSubmitEnabled(DebitCreditCardActivityAlaap.this, false);
                }
            }
        });

        balanceText = findViewById(R.id.balance_text);
        String balance = UserSession.getBalance();
        // An empty stored balance is shown as zero, with the same currency sign these screens use
        // elsewhere.
        balance = "".equals(balance) ? "৳0.00" : "৳" + balance;
        balanceText.setText(balance);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.debit_credit_card));
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(getString(R.string.debit_credit_card));
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar's up arrow behaves like the back button.
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

}

/*
 * Card recharge screen. The user enters an amount, and onSubmit hands it to a RechargeProcessor
 * together with the session credentials and rechargeUrl, then clears the field. balanceReceiver is
 * registered in onCreate and removed in onDestroy, and it refreshes the shown balance when a local
 * balance-update broadcast arrives. When AppConfig.gpsEnabled is set the activity also listens for
 * GPS events. A COUNTRY_DETECT_SUCCESS sets BaseDashboardActivity.dialerActive, the flag onSubmit
 * checks before it allows a recharge.
 */
package com.elvalio.itelmobiledialer.recharge;

import broadcast.LocalBroadcast;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.lifecycle.n0_2;

import app.account2.UserSession;
import app.dashboard.actions.BaseDashboardActivity;
import app.settings.AppConfig;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.gps.GPSEvent;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.EventLogger;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import geocode.GpsEventListener;
import geocode.GpsListenerRegistry;
import geocode.GpsServiceProvider;

import analytics.EventParam;

import payment.AmountTextWatcher;
import recharge.HomeNavigator;
import recharge.RechargeProcessor;

public class RechargeCardActivity  extends BaseActivity implements HomeNavigator, GpsEventListener {

    public TextView balanceText;

    public EditText amountField;
    /**
     * Built once when the activity is constructed, so later changes to DialerService.apiBaseUrl
     * do not reach this URL.
     */
    public String rechargeUrl= DialerService.apiBaseUrl+"/api/addFundAPI.jsp?";
    public Button submitButton;
    public Toolbar toolbar;

    /**
     * Same toggle as on the card payment screen. submitButton must be set first, which onCreate
     * does just before it attaches the watcher.
     */
    public static void setSubmitEnabled(RechargeCardActivity context, boolean status) {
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

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recharge_card_alaap);

        toolbar = findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.recharge_card));
        setSupportActionBar(toolbar);

        ActionBar ab = getSupportActionBar();
        if (ab != null) {
            ab.setDisplayShowHomeEnabled(true);
            ab.setDisplayHomeAsUpEnabled(true);
            ab.setTitle(getString(R.string.recharge_card));
        }

        submitButton = findViewById(R.id.rechargeCardSubmitButton);

        amountField = findViewById(R.id.etAmount);
        amountField.addTextChangedListener(new AmountTextWatcher(this));

        balanceText = findViewById(R.id.balance_text);
        String balance = UserSession.getBalance();
        balance = "".equals(balance) ? "৳0.00" : "৳" + balance;
        balanceText.setText(balance);

        // Listens on both the dashboard and the dialpad actions. The unregister in onDestroy must
        // use this same receiver instance.
        IntentFilter intentFilter = new IntentFilter("com.elvalio.itelmobiledialer.dashboardintent");
        intentFilter.addAction("com.elvalio.dialer.dialpad_intent_filter");
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).registerReceiver(balanceReceiver, intentFilter);

        // The listener is added and removed under the same AppConfig.gpsEnabled test, so the flag
        // must keep one value for the activity's lifetime for the two calls to pair up.
        if (AppConfig.gpsEnabled) {
            GpsListenerRegistry.getInstance().addListener(this);
            GpsServiceProvider.getInstance(this).checkAvailability();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (AppConfig.gpsEnabled) {
            GpsListenerRegistry.getInstance().removeListener(this);
        }
        androidx.localbroadcastmanager.content.LocalBroadcastManager.getInstance(this).unregisterReceiver(balanceReceiver);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }

    public void onSubmit(View view) {

        // The length check is untrimmed, so spaces alone pass and are sent as the amount.
        if(amountField.getText().length() == 0)
            return;

        EventLogger.getInstance(this).logEvent("RechargeByCard", new EventParam("username", UserSession.getUsername()));


        // GPS-gated builds show an alert and stop here until a country is detected (see
        // onGpsEvent) or dialerActive is set some other way.
        if (AppConfig.gpsEnabled && !BaseDashboardActivity.dialerActive) {
            PhoneNumberFormatter.showAlertDialog(RechargeCardActivity.this, "", getString(R.string.gps_alert_message_to_get_service));
            return;
        }

        RechargeProcessor processor = new RechargeProcessor(this, this);
        // The amount string is read before the next line clears the field, so clearing does not
        // affect the request.
        processor.startRecharge(rechargeUrl, UserSession.getUsername(), UserSession.getPassword(), amountField.getText().toString(), "");
        amountField.setText("");

    }

    /**
     * Reads the balance from UserSession, not from the intent. Registration-image messages are
     * dropped first, even when they also carry the balance key. Here the amount is shown after "৳
     * " with a space, unlike the format onCreate uses.
     */
    public BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {

            Bundle bundle=intent.getExtras();
            if(bundle == null) return;

            if(bundle.containsKey("com.elvalio.itelmobiledialer.message.update_registration_image")) {
                return;
            }

            //update balance
            if(bundle.containsKey("com.elvalio.itelmobiledialer.message.update_balance")) {
                if(balanceText != null) {
                    String balance ="৳ " + UserSession.getBalance();
                    balanceText.setText(balance);
                }
            }

        }
    };

    /**
     * COUNTRY_DETECT_SUCCESS sets the two shared flags and then falls through to the default
     * break. Every event, handled or not, returns false.
     */
    @Override
    public boolean onGpsEvent(GPSEvent event) {
        switch (event) {
            case COUNTRY_DETECT_SUCCESS:
                BaseDashboardActivity.dialerActive = true;
                BaseDashboardActivity.serviceRunning = false;
            default:
                break;
        }
        return false;
    }

    /**
     * Does nothing, so calls made through the HomeNavigator interface leave this screen open.
     */
    @Override
    public void navigateHome(n0_2 recipient) {
        return;
    }
}

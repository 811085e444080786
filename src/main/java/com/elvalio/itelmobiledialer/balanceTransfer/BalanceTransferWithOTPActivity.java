/*
 * Transfers balance after a confirmation step, while showing the current balance and keeping it
 * current. onCreate binds the fixed alaap layout and gives each input its own watcher. It also
 * registers balanceReceiver with the local broadcast manager and, when AppConfig.gpsEnabled is
 * set, a GPS listener; onDestroy undoes both registrations. The static helpers take the activity
 * explicitly so the watcher and listener classes can call them: setTransferButtonState restyles
 * the button, showAlert reports results, and submitTransfer validates input, shows a progress
 * dialog and posts the request. The reply goes to a NonceTransferCallback that carries the
 * receiver, the amount and an OtpTransferResponseCallback.
 */
package com.elvalio.itelmobiledialer.balanceTransfer;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import app.account2.UserSession;

import analytics.EventParam;

import balancetransfer.AmountTextWatcher;
import balancetransfer.BalanceFieldsTextWatcher;
import balancetransfer.DismissListenerSecond;
import balancetransfer.OtpTransferResponseCallback;
import balancetransfer.TransferConfirmClickListener;

import broadcast.LocalBroadcast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.gps.GPSEvent;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.EventLogger;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import app.dashboard.actions.BaseDashboardActivity;

import app.dialog.DialogFactory;

import net.teldatro.AddFundClient;
import net.teldatro.NonceTransferCallback;

import geocode.GpsEventListener;
import geocode.GpsListenerRegistry;
import geocode.GpsServiceProvider;

import java.util.HashMap;

import app.settings.AppConfig;

import timber.log.Timber;

import app.upload.HttpClient;

public class BalanceTransferWithOTPActivity extends BaseActivity  implements GpsEventListener {

    public EditText receiverInput;
    public EditText amountInput;
    public TextView balanceText;

    public Button transferButton;
    public String amountText;
    public String receiverNumber;
    public ProgressDialog progressDialog;
    /**
     * Ignores intents without extras. It also returns early for any bundle carrying the
     * registration-image key, even if the bundle also holds the balance key. Only then does it
     * re-read the balance from UserSession; a bundle with both keys leaves the shown balance
     * unchanged.
     */
    public BroadcastReceiver balanceReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Bundle intentBundle = intent.getExtras();
            if (intentBundle == null) {
                return;
            }

            if (intentBundle.containsKey("com.elvalio.itelmobiledialer.message.update_registration_image")) {
                return;
            }

            if (intentBundle.containsKey("com.elvalio.itelmobiledialer.message.update_balance")) {
                if (balanceText != null) {
                    String balanceStr = "\u09F3 " + UserSession.getBalance();
                    balanceText.setText(balanceStr);
                }
            }
        }
    };

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // This layout is always used, whatever GUI type is configured.
        setContentView(R.layout.activity_balance_transfer_base_alaap);

        ToolbarHelper.setupToolbar(this, getBaseContext().getResources().getString(R.string.balanceTransfer), true);

        ((TextView)findViewById(R.id.alaapNumberTV)).setText(getBaseContext().getResources().getString(R.string.app_number));
        ((TextView) findViewById(R.id.amountTV)).setText(getBaseContext().getResources().getString(R.string.amount_taka));

        String balanceStr = "\u09F3 " + UserSession.getBalance();
        balanceText = findViewById(R.id.balance_text);
        balanceText.setText(balanceStr);

        transferButton = findViewById(R.id.bTransfer);
        transferButton.setText(getBaseContext().getResources().getString(R.string.submit_button));
        // Only the enabled flag is cleared here; the disabled background and text colour that
        // setTransferButtonState applies come into effect on its first call.
        transferButton.setEnabled(false);


        receiverInput = findViewById(R.id.etReceiver);
        amountInput = findViewById(R.id.etAmount);

        // The receiver field gets AmountTextWatcher and the amount field gets
        // BalanceFieldsTextWatcher; each is built with this activity.
        receiverInput.addTextChangedListener(new AmountTextWatcher(this));
        amountInput.addTextChangedListener(new BalanceFieldsTextWatcher(this));
        findViewById(R.id.bTransfer).setOnClickListener(new TransferConfirmClickListener(this));

        // The filter accepts two actions, and the receiver tells messages apart by their extras,
        // not by action.
        IntentFilter filter = new IntentFilter("com.elvalio.itelmobiledialer.dashboardintent");
        filter.addAction("com.elvalio.dialer.dialpad_intent_filter");

        // Paired with the unregister call in onDestroy, so the receiver never outlives the
        // activity's lifecycle.
        LocalBroadcast.getInstance(this).registerReceiver(balanceReceiver, filter);

        if (AppConfig.gpsEnabled) {
            GpsListenerRegistry.getInstance().addListener(this);
            GpsServiceProvider.getInstance(this).checkAvailability();
        }
    }


    @Override
    public void onDestroy() {
        super.onDestroy();
        LocalBroadcast.getInstance(this).unregisterReceiver(balanceReceiver);
        // Removal checks the same flag as registration in onCreate, so the two stay matched while
        // the flag is unchanged.
        if (AppConfig.gpsEnabled) {
            GpsListenerRegistry.getInstance().removeListener(this);
        }
    }


    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }



    public static final int initialState = 0;

    /**
     * Enabled state, background and text colour always change together. It needs transferButton
     * bound, so it can only run after onCreate.
     */
    public static void setTransferButtonState(BalanceTransferWithOTPActivity activity , boolean active) {

        if (active) {
            activity.transferButton.setEnabled(true);
            activity.transferButton.setBackgroundResource(R.drawable.round_button_bg);
            activity.transferButton.setTextColor(activity.getResources().getColor(R.color.white));
        }
        else {
            activity.transferButton.setEnabled(false);
            activity.transferButton.setBackgroundResource(R.drawable.ic_continue_down);
            activity.transferButton.setTextColor(activity.getResources().getColor(R.color.green));
        }

    }
    /**
     * Any exception while building or showing the dialog is caught and printed, so callers carry
     * on. The OK button's DismissListenerSecond receives the activity.
     */
    public static void showAlert(final BalanceTransferWithOTPActivity activity, final String message) {

        try {
            AlertDialog.Builder builder = DialogFactory.createDialog(activity);

            builder.setMessage(message);
            DismissListenerSecond listener = new DismissListenerSecond(activity);
            builder.setPositiveButton("OK", listener);

            Timber.d("Showing alert dialog: "+message);
            builder.create().show();
        }
    catch (Exception e){
            e.printStackTrace();
        }
    }

    /**
     * The event is logged before validation, so attempts that are rejected are logged too. If a.a
     * returns 0 for either input, only a toast appears and no request is sent.
     */
    public static void submitTransfer(BalanceTransferWithOTPActivity activity) {
        EventLogger.getInstance(activity).logEvent("BalanceTransfer", new EventParam("username", UserSession.getUsername()));
        if (com.google.android.gms.measurement.internal.a.a(activity.receiverInput) == 0 || com.google.android.gms.measurement.internal.a.a(activity.amountInput) == 0) {
            Toast.makeText(activity, "Please enter all information", Toast.LENGTH_LONG).show();
        }
        else {
            // Raw, untrimmed text is stored on the activity's fields, which the response side can
            // read.
            activity.receiverNumber = activity.receiverInput.getText().toString();
            activity.amountText = activity.amountInput.getText().toString();

            // The progress dialog cannot be cancelled and is not dismissed in this method.
            activity.showProgress("Please wait...");
            AddFundClient addFundClient = AddFundClient.getInstance();

            NonceTransferCallback transferCallback;
            transferCallback = new NonceTransferCallback(addFundClient, activity.receiverNumber, activity.amountText, new OtpTransferResponseCallback(activity));

            // The body carries only the user name and request type; the receiver and amount travel
            // inside transferCallback.
            HashMap<String, String> postBody = new HashMap<String, String>();
            postBody.put("user", UserSession.getUsername());
            postBody.put("type", "balanceTransfer");
            String api_url = AddFundClient.addFundPath;
            HttpClient.getInstance().postRequest(api_url, postBody, transferCallback, false);
        }
    }
    /**
     * Each call replaces the progressDialog reference, so only the newest dialog remains reachable
     * through the field.
     */
    public final void showProgress(String message) {
        try {
            progressDialog = new ProgressDialog(this);
            progressDialog.setMessage(message);
            progressDialog.setIndeterminate(true);
            progressDialog.setCancelable(false);
            progressDialog.show();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Only COUNTRY_DETECT_SUCCESS changes state, by setting the two static dashboard flags; every
     * event returns false.
     */
    @Override
    public boolean onGpsEvent(GPSEvent gpsEvent) {
        switch (gpsEvent) {

            case COUNTRY_DETECT_SUCCESS: {
                BaseDashboardActivity.dialerActive = true;
                BaseDashboardActivity.serviceRunning = false;
            }
            break;
            default:
                break;
        }
        return false;
    }
}

package com.elvalio.itelmobiledialer.topup;

import android.app.ProgressDialog;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.ArrayAdapter;
import android.widget.EditText;
import android.widget.Spinner;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.editProfile.ViewClickDispatcher;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.ArrayList;

import app.account2.UserSession;
import app.topup.net.OperatorInfo;
import app.topup.net.OperatorListClickListener;
import app.topup.net.OperatorSelectionListener;
import app.topup.net.PacketBuilder;
import app.topup.net.TopUpAmountClickListener;
import app.topup.net.TopUpConnection;
import dialer.input.DialerClickListener;
import timber.log.Timber;

/**
 * Mobile airtime top-up form: country, then operator and plan, then number and amount. Each step
 * is a request on the top-up server's socket; the answers come back as broadcasts from
 * TopUpConnection.
 */
public class MobileTopUpActivity extends BaseActivity {
    // The top-up server's address is a setting (DialerPreference), never a fixed host.
    public static final String PREF_HOST = "topup_host";
    public static final String PREF_PORT = "topup_port";

    public TopUpConnection connection;
    public TopUpConnection topUpConnection;
    public Handler handler = new Handler(Looper.getMainLooper());

    public Spinner countrySpinner;
    public Spinner operatorSpinner;
    public Spinner planSpinner;
    public Spinner amountSpinner;
    public EditText mobileNumberInput;
    public EditText phoneNumberInput;
    public EditText amountInput;
    public View countryStepView;
    public View operatorStepView;
    public View amountStepView;
    public int selectedOperatorIndex = 0;

    public final BroadcastReceiver responseReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onServerResponse(intent.getAction());
        }
    };

    /** Points the connection at the configured server and the signed-in user. */
    public static void applySettings() {
        TopUpConnection.host = UserSession.getString(PREF_HOST, TopUpConnection.host);
        try {
            TopUpConnection.port = Integer.parseInt(UserSession.getString(PREF_PORT, String.valueOf(TopUpConnection.port)));
        } catch (NumberFormatException e) {
            Timber.e("bad top-up port setting");
        }
        TopUpConnection.userName = UserSession.getUsername();
        TopUpConnection.salt = UserSession.getPassword();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.mtu_main);
        applySettings();
        connection = TopUpConnection.getInstance(this);
        topUpConnection = connection;

        countrySpinner = findViewById(R.id.topup_country);
        operatorSpinner = findViewById(R.id.topup_operator);
        planSpinner = findViewById(R.id.topup_service_type);
        amountSpinner = planSpinner;
        mobileNumberInput = findViewById(R.id.tvMobileNumber);
        phoneNumberInput = mobileNumberInput;
        amountInput = findViewById(R.id.tvAmount);
        countryStepView = findViewById(R.id.button_next);
        operatorStepView = findViewById(R.id.lower_layout);
        amountStepView = findViewById(R.id.button_continue);
        operatorStepView.setVisibility(View.GONE);
        amountStepView.setVisibility(View.GONE);

        countryStepView.setOnClickListener(new OperatorListClickListener(this));
        amountStepView.setOnClickListener(new TopUpAmountClickListener(this));
        operatorSpinner.setOnItemSelectedListener(new OperatorSelectionListener(this));
        findViewById(R.id.bPickContact).setOnClickListener(new DialerClickListener(this, 3));
        findViewById(R.id.bSelfNumber).setOnClickListener(new ViewClickDispatcher(this, 7));

        IntentFilter filter = new IntentFilter();
        filter.addAction("com.elvalio.itelmobiledialer.topup.TOP_UP_COUNTRY_LIST");
        filter.addAction("com.elvalio.itelmobiledialer.topup.TOP_UP_OPERATOR_LIST");
        filter.addAction("com.elvalio.itelmobiledialer.topup.TOP_UP_AMOUNT");
        filter.addAction("com.elvalio.itelmobiledialer.topup.LOGIN_FAILED");
        registerReceiver(responseReceiver, filter);

        new CountryListTask().execute("");
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(responseReceiver);
        super.onDestroy();
    }

    public void onServerResponse(String action) {
        TopUpConnection.progressDialog.dismiss();
        if ("com.elvalio.itelmobiledialer.topup.TOP_UP_COUNTRY_LIST".equals(action)) {
            countrySpinner.setAdapter(namesAdapter(connection.countryResponse.countries));
        } else if ("com.elvalio.itelmobiledialer.topup.TOP_UP_OPERATOR_LIST".equals(action)) {
            operatorSpinner.setAdapter(namesAdapter(connection.operatorResponse.operators));
        } else if ("com.elvalio.itelmobiledialer.topup.TOP_UP_AMOUNT".equals(action)) {
            Intent intent = new Intent(this, ConfirmTopUpActivity.class);
            intent.putExtra(ConfirmTopUpActivity.EXTRA_PHONE_NUMBER, phoneNumberInput.getText().toString());
            intent.putExtra(ConfirmTopUpActivity.EXTRA_OPERATOR_INDEX, selectedOperatorIndex);
            intent.putExtra(ConfirmTopUpActivity.EXTRA_COUNTRY, String.valueOf(countrySpinner.getSelectedItem()));
            intent.putExtra(ConfirmTopUpActivity.EXTRA_SERVICE_TYPE, String.valueOf(planSpinner.getSelectedItem()));
            startActivity(intent);
        } else {
            Toast.makeText(this, R.string.login_failed, Toast.LENGTH_LONG).show();
            finish();
        }
    }

    private ArrayAdapter<String> namesAdapter(ArrayList<OperatorInfo> items) {
        ArrayList<String> names = new ArrayList<>();
        for (OperatorInfo item : items) {
            names.add(item.name);
        }
        ArrayAdapter<String> adapter = new ArrayAdapter<>(this, android.R.layout.simple_spinner_item, names);
        adapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
        return adapter;
    }

    // Asks the server for the countries it can top up; the answer arrives as TOP_UP_COUNTRY_LIST.
    public class CountryListTask extends AsyncTask<String, Void, Object> {
        @Override
        public void onPreExecute() {
            TopUpConnection.progressDialog.dismiss();
            TopUpConnection.progressDialog = ProgressDialog.show(MobileTopUpActivity.this, "", getString(R.string.please_wait));
            TopUpConnection.progressDialog.setCancelable(true);
        }

        @Override
        public Object doInBackground(String... params) {
            if (!connection.isConnected()) {
                connection.connect();
            }
            if (connection.isConnected()) {
                Timber.v("sendTopupCountryListRequest ");
                PacketBuilder packet = new PacketBuilder(0x010A);
                packet.writeHeader();
                packet.addStringField(0x0301, TopUpConnection.userName);
                try {
                    connection.socket.getOutputStream().write(PacketBuilder.copyPacket(packet.buffer));
                } catch (Exception e) {
                    e.printStackTrace();
                    Timber.e("while writing socket closed!!");
                    TopUpConnection.progressDialog.dismiss();
                    handler.post(new NotConnectedToast());
                }
            } else {
                TopUpConnection.progressDialog.dismiss();
                handler.post(new NotConnectedToast());
            }
            return null;
        }
    }

    private class NotConnectedToast implements Runnable {
        @Override
        public void run() {
            Toast.makeText(MobileTopUpActivity.this, R.string.not_connected_to_server, Toast.LENGTH_LONG).show();
        }
    }
}

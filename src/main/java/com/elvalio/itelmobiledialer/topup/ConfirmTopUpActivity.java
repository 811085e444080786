package com.elvalio.itelmobiledialer.topup;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

import androidx.databinding.DataBindingUtil;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.MultiActionClickListener3;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.appDatabase.entities.TopUpLog;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.Date;

import app.account2.UserSession;
import app.contacts.list.TabClickHandler;
import app.database.dao.TopUpLogDaoImpl;
import app.databinding.TransferConfirmBinding;
import app.topupinfo.TopUpAmountInfo;
import app.topup.net.TopUpConnection;
import app.topup.net.TopUpResult;
import timber.log.Timber;

/**
 * Shows the quote the server gave for a top-up (amount, cost) and sends the top-up when the user
 * confirms. The result is kept in the top-up log, whose report screen follows.
 */
public class ConfirmTopUpActivity extends BaseActivity {
    public static final String EXTRA_PHONE_NUMBER = "phone_number";
    public static final String EXTRA_OPERATOR_INDEX = "operator_index";
    public static final String EXTRA_COUNTRY = "country";
    public static final String EXTRA_SERVICE_TYPE = "service_type";

    public static int DEFAULT_VALUE = 0;

    public TopUpConnection topUpConnection;
    public Handler handler = new Handler(Looper.getMainLooper());
    public TransferConfirmBinding binding;
    public String phoneNumber;
    public int operatorIndex;

    public final BroadcastReceiver resultReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            onTopUpResult(topUpConnection.topUpResult);
        }
    };

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.mtu_confirm);
        topUpConnection = TopUpConnection.getInstance(this);
        phoneNumber = getIntent().getStringExtra(EXTRA_PHONE_NUMBER);
        operatorIndex = getIntent().getIntExtra(EXTRA_OPERATOR_INDEX, 0);

        TopUpAmountInfo quote = topUpConnection.amountResponse;
        binding.tvCountry.setText(getIntent().getStringExtra(EXTRA_COUNTRY));
        binding.tvOperator.setText(topUpConnection.operatorResponse.operators.get(operatorIndex).name);
        binding.tvServiceType.setText(getIntent().getStringExtra(EXTRA_SERVICE_TYPE));
        binding.tvMobileNumber.setText(phoneNumber);
        binding.tvAmount.setText(quote.topUpAmount);
        binding.tvCost.setText(quote.orgCost + " " + quote.systemCurrency);
        binding.tvBalance.setText(UserSession.getBalance() + " " + quote.systemCurrency);
        binding.tvBalanceRemaining.setText(quote.balanceStatus);

        binding.backButton.setOnClickListener(new TabClickHandler(this, 4));
        binding.confirmButton.setOnClickListener(new MultiActionClickListener3(this, 6));

        registerReceiver(resultReceiver, new IntentFilter("com.elvalio.itelmobiledialer.topup.TOP_UP"));
    }

    @Override
    protected void onDestroy() {
        unregisterReceiver(resultReceiver);
        super.onDestroy();
    }

    public void onTopUpResult(TopUpResult result) {
        TopUpConnection.progressDialog.dismiss();
        if (result == null) {
            return;
        }
        Toast.makeText(this, result.statusMessage, Toast.LENGTH_LONG).show();
        try {
            final TopUpLog log = TopUpLog.newBuilder()
                    .withTopUpId(Integer.parseInt(result.topUpId.trim()))
                    .withNumber(phoneNumber)
                    .withAmount(topUpConnection.amountResponse.topUpAmount)
                    .withStatus(Integer.parseInt(result.statusId.trim()))
                    .withDate(new Date())
                    .build();
            new Thread(new TopUpTask(log)).start();
        } catch (NumberFormatException e) {
            // No top-up id: the server refused it, nothing to log.
            Timber.w("top-up not logged: " + result.topUpId);
        }
        // Back to the log the form was opened from, which closes the form (its receivers would
        // answer the next top-up's broadcasts too).
        startActivity(new Intent(this, TopUpLogReportActivity.class).addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP));
        finish();
    }

    /** Writes a top-up to the log table off the main thread. */
    public static class TopUpTask implements Runnable {
        public static int defaultFlag = 0;
        public final TopUpLog log;

        public TopUpTask(TopUpLog log) {
            this.log = log;
        }

        @Override
        public void run() {
            ((TopUpLogDaoImpl) AppDatabase.getInstance().topUpLogDao()).insertTopUpLog(log);
        }
    }
}

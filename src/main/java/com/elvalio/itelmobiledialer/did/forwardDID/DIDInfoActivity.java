package com.elvalio.itelmobiledialer.did.forwardDID;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.did.api.models.DID;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.HashMap;

import app.account2.UserSession;
import app.dispatch.ActivityUtils;
import app.upload.HttpClient;
import did.callbacks.BuyDidCallback;
import network.ResponseCallback;

/**
 * Details of one available DID (number, costs, restrictions) and its purchase for a monthly,
 * quarterly or yearly period. A bought DID ends this screen with RESULT_OK, which closes the
 * add-DID screen too.
 */
public class DIDInfoActivity extends BaseActivity {
    // Periods, in the order of the buy buttons; performDidAction gets the index.
    public static final String[] PERIODS = {"monthly", "quarterly", "yearly"};

    public DID didDetails;
    public ProgressDialog progressDialog;
    public boolean dialogShowing = false;
    public int countryId;
    public String cityCode;
    public String countryIso;
    public String countryDialingCode;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_did_info);
        Intent intent = getIntent();
        didDetails = (DID) intent.getSerializableExtra("did");
        countryId = intent.getIntExtra("countryID", 0);
        cityCode = String.valueOf(intent.getIntExtra("cityCode", -1));
        countryIso = intent.getStringExtra("countryISO2");
        countryDialingCode = intent.getStringExtra("countryDialingCode");

        int flag = intent.getIntExtra("flag", 0);
        if (flag != 0) {
            ActivityUtils.setDrawableResource(this, flag, (ImageView) findViewById(R.id.ivFlag));
        }
        ((TextView) findViewById(R.id.tvDidNumber)).setText(didDetails.getDidNumber());
        ((TextView) findViewById(R.id.tvSetupCost)).setText(String.valueOf(didDetails.getSetupCost()));
        ((TextView) findViewById(R.id.tvMonthlyRate)).setText(String.valueOf(didDetails.getMonthlyRate()));
        ((TextView) findViewById(R.id.tvQuarterlyRate)).setText(String.valueOf(didDetails.getQuarterlyRate()));
        ((TextView) findViewById(R.id.tvYearlyRate)).setText(String.valueOf(didDetails.getYearlyRate()));

        View restrictions = findViewById(R.id.tvRestrictions);
        String restrictionMsg = didDetails.getRestrictionMsg();
        restrictions.setVisibility(restrictionMsg == null || restrictionMsg.isEmpty() ? View.GONE : View.VISIBLE);
        restrictions.setOnClickListener(new RestrictionsClickListener(this));

        int[] buyButtons = {R.id.bBuyMonthly, R.id.bBuyQuarterly, R.id.bBuyYearly};
        for (int i = 0; i < buyButtons.length; i++) {
            final int period = i;
            findViewById(buyButtons[i]).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    confirmPurchase(period);
                }
            });
        }
    }

    public void confirmPurchase(int period) {
        if (dialogShowing) {
            return;
        }
        dialogShowing = true;
        AlertDialog dialog = new AlertDialog.Builder(this)
                .setTitle(R.string.confirm)
                .setMessage(getString(R.string.buy_did_confirmation, didDetails.getDidNumber()))
                .setPositiveButton(R.string.ok, new ConfirmDidActionListener(this, period))
                .setNegativeButton(R.string.cancel, null)
                .create();
        dialog.setOnDismissListener(new DidInfoDismissListener(this));
        dialog.show();
    }

    /**
     * Buys the DID for the period at index position of PERIODS (api/v2/didAPI.jsp, request 4;
     * 1 lists the user's DIDs, 2 the numbers of a country or city, 3 sets forwarding).
     */
    public void performDidAction(int position) {
        HashMap<String, String> params = new HashMap<>();
        params.put("serviceType", "2");
        params.put("requestType", "4");
        params.put("didNumber", didDetails.getDidNumber());
        params.put("countryID", String.valueOf(countryId));
        params.put("cityCode", cityCode);
        params.put("period", PERIODS[position]);
        HashMap<String, String> auth = new HashMap<>();
        auth.put("username", UserSession.getUserName());
        HttpClient.getInstance().post("api/v2/didAPI.jsp", params, auth, new BuyDidCallback(new BuyResult()), false);
    }

    private class BuyResult implements ResponseCallback {
        @Override
        public void onSuccess(final String response) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                    Toast.makeText(DIDInfoActivity.this, response, Toast.LENGTH_LONG).show();
                    setResult(Activity.RESULT_OK, new Intent());
                    finish();
                }
            });
        }

        @Override
        public void onFailed(final String reason) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    dismissProgress();
                    Toast.makeText(DIDInfoActivity.this, reason, Toast.LENGTH_LONG).show();
                }
            });
        }
    }

    private void dismissProgress() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }
}

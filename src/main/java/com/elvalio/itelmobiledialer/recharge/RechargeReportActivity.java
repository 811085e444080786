package com.elvalio.itelmobiledialer.recharge;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.ArrayAdapter;
import android.widget.ListView;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.text.DateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Locale;

import app.account.RechargeCallback;
import app.account2.UserSession;
import app.chat.AudioActivityDetector;
import app.upload.HttpClient;
import network.ResponseCallback;

import timber.log.Timber;

/**
 * The user's recharge history from rechargeHistoryAPI.jsp: a nonce request, then the history
 * request (RechargeCallback), one row per recharge.
 */
public class RechargeReportActivity extends BaseActivity {
    public final ArrayList<String> rows = new ArrayList<>();
    public ArrayAdapter<String> adapter;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ListView listView = new ListView(this);
        setContentView(listView);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, rows);
        listView.setAdapter(adapter);

        HashMap<String, String> params = new HashMap<>();
        params.put("user", UserSession.getUsername());
        HttpClient.getInstance().sendRequest(AudioActivityDetector.rechargeHistoryPath, params, new RechargeCallback(new ResponseCallback() {
            @Override
            public void onSuccess(String response) {
                showHistory(response);
            }

            @Override
            public void onFailed(String reason) {
                Timber.w("recharge history failed: %s", reason);
                if (!isFinishing()) {
                    Toast.makeText(RechargeReportActivity.this, R.string.something_went_wrong, Toast.LENGTH_LONG).show();
                }
            }
        }), false);
    }

    /** Each record of the reply (a JSON array, or an object holding one) as one line. */
    public final void showHistory(String response) {
        rows.clear();
        try {
            JSONArray records;
            if (response.trim().startsWith("[")) {
                records = new JSONArray(response);
            } else {
                JSONObject object = new JSONObject(response);
                records = null;
                for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
                    Object value = object.get(keys.next());
                    if (value instanceof JSONArray) {
                        records = (JSONArray) value;
                        break;
                    }
                }
                if (records == null) {
                    records = new JSONArray().put(object);
                }
            }
            for (int i = 0; i < records.length(); i++) {
                JSONObject record = records.optJSONObject(i);
                if (record == null) {
                    continue;
                }
                // One line a record: its amount, what it was (type) and when (time, epoch ms).
                rows.add(String.format(Locale.ENGLISH, "%s%.2f  %s  %s", PhoneNumberFormatter.getCurrencyCode(),
                        record.optDouble("amount"), record.optString("type"),
                        DateFormat.getDateTimeInstance(DateFormat.MEDIUM, DateFormat.SHORT).format(new Date(record.optLong("time")))));
            }
        } catch (Exception e) {
            Timber.w(e, "recharge history could not be read");
            rows.add(response);
        }
        adapter.notifyDataSetChanged();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            finish();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}

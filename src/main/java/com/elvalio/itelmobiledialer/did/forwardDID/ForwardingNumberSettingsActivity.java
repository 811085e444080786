package com.elvalio.itelmobiledialer.did.forwardDID;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.InputType;
import android.text.TextUtils;
import android.view.MenuItem;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.did.api.models.DID;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

/**
 * Asks for the number calls to a DID are forwarded to. The DID comes in the "did" extra; its
 * current forwarding number fills the field. Save returns RESULT_OK with the number typed (digits
 * and an optional leading "+") as the result Intent's data; DidForwardingFragment cleans it and
 * sends it to the server. Back returns RESULT_CANCELED.
 */
public class ForwardingNumberSettingsActivity extends AppCompatActivity {
    public DID did;
    public EditText numberField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        did = (DID) getIntent().getSerializableExtra("did");

        int pad = Math.round(16 * getResources().getDisplayMetrics().density);
        LinearLayout root = new LinearLayout(this);
        root.setOrientation(LinearLayout.VERTICAL);
        root.setPadding(pad, pad, pad, pad);

        TextView label = new TextView(this);
        String didNumber = did == null ? "" : did.getDidNumber();
        label.setText(getString(R.string.forward_to) + (TextUtils.isEmpty(didNumber) ? "" : " (" + didNumber + ")"));
        root.addView(label);

        numberField = new EditText(this);
        numberField.setSingleLine(true);
        numberField.setInputType(InputType.TYPE_CLASS_PHONE);
        numberField.setHint(R.string.call_forwarding_insert_a_number);
        if (did != null && !TextUtils.isEmpty(did.getForwardedNumber())) {
            numberField.setText(did.getForwardedNumber());
            numberField.setSelection(numberField.length());
        }
        root.addView(numberField, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));

        Button save = new Button(this);
        save.setText(R.string.save);
        save.setOnClickListener(v -> save());
        root.addView(save);
        setContentView(root);

        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.call_forwarding);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
    }

    public void save() {
        String typed = numberField.getText().toString().trim();
        String digits = PhoneNumberFormatter.cleanNumber(typed);
        if (TextUtils.isEmpty(digits)) {
            Toast.makeText(this, R.string.please_enter_number_first, Toast.LENGTH_SHORT).show();
            return;
        }
        String number = (typed.startsWith("+") ? "+" : "") + digits;
        Intent result = new Intent();
        result.setData(Uri.parse(number));
        setResult(Activity.RESULT_OK, result);
        finish();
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

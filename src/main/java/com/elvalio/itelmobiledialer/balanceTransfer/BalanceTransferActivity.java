/*
 * Collects a receiver number and an amount, and keeps the transfer button disabled and dimmed
 * until both fields hold non-blank text. onCreate picks one of several layouts from the static
 * ScreenGuiConfig.guiType, binds the views and attaches one shared watcher to both fields. It then
 * hands the contact-pick and transfer clicks to listener objects that receive this activity and
 * code 0. showMessage and requestAmount are public entry points for those helpers: the first shows
 * a result dialog, the second fills the amount and schedules a deferred task.
 */
package com.elvalio.itelmobiledialer.balanceTransfer;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.MenuItem;
import android.view.View;
import android.widget.EditText;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import balancetransfer.ActionClickListener;
import balancetransfer.ButtonClickListener;
import balancetransfer.DeferredTaskRunnable;
import balancetransfer.DismissDialogListener;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import app.dialog.DialogFactory;

import kotlin.text.StringsKt;

import app.settings.ScreenGuiConfig;

public final class BalanceTransferActivity extends BaseActivity {

    public EditText etReceiver;
    public EditText etAmount;
    public View bPickFromContact;
    public View bTransfer;
    public ProgressBar progressBar;
    /**
     * Shared by both fields, so each edit re-reads both fields rather than only the one that
     * changed; for example, receiver "  " trims to empty, so the button stays disabled at alpha
     * 0.6 whatever the amount holds.
     */
    public final TextWatcher textWatcher = new TextWatcher() {
        public void beforeTextChanged(final CharSequence s, final int start, final int count, final int after) {
        }

        public void onTextChanged(final CharSequence s, final int start, final int before, final int count) {
            final String receiverNumber = StringsKt.trim(BalanceTransferActivity.this.etReceiver.getText().toString()).toString();
            final String amount = StringsKt.trim(BalanceTransferActivity.this.etAmount.getText().toString()).toString();
            final boolean isOK = (receiverNumber.length() > 0) && (amount.length() > 0);

            if (isOK) {
                BalanceTransferActivity.this.bTransfer.setEnabled(true);
                BalanceTransferActivity.this.bTransfer.setAlpha(1f);
                return;
            }
            BalanceTransferActivity.this.bTransfer.setEnabled(false);
            BalanceTransferActivity.this.bTransfer.setAlpha(.6f);
        }

        public void afterTextChanged(final Editable s) {
        }
    };

    /**
     * setCancelable(false) means back or an outside touch cannot dismiss the dialog, so the OK
     * button is the only exit; the close flag and this activity go to DismissDialogListener.
     */
    public final void showMessage(final String message, final boolean close) {
        final AlertDialog.Builder builder = DialogFactory.createDialog(this);
        builder.setTitle(R.string.balanceTransfer);
        builder.setMessage(message);
        builder.setPositiveButton(R.string.ok, new DismissDialogListener(close,this));
        builder.setCancelable(false);
        builder.show();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The base layout stays in use when guiType is null or is a value outside the four listed
        // cases.
        int id = R.layout.activity_balance_transfer_base;
        if (ScreenGuiConfig.guiType != null) {
            switch (ScreenGuiConfig.guiType) {
                case Adda:
                    id = R.layout.activity_balance_transfer_adda;
                    break;
                case Alaap:
                    id = R.layout.activity_balance_transfer_base_alaap;
                    break;
                case Amber:
                    id = R.layout.activity_balance_transfer_amber;
                    break;
                case Salute:
                    id = R.layout.activity_balance_transfer_salute;
                    break;
            }
        }
        setContentView(id);

        findViewById(R.id.root);
        this.etReceiver = (EditText) findViewById(R.id.etReceiver);
        this.etAmount = (EditText) findViewById(R.id.etAmount);
        this.bPickFromContact = findViewById(R.id.bPickFromContact);
        this.bTransfer = findViewById(R.id.bTransfer);
        this.progressBar = (ProgressBar) findViewById(R.id.progress);

        this.etReceiver.addTextChangedListener(this.textWatcher);
        this.etAmount.addTextChangedListener(this.textWatcher);
        // The watcher fires only on text changes, so the initial disabled, dimmed state must be
        // set by hand for the empty fields.
        this.bTransfer.setAlpha(.6f);
        this.bTransfer.setEnabled(false);

        ToolbarHelper.setupToolbar(this, this.getString(R.string.balanceTransfer), true);
        this.bPickFromContact.setOnClickListener(new ActionClickListener(this, 0));
        this.bTransfer.setOnClickListener(new ButtonClickListener(this, 0));
        String number;
        // The watcher is already attached, so setText re-runs it; with the amount still empty, the
        // button stays disabled.
        if ((number = getIntent().getStringExtra("number")) != null) {
            this.etReceiver.setText(number);
        }
    }

    /**
     * Returns true for every item, consuming all menu selections, but only the toolbar home item
     * closes the screen.
     */
    public boolean onOptionsItemSelected(final MenuItem item) {
        int id = item.getItemId();
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }

    public static final int defaultCode = 0;

    /**
     * The view must be a TextView or the cast throws; setText triggers the watcher, and the
     * DeferredTaskRunnable runs 200 ms later on etAmount's message queue.
     */
    public final void requestAmount(final View view) {
        final String amount = ((TextView) view).getText().toString();
        BalanceTransferActivity.this.etAmount.setText(amount);
        BalanceTransferActivity.this.etAmount.postDelayed(new DeferredTaskRunnable(this, 0), 200L);
    }
}

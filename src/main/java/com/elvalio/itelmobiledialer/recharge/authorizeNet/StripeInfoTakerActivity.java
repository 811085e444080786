/*
 * Shows the user's balance and takes a typed entry for a Stripe recharge, handing the button press
 * to a ClickHandler built with this activity. onCreate sets the layout and toolbar, fills the
 * balance line from UserSession, and for the STV GUI type rewrites that line and the heading
 * before setting the field hint and the button listener.
 */
package com.elvalio.itelmobiledialer.recharge.authorizeNet;

import app.settings.ScreenGuiConfig;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import emoji.picker.ClickHandler;

import app.account2.UserSession;

public class StripeInfoTakerActivity extends BaseActivity{

    public EditText amountInput;
    public TextView balanceView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.recharge_stripe_info_taker);
        ToolbarHelper.setupToolbar(this, getString(R.string.recharge_via_stripe), true);

        balanceView = findViewById(R.id.balanceText);
        // Default text shows the balance and its currency symbol.
        balanceView.setText(String.format(getResources().getString(R.string.price), UserSession.getBalance(), UserSession.getCurrencySymbol()));

        // For STV the same price format gets the currency symbol first and the formatted phone
        // number in place of the balance, and the heading text is replaced.
        if(ScreenGuiConfig.guiType == GuiType.STV) {
            balanceView.setText(String.format(getResources().getString(R.string.price), UserSession.getCurrencySymbol(), PhoneNumberFormatter.getFormattedNumber()));
            ((TextView) findViewById(R.id.headingForEditTextView)).setText(getResources().getString(R.string.enterAmountText));
        }

        amountInput = findViewById(R.id.enterAmountText);
        // The hint comes from the recharge-code string, although the field's id refers to an
        // amount.
        amountInput.setHint(getString(R.string.recharge_enter_recharge_code));

        ((Button) findViewById(R.id.addRechargeButton)).setOnClickListener(new ClickHandler(this, 5));
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();

        if(id == android.R.id.home) {
            finish();
        }

        // Home finishes the screen, and the superclass is still called and its result returned for
        // every item.
        return super.onOptionsItemSelected(item);
    }

}

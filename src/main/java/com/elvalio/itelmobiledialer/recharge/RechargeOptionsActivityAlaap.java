/*
 * Shows a fixed recharge menu whose rows are all wired, with no ContactDao flags consulted.
 * onCreate installs the toolbar as the action bar and fills each row label from string resources.
 * It then binds click listeners: the recharge card, card payment and report rows each start their
 * own activity, while the Nagad, bKash and Rocket rows only show a toast. Pressing the up arrow
 * ends the screen through onOptionsItemSelected.
 */
package com.elvalio.itelmobiledialer.recharge;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

public class RechargeOptionsActivityAlaap extends BaseActivity {
    public static final int defaultResultCode = 0;
    /**
     * Assigned in onCreate from the layout and installed as the support action bar.
     */
    public Toolbar toolbar;
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_account_recharge_alaap);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        // The title is set on the toolbar before it becomes the action bar, then set again on the
        // action bar below, both times to the recharge string.
        toolbar.setTitle(getBaseContext().getResources().getString(R.string.recharge));
        setSupportActionBar(toolbar);
        ActionBar actionBar = getSupportActionBar();
        // getSupportActionBar may return null, in which case the up arrow and action bar title are
        // not set up.
        if (actionBar != null) {
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setTitle(getBaseContext().getResources().getString(R.string.recharge));
        }
        // Labels are assigned in code from string resources, replacing any text the layout gives
        // these views.
        TextView report = (TextView) findViewById(R.id.reportText);
        report.setText(getBaseContext().getResources().getString(R.string.report));
        TextView rocket = (TextView) findViewById(R.id.rocketText);
        rocket.setText(getBaseContext().getResources().getString(R.string.rocket));
        TextView bkash = (TextView) findViewById(R.id.bkashText);
        bkash.setText(getBaseContext().getResources().getString(R.string.bKash));
        TextView nagad = (TextView) findViewById(R.id.nagadText);
        nagad.setText(getBaseContext().getResources().getString(R.string.nagad));
        TextView rechargeCard = (TextView) findViewById(R.id.rechargeCardText);
        rechargeCard.setText(getBaseContext().getResources().getString(R.string.recharge_card));
        TextView onlinePayment = (TextView) findViewById(R.id.onlinePaymentText);
        onlinePayment.setText(getBaseContext().getResources().getString(R.string.debit_credit_card));


        // Each listener starts a new activity on top of this one without finishing it, so back
        // returns here.
        findViewById(R.id.recharge_card_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RechargeOptionsActivityAlaap.this, RechargeCardActivity.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.credit_debit_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RechargeOptionsActivityAlaap.this, DebitCreditCardActivityAlaap.class);
                startActivity(intent);
            }
        });

        findViewById(R.id.recharge_report).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Intent intent = new Intent(RechargeOptionsActivityAlaap.this, RechargeReportActivity.class);
                startActivity(intent);
            }
        });
        // Nagad, bKash and Rocket open nothing yet; each click only shows a long "Coming Soon"
        // toast.
        findViewById(R.id.nagad_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(RechargeOptionsActivityAlaap.this,"Coming Soon",Toast.LENGTH_LONG).show();
            }
        });

        findViewById(R.id.bKash_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(RechargeOptionsActivityAlaap.this,"Coming Soon",Toast.LENGTH_LONG).show();
            }
        });
        findViewById(R.id.rocket_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                Toast.makeText(RechargeOptionsActivityAlaap.this,"Coming Soon",Toast.LENGTH_LONG).show();
            }
        });


  }
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The up arrow finishes the screen, and the item is still passed to super for its result.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return super.onOptionsItemSelected(item);
    }
}

package com.elvalio.itelmobiledialer.billPay;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

/**
 * Bill pay menu of the Alaap "More" page: the kinds of bill the app can pay. Domain bills open
 * DomainBillActivity.
 */
public class BillPayActivityAlaap extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_bill_pay_alaap);
        findViewById(R.id.domain_bill_option).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(BillPayActivityAlaap.this, DomainBillActivity.class));
            }
        });
    }
}

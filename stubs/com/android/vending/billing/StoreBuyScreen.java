// Stand-in for the Play Store's purchase screen, which a buy intent of StoreBilling opens: it names
// the product and takes no payment. However the user leaves it (Cancel, or Back), it answers as a
// purchase the user cancelled, with no purchase data: nothing is charged and nothing is bought.
package com.android.vending.billing;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.TextView;

public class StoreBuyScreen extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setResult(RESULT_CANCELED, new Intent().putExtra("RESPONSE_CODE", IInAppBillingService.BILLING_RESPONSE_RESULT_USER_CANCELED));
        LinearLayout screen = new LinearLayout(this);
        screen.setOrientation(LinearLayout.VERTICAL);
        screen.setPadding(32, 32, 32, 32);
        TextView product = new TextView(this);
        product.setText(getIntent().getStringExtra("sku") + "\nThis store takes no payment: nothing will be charged.");
        screen.addView(product);
        Button cancel = new Button(this);
        cancel.setText(android.R.string.cancel);
        cancel.setOnClickListener(view -> finish());
        screen.addView(cancel);
        setContentView(screen);
    }
}

package com.elvalio.itelmobiledialer.did.forwardDID;

import android.os.Bundle;
import android.view.MenuItem;

import com.elvalio.itelmobiledialer.util.BaseActivity;

/**
 * The drawer's DID screen: the user's numbers (ForwardDidNumbersFragment), from which numbers are
 * bought, forwarded and renewed.
 */
public class DIDNumbersActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new ForwardDidNumbersFragment()).commit();
        }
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

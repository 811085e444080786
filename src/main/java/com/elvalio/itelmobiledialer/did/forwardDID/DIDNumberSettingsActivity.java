package com.elvalio.itelmobiledialer.did.forwardDID;

import android.os.Bundle;
import android.view.MenuItem;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

/**
 * Settings of one active DID (forwarding target, auto-renew, expiry) in a DidForwardingFragment.
 * The DID comes in the "did" extra, which the fragment reads from its arguments.
 */
public class DIDNumberSettingsActivity extends BaseActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.call_forwarding);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            DidForwardingFragment fragment = new DidForwardingFragment();
            fragment.setArguments(getIntent().getExtras());
            getFragmentManager().beginTransaction().replace(android.R.id.content, fragment).commit();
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

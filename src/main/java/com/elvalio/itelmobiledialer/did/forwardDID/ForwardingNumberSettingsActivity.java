package com.elvalio.itelmobiledialer.did.forwardDID;

import android.os.Bundle;
import android.view.MenuItem;
import android.widget.FrameLayout;

import androidx.appcompat.app.AppCompatActivity;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.did.api.models.DID;

/**
 * Asks for the number calls to a DID are forwarded to, in a ForwardDidFragment. The DID comes in
 * the "did" extra; its current forwarding number fills the form. The fragment returns RESULT_OK
 * with the number ("+<code><number>") as the result Intent's data; DidForwardingFragment cleans
 * it and sends it to the server. Back returns RESULT_CANCELED.
 */
public class ForwardingNumberSettingsActivity extends AppCompatActivity {
    public DID did;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        did = (DID) getIntent().getSerializableExtra("did");
        FrameLayout container = new FrameLayout(this);
        container.setId(android.view.View.generateViewId());
        setContentView(container);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(container.getId(), ForwardDidFragment.newInstance(did))
                    .commit();
        }
        if (getSupportActionBar() != null) {
            getSupportActionBar().setTitle(R.string.call_forwarding);
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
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

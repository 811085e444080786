/*
 * Hosts the screen for choosing a new DID number. It sets up the toolbar with a title and an up
 * arrow, then places AddNewDIDFragment in the container on first creation. When the up arrow is
 * pressed, it closes itself.
 */
package com.elvalio.itelmobiledialer.did.forwardDID;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentManager;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;

public class AddNewDIDActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle bundle)
    {
        super.onCreate(bundle);
        setContentView(R.layout.activity_add_new_did);

        Toolbar toolbar = (Toolbar) findViewById(R.id.toolbar);
        toolbar.setTitle(getString(R.string.new_did_numbers));
        setSupportActionBar(toolbar);

        // The title and up arrow are set on the action bar only when getSupportActionBar returns
        // one. The toolbar title set above stays in place either way.
        if (getSupportActionBar() != null)
        {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
            getSupportActionBar().setDisplayShowHomeEnabled(true);
            getSupportActionBar().setTitle(getString(R.string.new_did_numbers));
        }

        FragmentManager fm = getSupportFragmentManager();
        // Adds a new AddNewDIDFragment to R.id.container with tag add_new_did_fragment on first
        // creation only; recreations keep the restored fragment.
        if (bundle == null)
        {
            fm.beginTransaction().add(R.id.container, new AddNewDIDFragment(), "add_new_did_fragment").commit();
        }
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        int id = item.getItemId();

        if (id == android.R.id.home)
        {
            // finish closes this screen. The item still passes to the superclass, and its result
            // is the value returned.
            finish();
        }

        return super.onOptionsItemSelected(item);
    }
}

package com.elvalio.itelmobiledialer.packageselection;

import android.os.Bundle;
import android.view.MenuItem;

import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.packages.PurchasesFragment;

/**
 * The drawer's call packages screen: the packages on offer and the ones bought
 * (PurchasesFragment).
 */
public class PackageHomeActivity extends BaseActivity {
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getSupportActionBar() != null) {
            getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        }
        if (savedInstanceState == null) {
            getFragmentManager().beginTransaction().replace(android.R.id.content, new PurchasesFragment()).commit();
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

package com.elvalio.itelmobiledialer.contact.directorysearch;

import android.os.Bundle;
import android.view.MenuItem;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

/**
 * Hosts the PBX directory search; an optional "SEARCH_PARAM" extra is searched at once.
 */
public class DirectorySearchActivity extends BaseActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_directory_search_contacts);
        ToolbarHelper.setupToolbar(this, getString(R.string.salam_directory_search), true);
        if (savedInstanceState == null) {
            getSupportFragmentManager().beginTransaction()
                    .replace(R.id.directorySearchHolder, new DirectorySearchFragment())
                    .commit();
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

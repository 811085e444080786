/*
 * Hosts AdvancedSearchFragment in one of two modes, plain advanced search or designation update,
 * chosen by the boolean extra that launch puts on the intent. onCreate copies that extra into the
 * static designationUpdateMode field. It then hands the same value to the fragment as an argument
 * and uses it to pick the toolbar title. Because the field is static, it keeps the last mode read
 * until another onCreate overwrites it.
 */
package com.elvalio.itelmobiledialer.contact.advancedsearch;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import app.advancedsearch.AdvancedSearchFragment;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

public final class AdvancedSearchAndUpdateDesignationActivity extends BaseActivity {
    /**
     * Overwritten only when onCreate finds a non-null intent; otherwise it keeps whatever value an
     * earlier launch left in it.
     */
    public static boolean designationUpdateMode = false;

    public static final void launch(
            Context context,
            boolean isForDesignationUpdate
    ) {
        // The extra key must match the key that onCreate reads back, or the screen always opens in
        // plain search mode.
        context.startActivity(
                new Intent(context, AdvancedSearchAndUpdateDesignationActivity.class).putExtra("isForDesignationUpdate", isForDesignationUpdate)
        );
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Intent intent = this.getIntent();
        if (intent != null) {
            // A missing extra defaults to false, which means plain search.
            designationUpdateMode = intent.getBooleanExtra("isForDesignationUpdate", false);
        }

        this.setContentView(R.layout.activity_advanced_search);
        boolean isForDesignationUpdate = designationUpdateMode;
        AdvancedSearchFragment advancedSearchFragment = new AdvancedSearchFragment();
        Bundle bundle = new Bundle();
        bundle.putBoolean("isForDesignationUpdate", isForDesignationUpdate);
        advancedSearchFragment.setArguments(bundle);
        String title = this.getString(designationUpdateMode ? R.string.update_designation : R.string.advancedSearch);
        ToolbarHelper.setupToolbar(
                this,
                title,
                true
        );
        FragmentManager fm = this.getSupportFragmentManager();
        FragmentTransaction transaction = fm.beginTransaction();
        // The "ASF" tag lets other code find this fragment later with findFragmentByTag.
        transaction.replace(R.id.advancedSearchFragmentHolder, advancedSearchFragment, "ASF");
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(
            MenuItem item
    ) {
        // Returns true for every item, so all menu selections are reported as handled, not just
        // home.
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }
        return true;
    }
}

/*
 * Hosts the settings screen. onCreate inflates activity_settings, sets the toolbar title with a
 * back button, and places in settingsHolder the settings fragment that matches
 * ScreenGuiConfig.guiType, falling back to the base fragment for any other type.
 */
package com.elvalio.itelmobiledialer.account;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import app.settings.ScreenGuiConfig;

public final class SettingsActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_settings);
        String settings = getBaseContext().getResources().getString(R.string.settings);
        ToolbarHelper.setupToolbar(this, settings, true);
        FragmentManager supportFragmentManager = getSupportFragmentManager();
        androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
        GuiType guiType = ScreenGuiConfig.guiType;
        Fragment fragment;
        // Each GUI flavour has its own settings screen
        if (guiType == GuiType.Amber) {
            fragment = AmberSettingsFragment.Companion.getFragment().getValue();
        } else if (guiType == GuiType.Alaap) {
            fragment = AlaapSettingsFragment.Companion.getFragment().getValue();
        } else {
            fragment = BaseSettingsFragment.Companion.getFragment().getValue();
        }
        // replace removes any fragment already in settingsHolder, so a recreated activity ends up
        // with a single settings fragment. commit schedules the change rather than applying it at
        // once.
        transaction.replace(R.id.settingsHolder, fragment, null);
        transaction.commit();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == android.R.id.home) {
            this.finish();
        }

        // Returns true for every item, so menu events are consumed here and never reach super.
        return true;
    }
}

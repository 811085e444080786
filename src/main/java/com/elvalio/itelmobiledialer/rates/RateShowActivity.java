/*
 * Hosts a rate list fragment in R.id.rateHolder, choosing the fragment class from
 * ScreenGuiConfig.guiType. Each class's instance is kept in its static activeFragment field and
 * reused across every later creation of this activity. The toolbar's home button closes the
 * screen.
 */
package com.elvalio.itelmobiledialer.rates;

import app.settings.ScreenGuiConfig;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.GuiType;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import app.settings.AppConfig;

public final class RateShowActivity extends AppCompatActivity {

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_rate_show);
    ToolbarHelper.setupToolbar(this, getString(R.string.rates), true);
    FragmentManager fragmentManager = getSupportFragmentManager();
    FragmentTransaction fragmentTransaction = fragmentManager.beginTransaction();
    Fragment currentFragment;
    // Only the Alaap GUI type uses RateListAlaapFragment; every other type uses RateListFragment.
    if (ScreenGuiConfig.guiType == GuiType.Alaap) {
      // Created only on the first visit; later onCreate calls, including after rotation, reuse the
      // same instance.
      if (RateListAlaapFragment.activeFragment == null) {
        RateListAlaapFragment.activeFragment = new RateListAlaapFragment();
      }
      currentFragment = RateListAlaapFragment.activeFragment;
    }
    else {
      if (RateListFragment.activeFragment == null) {
        RateListFragment.activeFragment = new RateListFragment();
      }
      currentFragment = RateListFragment.activeFragment;
    }
    // replace removes any fragment already in rateHolder, including one the FragmentManager
    // restored, before adding the shared instance.
    fragmentTransaction.replace(R.id.rateHolder, currentFragment, null);
    // commit schedules the transaction; it runs later on the main thread, not before onCreate
    // returns.
    fragmentTransaction.commit();
  }

  @Override
  public boolean onCreateOptionsMenu(Menu menu) {
    // Inflates the same menu resource as RateListActivityAlaap, but no search listener is attached
    // here.
    getMenuInflater().inflate(R.menu.rate_show_country_menu, menu);
    return true;
  }

  @Override
  public boolean onOptionsItemSelected(MenuItem item) {
    // Finishes on the home button and returns true for every item, so all menu selections are
    // consumed here.
    if (item.getItemId() == android.R.id.home) {
      finish();
    }
    return true;
  }
}

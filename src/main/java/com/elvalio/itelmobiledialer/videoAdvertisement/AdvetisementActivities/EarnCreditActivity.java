/*
 * Shows the earn-credit screen: a toolbar titled from the earn_credit string, and a TabLayout
 * joined to a ViewPager whose TabPagerAdapter is sized by the number of tabs declared in the
 * layout. Two listeners keep them in step: one moves the tab indicator when pages are swiped, and
 * one switches the page when a tab is picked. The toolbar's home button closes the screen.
 */
package com.elvalio.itelmobiledialer.videoAdvertisement.AdvetisementActivities;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.viewpager.widget.ViewPager;

import com.cybtel.app.R;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import androidx.core.content.ContextCompat;
import pager.TabPagerAdapter;
import timber.log.Timber;

public class EarnCreditActivity extends BaseActivity
{

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_earn_credit_show);

        String title = getBaseContext().getResources().getString(R.string.earn_credit);

        ToolbarHelper.setUpToolbar(this, title, true);

        TabLayout tabLayout = findViewById(R.id.tabLayout);
        TabItem tabTopViewed = findViewById(R.id.tabTopViewed);
        TabItem tabTopValued = findViewById(R.id.tabTopValued);
        TabItem tabLatest = findViewById(R.id.tabLatest);
        TabItem tabCategories = findViewById(R.id.tabCategories);

        final ViewPager viewPager = findViewById(R.id.viewPager);

        // The page count is taken from the tab count, so adding a tab in the layout also adds a
        // page; each tab position maps to the page with the same index.
        final TabPagerAdapter adapter = new TabPagerAdapter(getSupportFragmentManager(), tabLayout.getTabCount());
        System.out.println("count" + tabLayout.getTabCount());
        Timber.e("Tab count = " + tabLayout.getTabCount());

        viewPager.setAdapter(adapter);

        // Swiping the pager selects the matching tab.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        TabLayout.OnTabSelectedListener listener = new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                viewPager.setCurrentItem(tab.getPosition());
                // Whichever tab is picked, the bar's background is set to the appBackground color.
                if(tab.getPosition() == 1) {
                    tabLayout.setBackgroundColor(ContextCompat.getColor(EarnCreditActivity.this, R.color.appBackground));
                } else {
                    if(tab.getPosition() == 2) {
                        tabLayout.setBackgroundColor(ContextCompat.getColor(EarnCreditActivity.this, R.color.appBackground));
                    } else {
                        tabLayout.setBackgroundColor(ContextCompat.getColor(EarnCreditActivity.this, R.color.appBackground));
                    }
                }
            }

            // Nothing is needed when a tab loses or regains selection.
            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        };
        // register the tab listener only once (the tab layout skips one it already holds)
        tabLayout.addOnTabSelectedListener(listener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item)
    {
        // Only the home (up) button finishes the activity; returning true marks every menu item as
        // handled.
        if (item.getItemId() == android.R.id.home){
            finish();
        }

        return true;
    }
}

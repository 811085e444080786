/*
 * Shows a tabbed news screen whose tabs and swipeable pages stay in step. The layout is inflated,
 * the toolbar gets its title and up arrow, and the TabLayout and ViewPager are wired both ways.
 * Swiping a page moves the tab indicator through TabLayoutOnPageChangeListener. Tapping a tab
 * moves the pager through the selected listener.
 */
package com.elvalio.itelmobiledialer.newsfeed;

import android.os.Bundle;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import com.cybtel.app.R;
import com.google.android.material.tabs.TabItem;
import com.google.android.material.tabs.TabLayout;
import com.elvalio.itelmobiledialer.util.ToolbarHelper;

import app.newsfeed.NewsPagerAdapter;

public class NewsfeedActivity extends AppCompatActivity {

    public TabLayout tabLayout;
    public ViewPager viewPager;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_newsfeed);

        ToolbarHelper.setup(this, getBaseContext().getResources().getString(R.string.news_feed), true);

        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        TabItem tabAll = (TabItem) findViewById(R.id.all);
        TabItem tabBangladesh = (TabItem) findViewById(R.id.bangladesh);
        TabItem tabWorld = (TabItem) findViewById(R.id.international);
        TabItem tabTech = (TabItem) findViewById(R.id.technology);

        // The page count is read from the inflated TabLayout, so it follows the tab items declared
        // in activity_newsfeed. Adding or removing a tab there changes how many pages the adapter
        // is given.
        NewsPagerAdapter pagerAdapter = new NewsPagerAdapter(getSupportFragmentManager(),
                tabLayout.getTabCount());
        viewPager.setAdapter(pagerAdapter);
        // This listener only updates the tab strip when the pager changes. The opposite direction
        // is handled by the tab listener registered below.
        viewPager.addOnPageChangeListener(new TabLayout.TabLayoutOnPageChangeListener(tabLayout));

        TabLayout.OnTabSelectedListener tabSelectedListener = new TabLayout.OnTabSelectedListener() {

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
            }

            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                // Tab position and page index match one-to-one, so tab 2 shows page 2.
                viewPager.setCurrentItem(tab.getPosition());
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        };
        // Register the listener only once
        tabLayout.addOnTabSelectedListener(tabSelectedListener);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // Only the toolbar up arrow closes the screen. Every item returns true, so none is passed
        // to the superclass.
        if (id == android.R.id.home) {
            finish();
        }
        return true;
    }
}

/*
 * Shows a contact's shared items in three swipeable tabs: media, documents and links. onCreate
 * first reads the contact number, name and group flag from the intent extras. It then builds one
 * fragment per tab, each given the same arguments, and hands them to MediaPagerAdapter, which
 * serves them by position. The static tabTitles array is filled before the TabLayout is bound to
 * the pager, because the tab titles are read from it at that point. The toolbar shows the contact
 * name, and its Up button closes the screen.
 */
package com.elvalio.itelmobiledialer.chat.mediaDetails;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.cybtel.app.R;
import com.google.android.material.tabs.TabLayout;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import java.util.ArrayList;
import java.util.List;

import app.media2.DocumentFragment;
import app.media2.LinkFragment;
import app.media2.MediaFragment;

public class MediaDetailsActivity extends BaseActivity implements TabLayout.OnTabSelectedListener, View.OnClickListener {
    public ViewPager viewPager;
    public TabLayout tabLayout;
    /**
     * Static so that the static MediaPagerAdapter can read it; indexes 0 to 2 must follow the
     * order in which onCreate adds the fragments.
     */
    public static String[] tabTitles;
    public String contactNumber, contactName;
    public boolean isGroup = false;

    public static class MediaPagerAdapter extends FragmentStatePagerAdapter {
        /**
         * Filled once in onCreate with media at 0, documents at 1 and links at 2; getItem returns
         * these same instances rather than building new ones.
         */
        public List<Fragment> fragments = new ArrayList<>();

        public MediaPagerAdapter(FragmentManager manager) {
            // Behavior 0 is FragmentStatePagerAdapter's BEHAVIOR_SET_USER_VISIBLE_HINT mode.
            super(manager, 0);
        }

        @Override
        public int getCount() {
            return fragments.size();
        }

        @Override
        public CharSequence getPageTitle(int position) {
            // Requires tabTitles to be filled and to have an entry for every fragment position.
            return tabTitles[position];
        }

        @Override
        public Fragment getItem(int position) {
            return fragments.get(position);
        }
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
        tab.getText().toString();
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {

    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        // Moves the pager to the tapped tab's index; tab positions match fragment positions
        // because the tabs are created from the adapter.
        viewPager.setCurrentItem(tab.getPosition());
        tabLayout.getSelectedTabPosition();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_media_detail_activity);
        // Filled before the pager is bound below, since binding builds the tabs from getPageTitle.
        tabTitles = new String[3];
        tabTitles[0] = getString(R.string.MEDIA);
        tabTitles[1] = getString(R.string.DOCUMENTS);
        tabTitles[2] = getString(R.string.LINKS);

        // CONTACT_NUMBER and CONTACT_NAME are read as strings; is_group falls back to false when
        // that key is absent.
        contactNumber = getIntent().getExtras().getString("CONTACT_NUMBER");
        contactName = getIntent().getExtras().getString("CONTACT_NAME");
        isGroup = getIntent().getExtras().getBoolean("is_group", false);
        viewPager = (ViewPager) findViewById(R.id.viewPager);
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);


        // Each of the three fragments gets its own Bundle with the same two values, key_is_group
        // and key_target, and the target is always the contact number.
        MediaPagerAdapter adapter = new MediaPagerAdapter(getSupportFragmentManager());
        Fragment mediaFragment = new MediaFragment();
        Bundle mediaArguments = new Bundle();
        mediaArguments.putBoolean("key_is_group", isGroup);
        mediaArguments.putString("key_target", contactNumber);
        mediaFragment.setArguments(mediaArguments);
        adapter.fragments.add(mediaFragment);
        Fragment documentFragment = new DocumentFragment();
        Bundle documentArguments = new Bundle();
        documentArguments.putBoolean("key_is_group", isGroup);
        documentArguments.putString("key_target", contactNumber);
        documentFragment.setArguments(documentArguments);
        adapter.fragments.add(documentFragment);
        Fragment linkFragment = new LinkFragment();
        Bundle linkArguments = new Bundle();
        linkArguments.putBoolean("key_is_group", isGroup);
        linkArguments.putString("key_target", contactNumber);
        linkFragment.setArguments(linkArguments);
        adapter.fragments.add(linkFragment);
        viewPager.setAdapter(adapter);
        // Creates one tab per adapter page, titled by getPageTitle, and keeps the selected tab and
        // the pager position in step.
        tabLayout.setupWithViewPager(viewPager);
        // register this activity as tab selection listener only once
        tabLayout.addOnTabSelectedListener(this);
        tabLayout.getSelectedTabPosition();

        Toolbar mToolbar = (Toolbar) findViewById(R.id.toolbar);
        // Shows the contact name from the intent as the screen title.
        mToolbar.setTitle(contactName);
        setSupportActionBar(mToolbar);

        ActionBar actionBar = getSupportActionBar();
        if (actionBar != null) {
            // Enables the Up arrow, whose android.R.id.home click is handled in
            // onOptionsItemSelected.
            actionBar.setDisplayShowHomeEnabled(true);
            actionBar.setDisplayHomeAsUpEnabled(true);
        }
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int viewId = item.getItemId();
        // Up closes this screen. False is returned for every item, including home, so the
        // framework's normal menu processing is not stopped.
        if (viewId == android.R.id.home) {
            finish();
        }

        return false;
    }

    @Override
    public void onClick(View v) {

    }
}

/*
 * Builds a dashboard whose three tabs run calls, chats, contacts, each with a badge_tab_layout
 * custom view, over a pager whose fragment list keeps the same order. startContactSyncService sets
 * the base class's static tab indexes to match that order, and refreshCurrentTab picks the
 * floating button icon by comparing currentTab with them. setUpDrawer creates the tabs and must
 * run before setUpTabContent, which reads each tab's view to fill labels and keep the two badge
 * views. onTabReady and onTabHidden then show or hide those badges from unseen chat and missed
 * call counts.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.TextView;

import calllog.CallLogListFragment;
import app.chatui.ChatListFragment;
import app.contacts.list.ContactListFragment;
import app.dashboard.actions.BaseDashboardActivity;

import com.google.android.material.tabs.TabLayout;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import ui.widgets.FragmentListPagerAdapter;

import java.util.Locale;

/**
 * Silences the lint warning for setText with text that is not a string resource, as the badge
 * counts are.
 */
@SuppressLint("SetTextI18n")
public final class BeeDashboardActivity extends BaseDashboardActivity {
    /**
     * Created in setUpDrawer and null until it runs; openCallScreen and setUpTabContent use them
     * without checks.
     */
    public TabLayout.Tab chatsTab;
    public TabLayout.Tab contactsTab;
    public TabLayout.Tab callsTab;

    /**
     * Found in setUpTabContent; onTabReady and onTabHidden use them unchecked, so they must not be
     * called earlier.
     */
    public TextView chatsBadge;
    public TextView callsBadge;

    /**
     * Shows the unread chat count on the chats badge. A count of 0 hides the badge with GONE,
     * so it takes no space in the tab.
     */
    @Override
    public void onTabReady(int unseenCount) {
        if (unseenCount != 0) {
            this.chatsBadge.setVisibility(View.VISIBLE);
            this.chatsBadge.setText(String.valueOf(unseenCount));
        } else {
            this.chatsBadge.setVisibility(View.GONE);
        }

    }

    /**
     * This layout needs no work for onResumeTab, updateBalance or updateTabState.
     */
    @Override
    public void onResumeTab() {
    }

    /**
     * Shows the missed call count. A count of 0 hides the badge with INVISIBLE, which keeps
     * its space in the tab, unlike the chats badge. Locale.ENGLISH keeps the digits ASCII whatever
     * the device locale.
     */
    @Override
    public void onTabHidden(int missedCount) {
        if (missedCount != 0) {
            this.callsBadge.setVisibility(View.VISIBLE);
            this.callsBadge.setText(String.format(Locale.ENGLISH, "%d", missedCount));
        } else {
            this.callsBadge.setVisibility(View.INVISIBLE);
        }

    }

    @Override
    public void updateBalance() {
    }

    @Override
    public void updateTabState() {
    }

    @Override
    public void startContactSyncService() {
        // Tab order for this layout: calls, chats, contacts
        BaseDashboardActivity.offscreenPageLimit = 3;
        // These values must match both the addTab order in setUpDrawer and the fragment order in
        // setUpViewPagerTabs, or a tab would show another tab's page and fab icon.
        BaseDashboardActivity.callTabIndex = 0;
        BaseDashboardActivity.imTabIndex = 1;
        BaseDashboardActivity.contactTabIndex = 2;
        // Starts on the calls tab, which is also the tab setUpDrawer selects first.
        this.currentTab = BaseDashboardActivity.callTabIndex;
    }

    @Override
    public void setUpViewPagerTabs() {
        // Fragment positions 0, 1 and 2 hold the call log, chat list and contacts, matching
        // callTabIndex, imTabIndex and contactTabIndex.
        this.pagerAdapter = new FragmentListPagerAdapter(this.getSupportFragmentManager());
        this.pagerAdapter.fragments.add(CallLogListFragment.newInstance());
        this.pagerAdapter.fragments.add(new ChatListFragment());
        this.pagerAdapter.fragments.add(ContactListFragment.getInstance());
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void refreshCurrentTab() {
        // If currentTab matches none of the three indexes, the fab keeps whatever icon it had.
        int currentTab = this.currentTab;
        if (currentTab == BaseDashboardActivity.callTabIndex) {
            this.fab.setImageResource(com.cybtel.app.R.drawable.ic_dialpad);
        } else if (currentTab == BaseDashboardActivity.imTabIndex) {
            this.fab.setImageResource(com.cybtel.app.R.drawable.ic_chat);
        } else if (currentTab == BaseDashboardActivity.contactTabIndex) {
            this.fab.setImageResource(com.cybtel.app.R.drawable.ic_add_contact);
        }

    }

    @Override
    public void setUpDrawer() {
        this.tabLayout = this.findViewById(com.cybtel.app.R.id.tabLayout);
        this.callsTab = this.tabLayout.newTab();
        this.callsTab.setCustomView(com.cybtel.app.R.layout.badge_tab_layout);
        this.chatsTab = this.tabLayout.newTab();
        this.chatsTab.setCustomView(com.cybtel.app.R.layout.badge_tab_layout);
        this.contactsTab = this.tabLayout.newTab();
        this.contactsTab.setCustomView(com.cybtel.app.R.layout.badge_tab_layout);
        // getTabCount is read before each add, so it is 0, 1, then 2: only the calls tab is added
        // as selected.
        this.tabLayout.addTab(this.callsTab, this.tabLayout.getTabCount() == 0);
        this.tabLayout.addTab(this.chatsTab, this.tabLayout.getTabCount() == 0);
        this.tabLayout.addTab(this.contactsTab, this.tabLayout.getTabCount() == 0);
        // Clearing first keeps this activity from being registered twice if setUpDrawer runs
        // again.
        this.tabLayout.clearOnTabSelectedListeners();
        this.tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void setUpTabContent() {
        // Needs chatsTab from setUpDrawer; if the custom view has no tvTabLabel, the label is just
        // left unset.
        TextView chatsLabel = (TextView) this.chatsTab.view.findViewById(com.cybtel.app.R.id.tvTabLabel);
        if (chatsLabel != null) {
            chatsLabel.setText(this.getString(com.cybtel.app.R.string.chats));
        }

        TextView callsLabel = (TextView) this.callsTab.view.findViewById(com.cybtel.app.R.id.tvTabLabel);
        if (callsLabel != null) {
            callsLabel.setText(this.getString(com.cybtel.app.R.string.calls));
        }

        TextView contactsLabel = (TextView) this.contactsTab.view.findViewById(com.cybtel.app.R.id.tvTabLabel);
        if (contactsLabel != null) {
            contactsLabel.setText(this.getString(com.cybtel.app.R.string.contacts));
        }

        this.chatsBadge = (TextView) this.chatsTab.view.findViewById(com.cybtel.app.R.id.tvTabBadge);
        this.callsBadge = (TextView) this.callsTab.view.findViewById(com.cybtel.app.R.id.tvTabBadge);
        // Contacts have no count to show, so their badge stays hidden.
        this.contactsTab.view.findViewById(com.cybtel.app.R.id.tvTabBadge).setVisibility(View.GONE);

    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout is set before the setup calls so that later findViewById lookups, such as
        // tabLayout in setUpDrawer, can find their views.
        this.setContentView(com.cybtel.app.R.layout.activity_dashboard_layout_bee);
        this.prepareDashboard();
        this.handleNotificationIntent();
        this.loadProfileInfo();
        this.checkSharedDataIntent();
    }


    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void openCallScreen() {
        // Selecting the tab notifies the listener added in setUpDrawer; true also moves the tab
        // indicator.
        this.tabLayout.selectTab(this.callsTab, true);
    }

    @Override
    public void fetchZenraTix(boolean conState) {
        // When connected, a showing snackbar is dismissed; when not, a hidden one is shown; a null
        // snackbar is ignored, and the isShown checks stop repeated dismiss or show calls.
        if (conState) {
            if (this.noInternetSnackbar != null && this.noInternetSnackbar.isShown()) {
                this.noInternetSnackbar.dismiss();
            }
        } else {
            if (this.noInternetSnackbar != null && !this.noInternetSnackbar.isShown()) {
                PhoneNumberFormatter.showSnackbar(this, this.noInternetSnackbar);
            }
        }

    }
}

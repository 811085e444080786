/*
 * Builds a dashboard whose three tabs run chats, calls, contacts, with a BottomNavigationView kept
 * in step with the selected tab. setCurrentTab updates currentTab, the tab, the bottom item and
 * the fab icon in one pass, while openCallScreen goes through the bottom navigation rather than
 * the tab. The unseen chat count goes into the chats bottom item's title, and only the calls tab
 * keeps a badge view. The static tab indexes from startContactSyncService must match the tab and
 * fragment order.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import calllog.CallLogListFragment;
import app.chatui.ChatListFragment;
import app.contacts.list.ContactListFragment;
import app.dashboard.actions.BaseDashboardActivity;
import app.dashboard.actions.DashboardTabListener;

import com.cybtel.app.R;
import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.google.android.material.tabs.TabLayout;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import ui.widgets.FragmentListPagerAdapter;

import java.util.Locale;

public class DogDashboardActivity extends BaseDashboardActivity {
    public static final int defaultIndex = 0;

    public TabLayout.Tab callsTab, chatsTab, contactsTab;

    /**
     * Assigned in onCreate; setCurrentTab, openCallScreen and onTabReady use it without a null
     * check.
     */
    public BottomNavigationView bottomNavigation;
    /**
     * Found in setUpTabContent and used unchecked by onTabHidden.
     */
    public TextView callsBadge;

    /**
     * tabNum must be 0 to 2: getTabAt returns null outside the added tabs, and calling select on
     * it would throw.
     */
    @Override
    public void setCurrentTab(int tabNum) {
        currentTab = tabNum;
        tabLayout.getTabAt(tabNum).select();

        // Keep the bottom navigation in sync with the selected tab
        if(currentTab == callTabIndex) {
            // The three index values differ, so at most one of these checks selects a bottom item.
            bottomNavigation.setSelectedItemId(R.id.call_tab);
        }

        if(currentTab == imTabIndex) {
            bottomNavigation.setSelectedItemId(R.id.chat_tab);
        }

        if (currentTab == contactTabIndex) {
            bottomNavigation.setSelectedItemId(R.id.contact_tab);
        }

        // Runs after currentTab is set so the fab icon matches the new tab.
        refreshCurrentTab();
    }

    @Override
    public void setUpDrawer() {
        tabLayout = findViewById(R.id.tabLayout);

        callsTab = tabLayout.newTab();
        callsTab.setCustomView(R.layout.badge_tab_layout);
        chatsTab = tabLayout.newTab();
        chatsTab.setCustomView(R.layout.badge_tab_layout);
        contactsTab = tabLayout.newTab();
        contactsTab.setCustomView(R.layout.badge_tab_layout);

        // The first tab added to an empty list is selected, so chats starts selected, matching
        // currentTab = imTabIndex.
        tabLayout.addTab(chatsTab);
        tabLayout.addTab(callsTab);
        tabLayout.addTab(contactsTab);

        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard_layout_dog);

        prepareDashboard();
        // Looked up after prepareDashboard and before the later setup calls; the item listener
        // handles taps on the bottom items.
        bottomNavigation = findViewById(R.id.bottom_navigation);
        bottomNavigation.setOnNavigationItemSelectedListener(new DashboardTabListener(this));
        handleNotificationIntent();
        loadProfileInfo();

        checkSharedDataIntent();
    }

    @Override
    public void startContactSyncService() {
        // Tab order for this layout: chats, calls, contacts
        offscreenPageLimit = 3;
        // Chats 0, calls 1, contacts 2, matching the addTab order and the fragment order below.
        callTabIndex = 1;
        imTabIndex = 0;
        contactTabIndex = 2;
        currentTab = imTabIndex;
    }

    @Override
    public void setUpViewPagerTabs() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());

        // Fragment positions must follow the indexes set in startContactSyncService.
        pagerAdapter.fragments.add(new ChatListFragment());
        pagerAdapter.fragments.add(CallLogListFragment.newInstance());
        pagerAdapter.fragments.add(ContactListFragment.getInstance());
    }

    @Override
    public void refreshCurrentTab() {
        // Leaves the fab icon unchanged when currentTab matches no index.
        if (currentTab == callTabIndex) {
            fab.setImageResource(R.drawable.ic_dialpad);
        } else if (currentTab == imTabIndex) {
            fab.setImageResource(R.drawable.ic_chat);
        } else if (currentTab == contactTabIndex) {
            fab.setImageResource(R.drawable.ic_add_contact);
        }
    }

    @Override
    public void updateTabState() {

    }

    @Override
    public void updateBalance() {

    }

    @Override
    public void openCallScreen() {
        // Selecting the bottom item also notifies its item-selected listener,
        // DashboardTabListener, which receives the call tab selection.
        bottomNavigation.setSelectedItemId(R.id.call_tab);
    }


    @Override
    public void setUpTabContent() {
        ((TextView) chatsTab.view.findViewById(R.id.tvTabLabel))
                .setText(getString(R.string.chats));
        ((TextView) callsTab.view.findViewById(R.id.tvTabLabel))
                .setText(getString(R.string.calls));
        ((TextView) contactsTab.view.findViewById(R.id.tvTabLabel))
                .setText(getString(R.string.contacts));

        TextView chatsBadge = chatsTab.view.findViewById(R.id.tvTabBadge);
        callsBadge = callsTab.view.findViewById(R.id.tvTabBadge);
        // Contacts get no count, so their badge is hidden; the chat count is shown in the bottom
        // navigation title instead.
        contactsTab.view.findViewById(R.id.tvTabBadge).setVisibility(View.GONE);

    }


    @Override
    public void fetchZenraTix(boolean isConnected) {
        // Dismisses a showing snackbar when connected and shows a hidden one when not; nothing
        // happens if it is null.
        if(isConnected) {
            if(noInternetSnackbar != null && noInternetSnackbar.isShown())
                noInternetSnackbar.dismiss();
        } else {
            if (noInternetSnackbar != null && !noInternetSnackbar.isShown())
                PhoneNumberFormatter.showSnackbar(DogDashboardActivity.this, noInternetSnackbar);
        }
    }


    @Override
    public void onTabReady(int unseenCount) {
        // The title is rebuilt from the plain label on every call: a count of 3 adds " (3)", and 0
        // restores the bare label, clearing an earlier count.
        String text = getString(R.string.chats);
        if (unseenCount != 0) {
            text+=  " (" + unseenCount + ")";
        }
        bottomNavigation.getMenu().findItem(R.id.chat_tab).setTitle(text);
    }

    @Override
    public void onResumeTab() {

    }

    @Override
    public void onTabHidden(int missedCount) {
        // A count of 0 hides the badge with INVISIBLE, keeping its space; Locale.ENGLISH keeps the
        // digits ASCII.
        if (missedCount != 0) {
            callsBadge.setVisibility(View.VISIBLE);
            callsBadge.setText(String.format(Locale.ENGLISH, "%d", missedCount));
        } else {
            callsBadge.setVisibility(View.INVISIBLE);
        }
    }
}

package com.elvalio.itelmobiledialer.dashboard;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import calllog.CallLogListFragment;
import app.chatui.ChatListFragment;
import app.contacts.list.ContactListFragment;
import app.dashboard.actions.BaseDashboardActivity;

import com.cybtel.app.R;
import com.google.android.material.tabs.TabLayout;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import ui.widgets.FragmentListPagerAdapter;

/**
 * Dashboard of the Adda build: chats, calls and contacts tabs with their counts on the tab
 * badges, opening on chats, and a navigation drawer (its menu button opens it; the header opens
 * the Adda profile).
 */
public class AddaDashboardActivity extends BaseDashboardActivity {
    public static final int DEFAULT_TAB = 0;

    public DrawerLayout drawerLayout;
    public TabLayout.Tab chatsTab;
    public TabLayout.Tab callsTab;
    public TabLayout.Tab contactsTab;
    public TextView chatsBadge;
    public TextView callsBadge;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_adda);
        drawerLayout = findViewById(R.id.drawer_layout);
        prepareDashboard();
        handleNotificationIntent();
        loadProfileInfo();
        checkSharedDataIntent();
    }

    @Override
    public void startContactSyncService() {
        // Page order: chats 0, calls 1, contacts 2, matching setUpViewPagerTabs.
        offscreenPageLimit = 3;
        imTabIndex = 0;
        callTabIndex = 1;
        contactTabIndex = 2;
        currentTab = DEFAULT_TAB;
    }

    @Override
    public void setUpDrawer() {
        tabLayout = findViewById(R.id.tabLayout);
        chatsTab = tabLayout.newTab();
        chatsTab.setCustomView(R.layout.badge_tab_layout);
        callsTab = tabLayout.newTab();
        callsTab.setCustomView(R.layout.badge_tab_layout);
        contactsTab = tabLayout.newTab();
        contactsTab.setCustomView(R.layout.badge_tab_layout);
        tabLayout.addTab(chatsTab);
        tabLayout.addTab(callsTab);
        tabLayout.addTab(contactsTab);
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void setUpViewPagerTabs() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new ChatListFragment());
        pagerAdapter.fragments.add(CallLogListFragment.newInstance());
        pagerAdapter.fragments.add(ContactListFragment.getInstance());
    }

    @Override
    public void setUpTabContent() {
        ((TextView) chatsTab.getCustomView().findViewById(R.id.tvTabLabel)).setText(getString(R.string.chats));
        ((TextView) callsTab.getCustomView().findViewById(R.id.tvTabLabel)).setText(getString(R.string.calls));
        ((TextView) contactsTab.getCustomView().findViewById(R.id.tvTabLabel)).setText(getString(R.string.contacts));
        chatsBadge = chatsTab.getCustomView().findViewById(R.id.tvTabBadge);
        callsBadge = callsTab.getCustomView().findViewById(R.id.tvTabBadge);
        contactsTab.getCustomView().findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
    }

    @Override
    public void refreshCurrentTab() {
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
        invalidateOptionsMenu();
    }

    @Override
    public void onResumeTab() {
    }

    @Override
    public void updateBalance() {
    }

    @Override
    public void openCallScreen() {
        setCurrentTab(callTabIndex);
    }

    @Override
    public void onTabReady(int unreadCount) {
        chatsBadge.setText(String.valueOf(unreadCount));
        chatsBadge.setVisibility(unreadCount == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void onTabHidden(int missedCallCount) {
        callsBadge.setText(String.valueOf(missedCallCount));
        callsBadge.setVisibility(missedCallCount == 0 ? View.GONE : View.VISIBLE);
    }

    @Override
    public void fetchZenraTix(boolean connected) {
        if (connected) {
            if (noInternetSnackbar != null && noInternetSnackbar.isShown()) {
                noInternetSnackbar.dismiss();
            }
        } else if (noInternetSnackbar != null && !noInternetSnackbar.isShown()) {
            PhoneNumberFormatter.showSnackbar(this, noInternetSnackbar);
        }
    }
}

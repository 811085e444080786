/*
 * Builds a dashboard whose three tabs run chats, calls, contacts, each using
 * badge_tab_icon_layout, which adds an icon view to the label and badge. The static tab indexes
 * set in startContactSyncService follow that order, so chats is index 0 and calls is 1, unlike the
 * calls-first layout. setUpDrawer creates and adds the tabs, and setUpTabContent then reads their
 * views for labels, badges and icons. Badge counts arrive through onTabReady for chats and
 * onTabHidden for missed calls.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import calllog.CallLogListFragment;
import app.chatui.ChatListFragment;
import app.contacts.list.ContactListFragment;
import app.dashboard.actions.BaseDashboardActivity;

import com.cybtel.app.R;
import com.google.android.material.tabs.TabLayout;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import ui.widgets.FragmentListPagerAdapter;

import java.util.Locale;

public class CatDashboardActivity extends BaseDashboardActivity {
    /**
     * Created in setUpDrawer; all other tab code dereferences them without null checks.
     */
    public TabLayout.Tab callsTab, chatsTab, contactsTab;
    /**
     * Set in setUpTabContent and given fixed drawables there.
     */
    public ImageView callsIcon, chatsIcon, contactsIcon;
    public TextView chatsBadge, callsBadge;


    @Override
    public void setUpDrawer() {
        tabLayout = findViewById(R.id.tabLayout);
        callsTab = tabLayout.newTab();
        callsTab.setCustomView(R.layout.badge_tab_icon_layout);
        chatsTab = tabLayout.newTab();
        chatsTab.setCustomView(R.layout.badge_tab_icon_layout);
        contactsTab = tabLayout.newTab();
        contactsTab.setCustomView(R.layout.badge_tab_icon_layout);
        // addTab without a flag selects a tab only when the list is empty, so chats, added first,
        // starts selected to match currentTab = imTabIndex.
        tabLayout.addTab(chatsTab);
        tabLayout.addTab(callsTab);
        tabLayout.addTab(contactsTab);
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
    }


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_dashboard_layout_cat);

        prepareDashboard();
        handleNotificationIntent();
        loadProfileInfo();

        checkSharedDataIntent();
    }


    @Override
    public void startContactSyncService() {
        // Tab order for this layout: chats, calls, contacts
        offscreenPageLimit = 3;
        // Code should compare with these fields rather than literal numbers, since the calls-first
        // layout uses other values.
        callTabIndex = 1;
        imTabIndex = 0;
        contactTabIndex = 2;
        currentTab = imTabIndex;
    }

    @Override
    public void setUpViewPagerTabs() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());

        // Fragment order must stay chats, calls, contacts to match the indexes above.
        pagerAdapter.fragments.add(new ChatListFragment());
        pagerAdapter.fragments.add(CallLogListFragment.newInstance());
        pagerAdapter.fragments.add(ContactListFragment.getInstance());
    }

    @Override
    public void refreshCurrentTab() {
        // The fab icon follows the current tab; an index matching none leaves it unchanged.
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
        // callsTab sits at position 1 here; selecting it notifies the listener added in
        // setUpDrawer.
        tabLayout.selectTab(callsTab, true);
    }


    /**
     * Each lookup is used without a null check, so badge_tab_icon_layout must contain tvTabLabel,
     * tvTabBadge and tvTabIcon, and setUpDrawer must have run.
     */
    @Override
    public void setUpTabContent() {
        ((TextView) chatsTab.view.findViewById(R.id.tvTabLabel))
                .setText(getString(R.string.chats));
        ((TextView) callsTab.view.findViewById(R.id.tvTabLabel))
                .setText(getString(R.string.calls));
        ((TextView) contactsTab.view.findViewById(R.id.tvTabLabel))
                .setText(getString(R.string.contacts));

        chatsBadge = chatsTab.view.findViewById(R.id.tvTabBadge);
        callsBadge = callsTab.view.findViewById(R.id.tvTabBadge);
        // Contacts never get a count, so their badge is hidden for good.
        contactsTab.view.findViewById(R.id.tvTabBadge).setVisibility(View.GONE);

        contactsIcon = contactsTab.view.findViewById(R.id.tvTabIcon);
        callsIcon = callsTab.view.findViewById(R.id.tvTabIcon);
        chatsIcon = chatsTab.view.findViewById(R.id.tvTabIcon);

        contactsIcon.setImageResource(R.drawable.ic_contact);
        callsIcon.setImageResource(R.drawable.ic_call);
        chatsIcon.setImageResource(R.drawable.ic_chat_filled);
    }


    @Override
    public void fetchZenraTix(boolean isConnected) {
        // Dismisses a showing snackbar when connected and shows a hidden one when not; a null
        // snackbar is skipped.
        if(isConnected) {
            if(noInternetSnackbar != null && noInternetSnackbar.isShown())
                noInternetSnackbar.dismiss();
        } else {
            if (noInternetSnackbar != null && !noInternetSnackbar.isShown())
                PhoneNumberFormatter.showSnackbar(this, noInternetSnackbar);
        }
    }


    @Override
    public void onTabReady(int unseenCount) {
        // A count of 0 hides the chats badge with GONE, so it takes no space.
        if (unseenCount != 0) {
            chatsBadge.setVisibility(View.VISIBLE);
            chatsBadge.setText(String.valueOf(unseenCount));
        } else {
            chatsBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResumeTab() {

    }

    @Override
    public void onTabHidden(int missedCount) {
        // A count of 0 uses INVISIBLE, keeping the badge's space; Locale.ENGLISH keeps the digits
        // ASCII.
        if (missedCount != 0) {
            callsBadge.setVisibility(View.VISIBLE);
            callsBadge.setText(String.format(Locale.ENGLISH, "%d", missedCount));
        } else {
            callsBadge.setVisibility(View.INVISIBLE);
        }
    }
}

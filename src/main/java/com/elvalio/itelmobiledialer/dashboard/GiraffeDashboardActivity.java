/*
 * Drives a four-tab dashboard screen with a side navigation drawer by filling in the hooks of
 * BaseDashboardActivity. startContactSyncService fixes the tab count and positions. setUpDrawer
 * and setUpViewPagerTabs both walk those positions from zero upward, so each tab lines up with the
 * page at the same index. setUpTabContent then takes the badge and icon views out of the tabs that
 * setUpDrawer built, and the badge callbacks use them. onCreate wires up the drawer header views,
 * which onResumeTab refills from UserSession; the balance and registration views are handed to
 * RegistrationStatus.instance, which updateBalance and fetchZenraTix also call.
 */
package com.elvalio.itelmobiledialer.dashboard;

import app.dashboard.actions.BaseDashboardActivity;
import app.settings.AppConfig;
import app.account2.UserSession;
import app.chatui.ChatListFragment;
import app.contacts.list.ContactListFragment;
import calllog.CallLogListFragment;
import profile.MoreFragment;
import ui.widgets.FragmentListPagerAdapter;
import registration.RegistrationStatus;

import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.n1_2;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;

import java.util.Locale;

/**
 * Acts as the tab-selection listener (registered in setUpDrawer) and as the drawer-menu listener
 * (registered in onCreate).
 */
public class GiraffeDashboardActivity extends BaseDashboardActivity implements NavigationView.OnNavigationItemSelectedListener {

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    public TextView chatBadge, callBadge;

    public ImageView chatIcon, callIcon, contactsIcon, dashboardMenuIcon;

    public RoundedImageView profileImage;
    public ImageView profileBigBackground;
    public TextView presenceNote, presenceNoteBack;
    public TextView name, nameBack;
    public TextView number;
    /**
     * Position of the fourth tab, which holds MoreFragment. Only startContactSyncService sets it,
     * and refreshCurrentTab, setUpDrawer and setUpViewPagerTabs compare against it.
     */
    public int dashboardTabIndex;

    /**
     * These four tabs stay null until setUpDrawer creates them, so setUpTabContent and
     * openCallScreen must not run before it.
     */
    public TabLayout.Tab chatTab;
    public TabLayout.Tab callTab;
    public TabLayout.Tab dashboardMenuTab;
    public TabLayout.Tab contactsTab;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The chosen menu id is handed on together with this activity, and then the drawer is
        // closed. Returning true marks the item as handled, so the navigation view shows it as
        // selected.
        n1_2.navigateTo(item.getItemId(), this);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(8388611);
        return true;
    }

    @Override
    public void refreshCurrentTab() {

        // Sets the FAB icon to match the visible tab. Branches are tried in order, so if two
        // indices were equal, the earlier branch would win. A currentTab that matches no index
        // leaves the FAB unchanged.
        if (currentTab == callTabIndex) {
            fab.setImageResource(R.drawable.ic_dialpad);
            fab.setVisibility(View.VISIBLE);
        } else if (currentTab == imTabIndex) {
            fab.setImageResource(R.drawable.ic_chat);
            fab.setVisibility(View.VISIBLE);
        } else if (currentTab == contactTabIndex) {
            fab.setImageResource(R.drawable.ic_add_contact);
            fab.setVisibility(View.VISIBLE);
        } else if (currentTab == dashboardTabIndex) {
            // The More tab has no FAB action, so the button is removed from the layout rather than
            // only made invisible.
            fab.setVisibility(View.GONE);
        }
    }

    @Override
    public void onResumeTab() {
        // R.drawable.person is passed as the image to show in place of the stored profile picture.
        ImageUtil.loadFileImage(this, UserSession.getProfileImagePath(), profileImage, R.drawable.person);
        profileBigBackground.setImageResource(R.drawable.nav_header_bg);
        name.setText(UserSession.getName());
        nameBack.setText(UserSession.getName());
        // The header layout may have no tvNumber view. In that case onCreate stored null here, and
        // the check skips it.
        if (number != null) {
            number.setText(UserSession.getNumber());
        }
        // The presence holder is looked up again on every resume and may be absent, hence the null
        // checks below.
        View v = navigationView.getHeaderView(0).findViewById(R.id.presenceNoteHolder);
        // When presence is off, the holder is hidden and the note texts are left as they were.
        if (AppConfig.presenceEnabled) {
            presenceNote.setText(UserSession.getPresenceNote());
            presenceNoteBack.setText(UserSession.getPresenceNote());
            if (v != null) {
                v.setVisibility(View.VISIBLE);
            }
        } else {
            if (v != null) {
                v.setVisibility(View.GONE);
            }
        }
    }
    @Override
    public void setUpTabContent() {
        // Every tab uses the same custom layout, so each one is searched for the same view ids.
        // The badges on the chat and call tabs are kept for onTabReady and onTabHidden, and the
        // other two badges are hidden for good.
        chatBadge = (TextView) chatTab.getCustomView().findViewById(R.id.tvTabBadge);
        callBadge = (TextView) callTab.getCustomView().findViewById(R.id.tvTabBadge);
        View contactsTabTextView = contactsTab.getCustomView().findViewById(R.id.tvTabBadge);
        View dashMenuTabBadge = dashboardMenuTab.getCustomView().findViewById(R.id.tvTabBadge);
        contactsTabTextView.setVisibility(View.GONE);
        dashMenuTabBadge.setVisibility(View.GONE);
        callIcon = (ImageView) callTab.getCustomView().findViewById(R.id.tabIcon);
        chatIcon = (ImageView) chatTab.getCustomView().findViewById(R.id.tabIcon);
        contactsIcon = (ImageView) contactsTab.getCustomView().findViewById(R.id.tabIcon);
        dashboardMenuIcon = (ImageView) dashboardMenuTab.getCustomView().findViewById(R.id.tabIcon);
        // Selector drawables let each icon change appearance with the tab's selected state,
        // without any code.
        callIcon.setImageResource(R.drawable.tab_call_icon_selector);
        chatIcon.setImageResource(R.drawable.tab_chat_icon_selector);
        contactsIcon.setImageResource(R.drawable.tab_contact_icon_selector);
        dashboardMenuIcon.setImageResource(R.drawable.tab_dashboard_menu_icon_selector);
    }


    @Override
    public void setUpDrawer() {
        // Despite its name, this method builds the tab strip, not the drawer.
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        callTab = tabLayout.newTab();
        callTab.setCustomView(R.layout.badge_tab_layout_icon);
        chatTab = tabLayout.newTab();
        chatTab.setCustomView(R.layout.badge_tab_layout_icon);
        contactsTab = tabLayout.newTab();
        contactsTab.setCustomView(R.layout.badge_tab_layout_icon);
        dashboardMenuTab = tabLayout.newTab();
        dashboardMenuTab.setCustomView(R.layout.badge_tab_layout_icon);

        // Adds each tab at the step where i equals its index. With the indices from
        // startContactSyncService (call 0, contacts 1, chat 2, dashboard 3), the order is Calls,
        // Contacts, Chats, More. An index of offscreenPageLimit or more would leave its tab out.
        for (int i = 0; i < offscreenPageLimit; i++) {
            if (i == imTabIndex) {
                tabLayout.addTab(chatTab);
            }
            if (i == callTabIndex) {
                tabLayout.addTab(callTab);
            }
            if (i == contactTabIndex) {
                tabLayout.addTab(contactsTab);
            }
            if (i == dashboardTabIndex) {
                tabLayout.addTab(dashboardMenuTab);
            }
        }
        // Clearing first means that calling this again does not register the activity as a
        // listener twice.
        tabLayout.clearOnTabSelectedListeners();
        TabLayout tabLayout = this.tabLayout;
        tabLayout.addOnTabSelectedListener(this);
    }




    @Override
    public void setUpToolbar() {
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);
        // Both toolbar views are handed to RegistrationStatus.instance, which then holds them for
        // the refreshText and setRegistered calls made elsewhere in this class.
        TextView balance = (TextView) findViewById(R.id.tvAppBalance);
        RegistrationStatus.instance.registerTextView(balance);
        ImageView ivAppRegisterStatus = (ImageView) findViewById(R.id.ivAppRegisterStatus);
        RegistrationStatus.instance.registerImageView(ivAppRegisterStatus);

        findViewById(R.id.customToolBarView);
    }



    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_giraffe);
        prepareDashboard();
        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle is passed this.toolbar, so toolbar must already be set by this point; in this
        // class only setUpToolbar assigns it.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, this.drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.addDrawerListener(toggle);
        // syncState makes the toggle's icon match whether the drawer is currently open.
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        this.navigationView.setNavigationItemSelectedListener(this);
        // Every header view is found in the first header of the navigation view. onResumeTab
        // depends on these fields, so this must run before the first resume.
        profileImage = (RoundedImageView) navigationView.getHeaderView(0).findViewById(R.id.ivProfilePicture);
        profileBigBackground = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.ivProfilePictureBigBackground);
        name = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvName);
        number = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvNumber);
        nameBack = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvNameBack);
        presenceNote = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvPresenceNote);
        presenceNoteBack = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvPresenceNoteBack);
        TextView navBalance = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvBalance);
        TextView navBalanceBack = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvBalanceBack);
        // The drawer's balance texts are registered with RegistrationStatus.instance, in the same
        // way as the toolbar balance.
        RegistrationStatus.instance.registerTextView(navBalance);
        RegistrationStatus.instance.registerTextView(navBalanceBack);
        n1_2.updateMenuVisibility(navigationView.getMenu());
        handleNotificationIntent();
        loadProfileInfo();
        checkSharedDataIntent();
        // Asks the system to rebuild the options menu now that the dashboard is set up.
        invalidateOptionsMenu();

    }

    @Override
    public void setUpViewPagerTabs() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        // Uses the same index walk as setUpDrawer, so the pages come out as CallLogListFragment,
        // ContactListFragment, ChatListFragment and MoreFragment, lining up one by one with the
        // tabs.
        for (int i = 0; i < offscreenPageLimit; i++) {
            if (i == imTabIndex) {
                pagerAdapter.fragments.add(new ChatListFragment());
            }
            if (i == callTabIndex) {
                pagerAdapter.fragments.add(CallLogListFragment.newInstance());
            }
            if (i == contactTabIndex) {
                pagerAdapter.fragments.add(ContactListFragment.getInstance());
            }
            if (i == dashboardTabIndex) {
                pagerAdapter.fragments.add(new MoreFragment());
            }
        }
    }

    /**
     * Despite its name, this method only assigns the tab layout. The values must be in place
     * before setUpDrawer, setUpViewPagerTabs and refreshCurrentTab read them. The screen opens on
     * the call tab.
     */
    @Override
    public void startContactSyncService() {

        // Tab count and positions for this layout
        offscreenPageLimit = 4;
        callTabIndex = 0;
        imTabIndex = 2;
        contactTabIndex = 1;
        dashboardTabIndex = 3;
        currentTab = callTabIndex;
    }

    @Override
    public void openCallScreen() {
        // Selecting the tab with true as the second argument also updates the tab indicator. The
        // pager is expected to follow through the activity's tab listener.
        tabLayout.selectTab(callTab, true);
    }

    @Override
    public void updateBalance() {
        RegistrationStatus.instance.refreshText();
    }

    @Override
    public void updateTabState() { }

    @Override
    public void fetchZenraTix(boolean isRegistered) {
        // Any noInternetSnackbar that is showing is dismissed whether or not the user is
        // registered, and then the flag is passed on.
        if (noInternetSnackbar != null && noInternetSnackbar.isShown())
            noInternetSnackbar.dismiss();
        RegistrationStatus.instance.setRegistered(isRegistered);
    }

    @Override
    public void onTabReady(int badgeCount) {
        // Updates the chat tab's badge. A count of 5 shows "5", and 0 hides the badge and removes
        // its space. Negative counts are shown as they are.
        if (badgeCount != 0) {
            chatBadge.setVisibility(View.VISIBLE);
            chatBadge.setText(String.valueOf(badgeCount));

        } else {
            chatBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabHidden(int badgeCount) {
        if (badgeCount != 0) {
            callBadge.setVisibility(View.VISIBLE);
            // Locale.ENGLISH keeps the digits ASCII on every device locale. A count of zero makes
            // the badge INVISIBLE, which keeps its space, unlike the chat badge.
            callBadge.setText(String.format(Locale.ENGLISH, "%d", badgeCount));
        } else {
            callBadge.setVisibility(View.INVISIBLE);
        }
    }

}

/*
 * Drives a three-tab dashboard (chats, calls, contacts) with a side navigation drawer by filling
 * in the hooks of BaseDashboardActivity. startContactSyncService fixes the tab positions.
 * setUpDrawer and setUpViewPagerTabs add the tabs and pages in a fixed order that must match those
 * positions. setUpTabContent labels the tabs that setUpDrawer built and keeps their badge views
 * for onTabReady and onTabHidden. onCreate wires up the drawer header, which onResumeTab and
 * updateBalance refill from UserSession. fetchZenraTix shows or hides noInternetSnackbar according
 * to the registration flag.
 */
package com.elvalio.itelmobiledialer.dashboard;

import app.dashboard.actions.BaseDashboardActivity;
import app.account2.UserSession;
import app.chatui.ChatListFragment;
import app.contacts.list.ContactListFragment;
import calllog.CallLogListFragment;
import ui.widgets.FragmentListPagerAdapter;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.camera.camera2.internal.n1_2;
import androidx.drawerlayout.widget.DrawerLayout;

import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.ViewActionClickListener;
import com.elvalio.itelmobiledialer.account.editProfile.EditProfileActivity;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.Locale;

import app.account2.PrefsStore;

@SuppressLint("SetTextI18n")
public class HorseDashboardActivity extends BaseDashboardActivity implements NavigationView.OnNavigationItemSelectedListener {

    public DrawerLayout drawerLayout;
    public NavigationView navigationView;

    public TextView chatBadge, callBadge;

    public RoundedImageView profileImage;
    public ImageView profileBigBackground;
    public TextView presenceNote, presenceNoteBack;
    public TextView name, nameBack;
    public TextView designation, officeName;
    public TextView balance, balanceBack;

    /**
     * The value the badge callbacks compare against to decide whether to hide a badge.
     */
    public static final int zeroValue = 0;

    /**
     * These three tabs stay null until setUpDrawer creates them, so setUpTabContent and
     * openCallScreen rely on it having run.
     */
    public TabLayout.Tab chatTab;
    public TabLayout.Tab  callTab;
    public TabLayout.Tab  contactsTab;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // The chosen menu id is handed on together with this activity, and then the drawer is
        // closed. Returning true marks the item as selected.
        n1_2.navigateTo(item.getItemId(), this);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(8388611);
        return true;
    }

    @Override
    public void setUpFab() {
        fab = findViewById(R.id.fab);
        // The FAB gets a ViewActionClickListener built with this activity and the value 3, so
        // clicking it does the same thing on every tab.
        fab.setOnClickListener(new ViewActionClickListener(this, 3));
    }

    @Override
    public void refreshCurrentTab() {

        // On the call tab the FAB is given the dialpad icon but is hidden. A currentTab that
        // matches no index leaves the FAB as it was.
        if (currentTab == callTabIndex) {
            fab.setImageResource(R.drawable.ic_dialpad);
            fab.setVisibility(View.GONE);
        } else if (currentTab == imTabIndex) {
                fab.setImageResource(R.drawable.ic_chat);
                fab.setVisibility(View.VISIBLE);
        } else if (currentTab == contactTabIndex) {
            fab.setImageResource(R.drawable.ic_search);
            fab.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onResumeTab() {
        ImageUtil.loadFileImage(this, UserSession.getProfileImagePath(), profileImage, R.drawable.person);
        profileBigBackground.setImageResource(R.drawable.nav_header_bg);
        name.setText(UserSession.getName());
        nameBack.setText(UserSession.getName());
        presenceNote.setText(UserSession.getPresenceNote());
        presenceNoteBack.setText(UserSession.getPresenceNote());
        // Joins the label, the session balance and the currency with single spaces. String.format
        // uses the default locale here. The same text goes to the front and back header views.
        balance.setText( (String.format("%s %s %s",
                getString(R.string.balance_colon),
                UserSession.getBalance(),
                PhoneNumberFormatter.getCurrency())));
        balanceBack.setText( (String.format("%s %s %s",
                getString(R.string.balance_colon),
                UserSession.getBalance(),
                PhoneNumberFormatter.getCurrency())));
        // The header layout may have no designation or office view, in which case onCreate stored
        // null.
        if (designation != null) {
            designation.setText(UserSession.getDesignation());
        }
        if (officeName != null) {
            officeName.setText(UserSession.getOfficeName());
        }
    }

    @Override
    public void setUpTabContent() {
        ((TextView) chatTab.getCustomView().findViewById(R.id.tvTabLabel)).setText(getString(R.string.chats));
        ((TextView) callTab.getCustomView().findViewById(R.id.tvTabLabel)).setText(getString(R.string.calls));
        ((TextView) contactsTab.getCustomView().findViewById(R.id.tvTabLabel)).setText(getString(R.string.contacts));
        // Only the chat and call badges are kept. The contacts badge is hidden for good.
        chatBadge = (TextView) chatTab.getCustomView().findViewById(R.id.tvTabBadge);
        callBadge = (TextView) callTab.getCustomView().findViewById(R.id.tvTabBadge);
        View contactsTabTextView = contactsTab.getCustomView().findViewById(R.id.tvTabBadge);
        contactsTabTextView.setVisibility(View.GONE);
    }

    @Override
    public void goToEditProfile(View view) {
        EditProfileActivity.start(this);
    }

    @Override
    public void setUpDrawer() {
        tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        callTab = tabLayout.newTab();
        // Every tab uses the same layout, which is why setUpTabContent can find the same ids in
        // each one.
        callTab.setCustomView(R.layout.badge_tab_layout);
        chatTab = tabLayout.newTab();
        chatTab.setCustomView(R.layout.badge_tab_layout);
        contactsTab = tabLayout.newTab();
        contactsTab.setCustomView(R.layout.badge_tab_layout);
        // This order (chat 0, call 1, contacts 2) must match the indices set in
        // startContactSyncService and the page order in setUpViewPagerTabs, or tabs and pages will
        // no longer line up.
        tabLayout.addTab(chatTab);
        tabLayout.addTab(callTab);
        tabLayout.addTab(contactsTab);
        // Clearing first means that calling this again does not register the activity as a
        // listener twice.
        tabLayout.clearOnTabSelectedListeners();
        TabLayout tabLayout = this.tabLayout;
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_ant);
        // This runs before prepareDashboard, so any setup done there already sees the mark.
        PrefsStore.markReadyToCreateDb();

        prepareDashboard();

        drawerLayout = findViewById(R.id.drawer_layout);
        // The toggle uses this.toolbar, which must already be assigned when this runs.
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, this.drawerLayout, this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        this.drawerLayout.addDrawerListener(toggle);
        toggle.syncState();
        navigationView = (NavigationView) findViewById(R.id.nav_view);
        this.navigationView.setNavigationItemSelectedListener(this);
        // Every header view is found in the first header of the navigation view. onResumeTab and
        // updateBalance write to these fields without null checks, except for designation and
        // officeName.
        profileImage = (RoundedImageView) navigationView.getHeaderView(0).findViewById(R.id.ivProfilePicture);
        profileBigBackground = (ImageView) navigationView.getHeaderView(0).findViewById(R.id.ivProfilePictureBigBackground);
        name = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvName);
        nameBack = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvNameBack);
        presenceNote = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvPresenceNote);
        presenceNoteBack = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvPresenceNoteBack);
        balance  = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvBalance);
        balanceBack = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvBalanceBack);
        designation = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvDesignation);
        officeName = (TextView) navigationView.getHeaderView(0).findViewById(R.id.tvOfficeName);
        n1_2.updateMenuVisibility(navigationView.getMenu());
        handleNotificationIntent();
        loadProfileInfo();
        checkSharedDataIntent();
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onResume() {
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        int id = item.getItemId();
        // The action-bar home button opens the drawer. Every other item goes to the base class.
        if (id == android.R.id.home) {
            drawerLayout.openDrawer(3);
            return true;
        } else {
            return super.onOptionsItemSelected(item);
        }
    }


    @Override
    public void setUpViewPagerTabs() {
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());

        // Pages are added in the same fixed order as the tabs in setUpDrawer.
        pagerAdapter.fragments.add(new ChatListFragment());
        pagerAdapter.fragments.add(CallLogListFragment.newInstance());
        pagerAdapter.fragments.add(ContactListFragment.getInstance());

    }

    /**
     * Despite its name, this method only assigns the tab layout. The screen opens on the chat tab,
     * and the indices must agree with the order of tabs and pages.
     */
    @Override
    public void startContactSyncService() {

        // Tab count and positions for this layout
        offscreenPageLimit = 3;
        callTabIndex = 1;
        imTabIndex = 0;
        contactTabIndex = 2;

        currentTab = imTabIndex;
    }

    @Override
    public void openCallScreen() {
        // Selecting the tab with true as the second argument also updates the tab indicator.
        tabLayout.selectTab(callTab, true);
    }

    @Override
    public void updateBalance() {
        // Rebuilds both balance texts straight from UserSession in the same format as onResumeTab,
        // so the two must be changed together.
        balance.setText( (String.format("%s %s %s",
                getString(R.string.balance_colon),
                UserSession.getBalance(),
                PhoneNumberFormatter.getCurrency())));
        balanceBack.setText( (String.format("%s %s %s",
                getString(R.string.balance_colon),
                UserSession.getBalance(),
                PhoneNumberFormatter.getCurrency())));
    }

    @Override
    public void updateTabState() { }

    @Override
    public void fetchZenraTix(boolean isRegistered) {
        // Registered: any noInternetSnackbar that is showing is dismissed. Not registered: a
        // hidden one is shown through PhoneNumberFormatter. A null snackbar is skipped in both
        // cases.
        if (isRegistered) {
            if (noInternetSnackbar != null && noInternetSnackbar.isShown())
                noInternetSnackbar.dismiss();
        } else {
            if (noInternetSnackbar != null && !noInternetSnackbar.isShown())
                PhoneNumberFormatter.showSnackbar(this, noInternetSnackbar);
        }
    }

    @Override
    public void onTabReady(int badgeCount) {
        // Updates the chat tab's badge. A count of 7 shows "7", and zero hides the badge and
        // removes its space.
        if (badgeCount != zeroValue) {
            chatBadge.setVisibility(View.VISIBLE);
            chatBadge.setText(String.valueOf(badgeCount));
        } else {
            chatBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabHidden(int badgeCount) {
        if (badgeCount != zeroValue) {
            callBadge.setVisibility(View.VISIBLE);
            // Locale.ENGLISH keeps the digits ASCII. A count of zero makes the badge INVISIBLE,
            // which keeps its space.
            callBadge.setText(String.format(Locale.ENGLISH, "%d", badgeCount));
        } else {
            callBadge.setVisibility(View.INVISIBLE);
        }
    }

}

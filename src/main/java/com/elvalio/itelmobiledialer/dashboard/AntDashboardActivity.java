/*
 * Drives a three-tab dashboard (chats, calls, contacts) with a navigation drawer whose header
 * shows the user's picture, name, presence note and balance from UserSession.
 * startContactSyncService sets the indices (chat 0, calls 1, contacts 2). setUpDrawer and
 * setUpViewPagerTabs add tabs and pages in that same fixed order, so changing one means changing
 * all three. Drawer items go to n1_2, and connection changes show or dismiss the no-internet
 * snackbar. Header views are found in onCreate and must exist before onResumeTab or updateBalance
 * write to them.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.Gravity;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.camera.camera2.internal.n1_2;
import androidx.core.view.GravityCompat;
import androidx.drawerlayout.widget.DrawerLayout;

import app.account2.UserSession;

import app.chatui.ChatListFragment;

import app.contacts.list.ContactListFragment;

import app.dashboard.actions.BaseDashboardActivity;

import calllog.CallLogListFragment;

import ui.widgets.FragmentListPagerAdapter;

import com.cybtel.app.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.elvalio.itelmobiledialer.account.editProfile.EditProfileActivity;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.Locale;

@SuppressLint("SetTextI18n")
public class AntDashboardActivity extends BaseDashboardActivity
        implements NavigationView.OnNavigationItemSelectedListener {

    public TabLayout.Tab callLogTab;
    public TabLayout.Tab contactsTab;
    public TabLayout.Tab chatTab;
    public TextView unreadMessageCountView;
    public TextView missedCallCountView;
    public NavigationView navigationView;
    public DrawerLayout drawerLayout;
    public RoundedImageView profilePictureView;
    /**
     * Each header value has a front and a back text view, and every update writes the same text to
     * both.
     */
    public TextView nameView, nameBackView, presenceNoteView, presenceNoteBackView, balanceView, balanceBackView;
    public ImageView profileBigBackgroundView;

    @Override
    public boolean onNavigationItemSelected(MenuItem item) {
        // After handing the item id on, the drawer is closed; returning true marks the item as
        // selected in the navigation view.
        n1_2.navigateTo(item.getItemId(), this);
        ((DrawerLayout) findViewById(R.id.drawer_layout)).closeDrawer(GravityCompat.START);
        return true;
    }

    @Override
    public void refreshCurrentTab() {
        // Only the three tab indices set the button icon; the button's visibility is never changed
        // in this class.
        if (currentTab == callTabIndex) {
            fab.setImageResource(R.drawable.ic_dialpad);
        } else if (currentTab == imTabIndex) {
            fab.setImageResource(R.drawable.ic_chat);
        } else if (currentTab == contactTabIndex) {
            fab.setImageResource(R.drawable.ic_add_contact);
        }
    }

    @Override
    public void onResumeTab() {
        // Reloads every header field from UserSession on each call. The balance line is label,
        // balance and currency joined by single spaces; for example, label L, balance 25 and
        // currency C give "L 25 C".
        ImageUtil.loadFileImage(this, UserSession.getProfilePicturePath(), profilePictureView, R.drawable.person);
        profileBigBackgroundView.setImageResource(R.drawable.nav_header_bg);
        nameView.setText(UserSession.getName());
        nameBackView.setText(UserSession.getName());
        presenceNoteView.setText(UserSession.getPresenceNote());
        presenceNoteBackView.setText(UserSession.getPresenceNote());
        balanceView.setText(String.format("%s %s %s", getString(R.string.balance_colon), UserSession.getBalance(),
                PhoneNumberFormatter.getCurrency()));
        balanceBackView.setText(String.format("%s %s %s", getString(R.string.balance_colon), UserSession.getBalance(),
                PhoneNumberFormatter.getCurrency()));
    }

    @Override
    public void setUpTabContent() {
        // Labels and badges come from the custom badge layout attached in setUpDrawer, so that
        // method must run first. The contacts badge is hidden permanently.
        TextView chatTabLabelTextView = chatTab.getCustomView().findViewById(R.id.tvTabLabel);
        chatTabLabelTextView.setText(getString(R.string.chats));
        TextView callTabLabelTextView = callLogTab.getCustomView().findViewById(R.id.tvTabLabel);
        callTabLabelTextView.setText(getString(R.string.calls));
        TextView contactTabLabelTextView = contactsTab.getCustomView().findViewById(R.id.tvTabLabel);
        contactTabLabelTextView.setText(getString(R.string.contacts));

        unreadMessageCountView = chatTab.getCustomView().findViewById(R.id.tvTabBadge);
        missedCallCountView = callLogTab.getCustomView().findViewById(R.id.tvTabBadge);
        contactsTab.getCustomView().findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
    }

    @Override
    public void goToEditProfile(View view) {
        EditProfileActivity.start(this);
    }

    @Override
    public void setUpDrawer() {

        // Tabs are added as chat, calls, contacts, matching indices 0, 1, 2 and the page order in
        // setUpViewPagerTabs. Clearing the listeners first leaves this activity registered only
        // once.
        tabLayout = findViewById(R.id.tabLayout);
        callLogTab = tabLayout.newTab();
        callLogTab.setCustomView(R.layout.badge_tab_layout);
        chatTab = tabLayout.newTab();
        chatTab.setCustomView(R.layout.badge_tab_layout);
        contactsTab = tabLayout.newTab();
        contactsTab.setCustomView(R.layout.badge_tab_layout);
        tabLayout.addTab(chatTab);
        tabLayout.addTab(callLogTab);
        tabLayout.addTab(contactsTab);
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_ant);
        prepareDashboard();
        // The drawer toggle uses the inherited toolbar field as it stands after prepareDashboard;
        // syncState sets the toggle icon to match the drawer's current open or closed state.
        drawerLayout = findViewById(R.id.drawer_layout);
        ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(
                this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.addDrawerListener(toggle);
        toggle.syncState();

        navigationView = findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);


        // All header views come from header 0 of the navigation view, and menu visibility is
        // adjusted before the tab setup below.
        profilePictureView = navigationView.getHeaderView(0).findViewById(R.id.ivProfilePicture);
        profileBigBackgroundView = navigationView.getHeaderView(0).findViewById(R.id.ivProfilePictureBigBackground);
        nameView = navigationView.getHeaderView(0).findViewById(R.id.tvName);
        nameBackView = navigationView.getHeaderView(0).findViewById(R.id.tvNameBack);
        presenceNoteView = navigationView.getHeaderView(0).findViewById(R.id.tvPresenceNote);
        presenceNoteBackView = navigationView.getHeaderView(0).findViewById(R.id.tvPresenceNoteBack);
        balanceView = navigationView.getHeaderView(0).findViewById(R.id.tvBalance);
        balanceBackView = navigationView.getHeaderView(0).findViewById(R.id.tvBalanceBack);
        n1_2.updateMenuVisibility(navigationView.getMenu());

        initializeViews();
        initializeTabs();
        initializeListeners();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The toolbar home button opens the drawer from the left edge; every other item goes to
        // the base class.
        if (item.getItemId() == android.R.id.home) {
            DrawerLayout drawer = drawerLayout;
            drawer.openDrawer(Gravity.LEFT);
            return true;
        }

        return super.onOptionsItemSelected(item);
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
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void setUpViewPagerTabs() {
        // The page order chat, call log, contacts must match the tab order added in setUpDrawer.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        pagerAdapter.fragments.add(new ChatListFragment());
        pagerAdapter.fragments.add(CallLogListFragment.newInstance());
        pagerAdapter.fragments.add(ContactListFragment.getInstance());
    }

    @Override
    public void startContactSyncService() {
        // Three pages, with chat first and the dashboard opening on it.
        offscreenPageLimit = 3;
        callTabIndex = 1;
        imTabIndex = 0;
        contactTabIndex = 2;
        currentTab = imTabIndex;
    }

    @Override
    public void openCallScreen() {
        // Selects the calls tab object, which sits at index 1.
        tabLayout.selectTab(callLogTab, true);
    }

    @Override
    public void updateBalance() {
        // Rewrites only the two balance lines, using the same format as onResumeTab.
        balanceView.setText(String.format("%s %s %s", getString(R.string.balance_colon), UserSession.getBalance(),
                PhoneNumberFormatter.getCurrency()));
        balanceBackView.setText(String.format("%s %s %s", getString(R.string.balance_colon), UserSession.getBalance(),
                PhoneNumberFormatter.getCurrency()));
    }

    @Override
    public void fetchZenraTix(boolean connected) {
        super.fetchZenraTix(connected);
        // The snackbar is shown only when offline and not already visible, and dismissed only when
        // online and visible, so repeated calls with the same state do nothing; a null snackbar is
        // skipped either way.
        if (connected) {
            if (noInternetSnackbar != null && noInternetSnackbar.isShown()) {
                noInternetSnackbar.dismiss();
            }
        } else {
            if (noInternetSnackbar != null && !noInternetSnackbar.isShown()) {
                PhoneNumberFormatter.showSnackbar(this, noInternetSnackbar);
            }
        }
    }

    @Override
    public void onTabReady(int unreadCount) {

        // Zero hides the chat badge with GONE; any other count is shown as its decimal text.
        if (unreadCount != 0) {
            unreadMessageCountView.setVisibility(View.VISIBLE);
            unreadMessageCountView.setText(String.valueOf(unreadCount));
        } else {
            unreadMessageCountView.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabHidden(int missedCount) {
        // Zero uses INVISIBLE, so the call badge keeps its space. Locale.ENGLISH keeps the digits
        // ASCII; for example, 3 gives "3".
        if (missedCount != 0) {
            missedCallCountView.setVisibility(View.VISIBLE);
            missedCallCountView.setText(String.format(Locale.ENGLISH, "%d", missedCount));
        } else {
            missedCallCountView.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void updateTabState() {}
}

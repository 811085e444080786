/*
 * Runs a single-tab dashboard that shows only the chat list, with a drawer header. In the header
 * the picture, name, presence note and balance each appear twice: a foreground view and a
 * background copy. setUpDrawer creates the chats tab, setUpTabContent labels it and keeps its
 * badge, and startContactSyncService makes chats index 0 with no contacts tab. onCreate binds the
 * header views, which onResumeTab and updateBalance then write without null checks. The
 * call-related hooks are empty.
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

import com.cybtel.app.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.elvalio.itelmobiledialer.customview.RoundedImageView;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.chatui.ChatListFragment;
import app.dashboard.actions.BaseDashboardActivity;
import app.account2.UserSession;
import app.settings.AppConfig;
import ui.widgets.FragmentListPagerAdapter;

@SuppressLint("SetTextI18n")
public class TelePortDashboardActivity extends BaseDashboardActivity implements NavigationView.OnNavigationItemSelectedListener {
  /**
   * Header views are bound once in onCreate. Each Background field gets the same text or image as
   * its foreground partner.
   */
  public DrawerLayout drawerLayout;
  public NavigationView navigationView;
  public RoundedImageView profilePicture;
  public ImageView profilePictureBackground;
  public TextView tvName;
  public TextView tvNameBackground;
  public TextView presenceNote;
  public TextView presenceNoteBackground;
  public TextView tvBalance;
  public TextView tvBalanceBackground;
  public TabLayout.Tab chatsTab;
  public TextView chatsBadge;

  @Override
  public boolean onNavigationItemSelected(MenuItem item) {

    n1_2.navigateTo(item.getItemId(), this);

    // Looks the drawer up again by id rather than through the drawerLayout field; both refer to
    // R.id.drawer_layout.
    DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
    drawer.closeDrawer(GravityCompat.START);
    return true;
  }

  @Override
  public void refreshCurrentTab() {
    // contactTabIndex is -1 here, so the add-contact icon is chosen only when currentTab is -1.
    // Unlike the three-tab dashboard, no label or content description is updated.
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
    String profilePictureUrl = UserSession.getProfileImage();
    ImageUtil.loadImage(this, profilePictureUrl, profilePicture, R.drawable.person);
    ImageUtil.loadImage(this, profilePictureUrl, profilePictureBackground, R.drawable.person);

    tvName.setText(UserSession.getName());
    tvNameBackground.setText(UserSession.getName());
    // The presence holder may be missing from the header, hence the null checks before each
    // visibility change.
    View presenceNoteHolder = navigationView.getHeaderView(0).findViewById(R.id.presenceNoteHolder);
    if (AppConfig.presenceEnabled) {
      presenceNote.setText(UserSession.getPresenceNote());
      presenceNoteBackground.setText(UserSession.getPresenceNote());
      if (presenceNoteHolder != null) {
        presenceNoteHolder.setVisibility(View.VISIBLE);
      }
    } else {
      if (presenceNoteHolder != null) {
        presenceNoteHolder.setVisibility(View.GONE);
      }
    }

    // Label first, then balance, then symbol: with "Balance:", "12.50" and "$" the text is
    // "Balance: 12.50 $".
    tvBalance.setText(String.format("%s %s %s", getString(R.string.balance_colon), UserSession.getBalance(), PhoneNumberFormatter.getCurrencySymbol()));
    tvBalanceBackground.setText(String.format("%s %s %s", getString(R.string.balance_colon), UserSession.getBalance(), PhoneNumberFormatter.getCurrencySymbol()));


  }

  @Override
  public void setUpTabContent() {

    TextView title = chatsTab.getCustomView().findViewById(R.id.tvTabLabel);
    title.setText(getString(R.string.chats));

    // The badge is kept for onTabReady; chatsTab must already exist from setUpDrawer, or this line
    // throws.
    chatsBadge = chatsTab.getCustomView().findViewById(R.id.tvTabBadge);
  }

  @Override
  public void updateTabState() {
  }

  @Override
  public void setUpDrawer() {
    // set up tab
    tabLayout = findViewById(R.id.tabLayout);
    chatsTab = tabLayout.newTab();
    chatsTab.setCustomView(R.layout.badge_tab_layout);

    // The single-argument addTab selects the tab when the layout is empty, so chats starts
    // selected.
    tabLayout.addTab(chatsTab);
    tabLayout.clearOnTabSelectedListeners();
    tabLayout.addOnTabSelectedListener(this);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_dashboard_layout_teleport);

    prepareDashboard();

    // Kept in a field for onOptionsItemSelected, which opens the drawer from the toolbar home
    // button.
    drawerLayout = findViewById(R.id.drawer_layout);
    ActionBarDrawerToggle drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    drawerLayout.addDrawerListener(drawerToggle);
    drawerToggle.syncState();

    navigationView = findViewById(R.id.nav_view);
    navigationView.setNavigationItemSelectedListener(this);

    profilePicture = navigationView.getHeaderView(0).findViewById(R.id.ivProfilePicture);
    profilePictureBackground = navigationView.getHeaderView(0).findViewById(R.id.ivProfilePictureBigBackground);
    tvName = navigationView.getHeaderView(0).findViewById(R.id.tvName);
    tvNameBackground = navigationView.getHeaderView(0).findViewById(R.id.tvNameBack);
    presenceNote = navigationView.getHeaderView(0).findViewById(R.id.tvPresenceNote);
    presenceNoteBackground = navigationView.getHeaderView(0).findViewById(R.id.tvPresenceNoteBack);
    tvBalance = navigationView.getHeaderView(0).findViewById(R.id.tvBalance);
    tvBalanceBackground = navigationView.getHeaderView(0).findViewById(R.id.tvBalanceBack);

    n1_2.updateMenuVisibility(navigationView.getMenu());

    handleNotificationIntent();

    loadProfileInfo();

    checkSharedDataIntent();

    invalidateOptionsMenu();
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
  public boolean onOptionsItemSelected(MenuItem item) {
    switch (item.getItemId()) {
      case android.R.id.home:
        // Opens the drawer attached at the left edge; items other than home fall through to the
        // base class.
        drawerLayout.openDrawer(Gravity.LEFT);
        return true;
    }

    return super.onOptionsItemSelected(item);
  }

  @Override
  public void setUpViewPagerTabs() {
    // set up view pager and pager adapter
    pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
    pagerAdapter.fragments.add(new ChatListFragment());
  }

  @Override
  public void startContactSyncService() {
    // set up offscreen page limit and tab index
    BaseDashboardActivity.offscreenPageLimit = 2;

    BaseDashboardActivity.callTabIndex = 1;
    BaseDashboardActivity.imTabIndex = 0;
    // -1 matches no tab position, since only position 0 exists in the pager.
    BaseDashboardActivity.contactTabIndex = -1;

    // Always starts on chats, regardless of any start-tab setting.
    currentTab = BaseDashboardActivity.imTabIndex;
  }

  @Override
  public void openCallScreen() {

  }

  @Override
  public void updateBalance() {
    tvBalance.setText(String.format("%s %s %s", getString(R.string.balance_colon), UserSession.getBalance(), PhoneNumberFormatter.getCurrencySymbol()));
    tvBalanceBackground.setText(String.format("%s %s %s", getString(R.string.balance_colon), UserSession.getBalance(), PhoneNumberFormatter.getCurrencySymbol()));
  }

  @Override
  public void fetchZenraTix(boolean connectedStatus) {
    // Dismisses the snackbar only if it is showing and shows it only if it is hidden. A null
    // snackbar makes both branches do nothing.
    if (connectedStatus) {
      if ((noInternetSnackbar != null) && noInternetSnackbar.isShown()) {
        noInternetSnackbar.dismiss();
      }
    } else {
      if ((noInternetSnackbar != null) && !noInternetSnackbar.isShown()) {
        PhoneNumberFormatter.showSnackbar(this, noInternetSnackbar);
      }
    }
  }

  @Override
  public void onTabReady(int unReadCount) {
    // Text is set only for nonzero counts; at zero the badge is hidden and keeps its old text.
    if (unReadCount != 0) {
      chatsBadge.setVisibility(View.VISIBLE);
      chatsBadge.setText(String.valueOf(unReadCount));
    } else {
      chatsBadge.setVisibility(View.GONE);
    }
  }

  @Override
  public void onTabHidden(int missedCallCount) {
  }
}

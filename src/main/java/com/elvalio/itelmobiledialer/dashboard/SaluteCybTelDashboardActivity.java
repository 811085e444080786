/*
 * Runs a drawer-based dashboard with three tabs: chats, calls and contacts. It fills in the hooks
 * of BaseDashboardActivity. onCreate sets the layout, wires the drawer toggle and the header
 * views, and ends by reading a contact URI from the launching intent. setUpDrawer creates the tab
 * objects that setUpTabContent later reads; the tab getters throw while a tab is still null. The
 * activity listens on CallEventHub from onResume until onPause, and those call events show or hide
 * the running-call indicator. The badge callbacks show the unread-chat and missed-call counts and
 * hide each badge at zero.
 */
package com.elvalio.itelmobiledialer.dashboard;

import android.content.ContentResolver;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.app.ActionBarDrawerToggle;
import androidx.camera.camera2.internal.l_2;
import androidx.camera.camera2.internal.n1_2;
import androidx.camera.core.e0_2;
import androidx.core.view.GravityCompat;
import androidx.core.view.ViewCompat;
import androidx.drawerlayout.widget.DrawerLayout;
import androidx.fragment.app.Fragment;

import com.cybtel.app.R;
import com.google.android.material.navigation.NavigationView;
import com.google.android.material.tabs.TabLayout;
import com.elvalio.itelmobiledialer.Config.DashboardTab;
import com.elvalio.itelmobiledialer.account.DashboardNavigationClickListener;
import com.elvalio.itelmobiledialer.account.LoginPageClickListener;
import com.elvalio.itelmobiledialer.account.ProfileActionClickListener;
import com.elvalio.itelmobiledialer.chat.group.sync.DummyCallLogInserter;
import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.fileAndMediaUtil.ImageUtil;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.call.CallManager;
import app.call.event.CallEventHub;
import app.call.event.CallEventListener;
import app.call.event.StatusData;
import calllog.CallLogTabsFragment;
import app.chatui.ChatListFragment;
import app.contacts.list.ContactListFragment;
import app.dashboard.actions.BaseDashboardActivity;
import app.dashboard.actions.SubscriberLookupRunnable;
import app.call.data.CallEventData;
import app.account2.UserSession;
import app.settings.AccountConfig;
import app.settings.DialerVariantConfig;
import app.viewids.ViewIds;
import ui.widgets.FragmentListPagerAdapter;

import java.lang.reflect.Method;

import kotlin.NoWhenBranchMatchedException;
import kotlin.text.StringsKt;

public final class SaluteCybTelDashboardActivity extends BaseDashboardActivity implements NavigationView.OnNavigationItemSelectedListener, CallEventListener {
  public static final int DEFAULT_INDEX = 0;
  /**
   * Tab handles created in setUpDrawer; they stay null until then, which the getters below turn
   * into an uninitialized-property exception rather than a null return.
   */
  public TabLayout.Tab messageTab;
  public TabLayout.Tab callsTab;
  public TabLayout.Tab contactsTab;
  /**
   * Badge text views taken from the tabs' custom views in setUpTabContent and rewritten by
   * onTabReady and onTabHidden.
   */
  public TextView tvRecentBadge;
  public TextView tvMessageBadge;
  /**
   * Drawer header views bound once in onCreate from the first navigation header view.
   */
  public TextView tvName;
  public TextView tvEmailAddress;
  public TextView tvBalance;
  public ImageView ivProfileImage;

  public SaluteCybTelDashboardActivity() {
    super();
  }

  /**
   * Returns the calls tab, or throws if setUpDrawer has not yet assigned it.
   */
  public final TabLayout.Tab getCallsTab() {
    TabLayout.Tab tab = this.callsTab;
    if (tab == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("callsTab");
    }

    return tab;
  }

  public final TabLayout.Tab getContactsTab() {
    TabLayout.Tab tab = this.contactsTab;
    if (tab == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("contactsTab");
    }

    return tab;
  }

  public final TabLayout.Tab getMessageTab() {
    TabLayout.Tab tab = this.messageTab;
    if (tab == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("messageTab");
    }

    return tab;
  }

  /**
   * Returns the chat badge, or throws if setUpTabContent has not yet assigned it.
   */
  public final TextView getTvMessageBadge() {
    TextView textView = this.tvMessageBadge;
    if (textView == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvMessageBadge");
    }

    return textView;
  }

  public final TextView getTvRecentBadge() {
    TextView textView = this.tvRecentBadge;
    if (textView == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvRecentBadge");
    }

    return textView;
  }

  /**
   * Uses only the first row of the intent's data URI: DATA1 is taken as the number and DATA2 as
   * the nickname. Both go to a SubscriberLookupRunnable with an empty one-slot result array, which
   * runs off the main thread. With no data URI nothing happens; a null cursor fails the not-null
   * check with an exception. The cursor is closed whether or not a row was found.
   */
  public final void loadContactFromIntent() {
    Uri contactUri = this.getIntent().getData();
    if (this.getIntent().getData() != null) {
      ContentResolver resolver = this.getContentResolver();
      kotlin.jvm.internal.Intrinsics.checkNotNull(contactUri);
      Cursor cursor = resolver.query(contactUri, null, null, null, null);
      kotlin.jvm.internal.Intrinsics.checkNotNull(cursor);
      if (cursor.moveToNext()) {
        int colIndex = cursor.getColumnIndex("DATA1");
        // The number and the result are passed as one-element arrays so the background task can
        // read and fill them through shared references.
        String[] numberHolder = new String[]{cursor.getString(colIndex)};
        colIndex = cursor.getColumnIndex("DATA2");
        String nickName = cursor.getString(colIndex);
        String[] resultHolder = new String[1];
        // look up the picked number in the background
        n1_2.runOnCachedPool(new SubscriberLookupRunnable(resultHolder, numberHolder, nickName, this));
      }

      cursor.close();
    }

  }

  /**
   * Handles three event types and ignores all others. Only the status branch changes views
   * directly; the duration and CALL_END cases are posted to the UI thread.
   */
  @Override
  public void onCallEvent(CallEventType event, CallEventData data) {

    if (event == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
      StatusData statusData = (StatusData) data;
      // The status is compared with the call-end string ignoring case. On a match the indicator is
      // hidden and the duration cleared, so no stale time stays on screen.
      if (StringsKt.equals(statusData.status, this.getString(R.string.call_end), true)) {
        ((LinearLayout) this.findViewById(ViewIds.runningCallIndicator)).setVisibility(View.GONE);
        ((TextView) this.findViewById(ViewIds.tvCallDuration)).setText("");
      }
    } else if (event == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {

      this.runOnUiThread(new l_2(this, 5));
    } else if (event == CallEventType.CALL_END) {

      this.runOnUiThread(new com.elvalio.itelmobiledialer.apprtc.DispatchRunnable(this, 4));
    }

  }


  /**
   * @param item MenuItem that is clicked from drawer nav menu
   */
  @Override
  public boolean onNavigationItemSelected(MenuItem item) {
    // Routes by menu item id, then closes the drawer from the start edge; returning true marks the
    // item as selected in the navigation view.
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(item, "item");
    n1_2.navigateTo(item.getItemId(), this);
    ((DrawerLayout) this.findViewById(ViewIds.drawerLayout)).closeDrawer(GravityCompat.START);
    return true;
  }

  /**
   * Submits DummyCallLogInserter.DUMMY_LOG_TASK for background execution; the view argument is
   * only null-checked.
   */
  public final void clearAllContacts(View view) {
    kotlin.jvm.internal.Intrinsics.checkNotNullParameter(view, "view");
    n1_2.runOnCachedPool(DummyCallLogInserter.DUMMY_LOG_TASK);
  }

  @Override
  public void refreshCurrentTab() {
    // The word beside the button says what it does on this tab
    TextView word = findViewById(R.id.fabWord);
    // If currentTab matches none of the three indices, for example -1 from the OTHERS start
    // setting, the icon and word keep their previous values.
    if (this.currentTab == callTabIndex) {
      fab.setImageResource(R.drawable.ic_dialpad);
      word.setText(R.string.dialPad);
    } else if (this.currentTab == imTabIndex) {
      fab.setImageResource(R.drawable.ic_compose);
      word.setText(R.string.chat_menu_new_chat);
    } else if (this.currentTab == contactTabIndex) {
      fab.setImageResource(R.drawable.ic_add_contact);
      word.setText(R.string.fab_add_contact);
    }
    // The description copies the visible word so accessibility services announce the same action
    // the label shows.
    fab.setContentDescription(word.getText());

  }

  @Override
  public void onResumeTab() {
    String name = UserSession.getName();
    this.tvName.setText(name);
    String email = UserSession.getEmail();
    this.tvEmailAddress.setText(email);


    CharSequence email_s = UserSession.getEmail();
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(email_s, "getEmail()");
    // Hides the email row when the address is empty; a null email fails the not-null check first.
    if (email_s.length() == 0) {
      this.tvEmailAddress.setVisibility(View.GONE);
    } else {

      this.tvEmailAddress.setVisibility(View.VISIBLE);
    }

    String imagePath = UserSession.getProfileImage();
    ImageView profileImage = this.ivProfileImage;
    // Throws if onCreate has not yet bound the header image.
    if (this.ivProfileImage == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("ivProfileImage");
    }

    ImageUtil.loadImage(this, imagePath, profileImage, R.drawable.person);
    // For the SALUTE variant the email row is hidden after the checks above, overriding any
    // VISIBLE set there.
    if (DialerVariantConfig.dialerVariant == DialerService.DialerVariant.SALUTE) {
      this.tvEmailAddress.setVisibility(View.GONE);
    }

  }

  @Override
  public void setUpTabContent() {
    // Needs each tab's custom view from setUpDrawer; a null custom view would throw here.
    TextView label = (TextView) this.getMessageTab().getCustomView().findViewById(R.id.tvTabLabel);
    label.setText(this.getString(R.string.chats));
    label = (TextView) this.getCallsTab().getCustomView().findViewById(R.id.tvTabLabel);
    label.setText(this.getString(R.string.calls));
    label = (TextView) this.getContactsTab().getCustomView().findViewById(R.id.tvTabLabel);
    label.setText(this.getString(R.string.contacts));
    View badge = this.getMessageTab().getCustomView().findViewById(R.id.tvTabBadge);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(badge, "messageTab.customView!!.\u2026ViewById(R.id.tvTabBadge)");
    this.tvMessageBadge = (TextView) badge;
    badge = this.getCallsTab().getCustomView().findViewById(R.id.tvTabBadge);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(badge, "callsTab.customView!!.fi\u2026ViewById(R.id.tvTabBadge)");
    this.tvRecentBadge = (TextView) badge;
    // The contacts tab's badge is hidden and no reference to it is kept, so no count is ever shown
    // on that tab.
    this.getContactsTab().getCustomView().findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
  }

  @Override
  public void updateTabState() {
    // Forces the options menu to be rebuilt, so its items reflect the current tab.
    this.invalidateOptionsMenu();
  }

  @Override
  public void setUpDrawer() {
    // Builds the tabs, each inflating badge_tab_layout as its custom view. They are added in the
    // order chats, calls, contacts, giving positions 0, 1 and 2. Those positions match imTabIndex,
    // callTabIndex and contactTabIndex set in startContactSyncService.
    this.tabLayout = (TabLayout) this.findViewById(R.id.tabLayout);
    this.callsTab = this.tabLayout.newTab();
    this.getCallsTab().setCustomView(R.layout.badge_tab_layout);
    this.messageTab = this.tabLayout.newTab();
    this.getMessageTab().setCustomView(R.layout.badge_tab_layout);
    this.contactsTab = this.tabLayout.newTab();
    this.getContactsTab().setCustomView(R.layout.badge_tab_layout);
    TabLayout target = this.tabLayout;
    TabLayout source = this.tabLayout;
    // The second argument selects a tab only while the layout is empty, so only the first tab
    // added (chats) starts selected.
    target.addTab(this.getMessageTab(), source.getTabCount() == 0);
    target = this.tabLayout;
    source = this.tabLayout;
    target.addTab(this.getCallsTab(), source.getTabCount() == 0);
    target = this.tabLayout;
    source = this.tabLayout;
    target.addTab(this.getContactsTab(), source.getTabCount() == 0);
    // Clearing first leaves this activity as the only tab-selection listener, even if setup runs
    // again.
    this.tabLayout.clearOnTabSelectedListeners();
    // addOnTabSelectedListener adds a listener only once.
    this.tabLayout.addOnTabSelectedListener(this);

  }

  @Override
  public void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // setContentView must come before every findViewById below, which would otherwise return null.
    this.setContentView(R.layout.activity_dashboard_layout_salute);
    this.prepareDashboard();
    ActionBarDrawerToggle toggle = new ActionBarDrawerToggle(this, (DrawerLayout) this.findViewById(ViewIds.drawerLayout), this.toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
    ((DrawerLayout) this.findViewById(ViewIds.drawerLayout)).addDrawerListener(toggle);
    // syncState matches the toolbar's drawer indicator to the drawer's current open or closed
    // state.
    toggle.syncState();
    ((NavigationView) this.findViewById(ViewIds.navigationView)).setNavigationItemSelectedListener((NavigationView.OnNavigationItemSelectedListener) this);
    // Each header child is looked up and null-checked, so a header layout lacking one of these ids
    // fails here at creation.
    View headerView = ((NavigationView) this.findViewById(ViewIds.navigationView)).getHeaderView(0).findViewById(R.id.tvName);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(headerView, "navigationView.getHeader\u2026findViewById(R.id.tvName)");
    this.tvName = (TextView) headerView;
    headerView = ((NavigationView) this.findViewById(ViewIds.navigationView)).getHeaderView(0).findViewById(R.id.tvBalance);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(headerView, "navigationView.getHeader\u2026dViewById(R.id.tvBalance)");
    this.tvBalance = (TextView) headerView;
    headerView = ((NavigationView) this.findViewById(ViewIds.navigationView)).getHeaderView(0).findViewById(R.id.ivProfileImage);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(headerView, "navigationView.getHeader\u2026ById(R.id.ivProfileImage)");
    this.ivProfileImage = (ImageView) headerView;
    headerView = ((NavigationView) this.findViewById(ViewIds.navigationView)).getHeaderView(0).findViewById(R.id.tvEmailAddress);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(headerView, "navigationView.getHeader\u2026ById(R.id.tvEmailAddress)");
    this.tvEmailAddress = (TextView) headerView;
    headerView = ((NavigationView) this.findViewById(ViewIds.navigationView)).getHeaderView(0).findViewById(R.id.llProfile);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(headerView, "navigationView.getHeader\u2026dViewById(R.id.llProfile)");
    View llProfile = headerView;
    headerView = ((NavigationView) this.findViewById(ViewIds.navigationView)).getHeaderView(0).findViewById(R.id.ivAddBalance);
    kotlin.jvm.internal.Intrinsics.checkNotNullExpressionValue(headerView, "navigationView.getHeader\u2026ewById(R.id.ivAddBalance)");
    ((ImageView) headerView).setOnClickListener(new LoginPageClickListener(this, 4));
    llProfile.setOnClickListener(new ProfileActionClickListener(this, 3));
    View headerRoot = ((NavigationView) this.findViewById(ViewIds.navigationView)).getHeaderView(0);
    // The header is the other dashboards' too: the lines only they fill take no room here
    for (int id : new int[] {R.id.tvNameBack, R.id.tvPresenceNote, R.id.tvPresenceNoteBack, R.id.tvBalanceBack, R.id.tvDesignation, R.id.tvOfficeName, R.id.tvNumber}) {
      // findViewById returns null for an absent id, so every listed id must exist in this header
      // or this line throws.
      headerRoot.findViewById(id).setVisibility(View.GONE);
    }
    e0_2 insetsListener = e0_2.b;
    ViewCompat.setOnApplyWindowInsetsListener(headerRoot, insetsListener);
    n1_2.updateMenuVisibility(((NavigationView) this.findViewById(ViewIds.navigationView)).getMenu());
    this.handleNotificationIntent();
    this.loadProfileInfo();
    this.checkSharedDataIntent();
    this.invalidateOptionsMenu();
    ((LinearLayout) this.findViewById(ViewIds.runningCallIndicator)).setOnClickListener(new DashboardNavigationClickListener(this, 4));
    // Handles a contact URI sent with the launching intent; onNewIntent repeats this for later
    // intents.
    this.loadContactFromIntent();
  }

  @Override
  public void onNewIntent(Intent intent) {
    super.onNewIntent(intent);
    // setIntent must come first because loadContactFromIntent reads getIntent(); without it, the
    // old intent's URI would be looked up again.
    this.setIntent(intent);
    this.loadContactFromIntent();
  }

  @Override
  public void onPause() {
    super.onPause();
    CallEventHub hub = CallEventHub.sharedInstance;
    // Pairs with the registration in onResume, so call events reach this activity only while it is
    // in the foreground.
    CallEventHub.sharedInstance.removeListener(this);
  }

  @Override
  public void onResume() {
    super.onResume();
    CallEventHub hub = CallEventHub.sharedInstance;
    CallEventHub.sharedInstance.addListener(this);
    // Shows the indicator only when a call is active and its call screen is not shown. Otherwise
    // the indicator is hidden and the duration cleared.
    if (CallManager.hasActiveCall() && !CallManager.instance.callScreenShown) {
      ((LinearLayout) this.findViewById(ViewIds.runningCallIndicator)).setVisibility(View.VISIBLE);
    } else {
      ((LinearLayout) this.findViewById(ViewIds.runningCallIndicator)).setVisibility(View.GONE);
      ((TextView) this.findViewById(ViewIds.tvCallDuration)).setText("");
    }

  }

  @Override
  public void setUpViewPagerTabs() {
    // Fragments are added in the same order as the tabs, so pager page 0 is chats, 1 the call log
    // and 2 contacts.
    this.pagerAdapter = new FragmentListPagerAdapter(this.getSupportFragmentManager());
    FragmentListPagerAdapter adapter = this.pagerAdapter;
    Fragment fragment = new ChatListFragment();
    adapter.fragments.add(fragment);
    adapter = this.pagerAdapter;
    fragment = new CallLogTabsFragment();
    adapter.fragments.add(fragment);
    adapter = this.pagerAdapter;
    fragment = ContactListFragment.getInstance();
    adapter.fragments.add(fragment);
  }

  @Override
  public void startContactSyncService() {
    // Sets the tab indices and page limit as static fields on BaseDashboardActivity, which the
    // other dashboard writes as well. It then picks the start tab from AccountConfig.dashboardTab.
    offscreenPageLimit = 3;
    callTabIndex = 1;
    imTabIndex = 0;
    contactTabIndex = 2;
    DashboardTab dashboardTab = AccountConfig.dashboardTab;
    if (dashboardTab == null) {
      // A null start-tab setting throws instead of falling back to a default.
      throw new NoWhenBranchMatchedException();
    } else {
      int index;
      switch (dashboardTab) {
        case CALL:
          index = callTabIndex;
          break;
        case CONTACT:
          index = contactTabIndex;
          break;
        case CHAT:
          index = imTabIndex;
          break;
        case OTHERS:
          // OTHERS gives -1, which matches no tab index; refreshCurrentTab then leaves the button
          // unchanged.
          index = -1;
          break;
        default:
          throw new NoWhenBranchMatchedException();
      }

      this.currentTab = index;
    }
  }

  @Override
  public void openCallScreen() {
    // Switches the pager to page 1, the call log.
    this.viewPager.setCurrentItem(callTabIndex);
  }

  @Override
  public void updateBalance() {
    // Produces the currency symbol, a space, then the raw balance: with symbol "$" and balance
    // "12.50" the text is "$ 12.50". It throws if onCreate has not yet bound tvBalance.
    String balance = UserSession.getBalance();
    TextView balanceView = this.tvBalance;
    if (balanceView == null) {
      kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("tvBalance");
    }
    StringBuilder sb = new StringBuilder();
    sb.append(PhoneNumberFormatter.getCurrencySymbol()).append(" ").append(balance);
    balanceView.setText(sb.toString());
  }

  @Override
  public void onRegistrationImageUpdated(boolean imageVisible) {
    // The network check wins. With no network it shows the no-internet text. With a network but
    // imageVisible false it shows the connecting text. Otherwise the banner is hidden.
    if (!PhoneNumberFormatter.isNetworkAvailable(this)) {
      ((TextView) this.findViewById(ViewIds.noInternet)).setText(this.getString(R.string.no_internet));
      ((TextView) this.findViewById(ViewIds.noInternet)).setVisibility(View.VISIBLE);
    } else if (!imageVisible) {
      ((TextView) this.findViewById(ViewIds.noInternet)).setText(this.getString(R.string.connecting));
      ((TextView) this.findViewById(ViewIds.noInternet)).setVisibility(View.VISIBLE);
    } else {
      ((TextView) this.findViewById(ViewIds.noInternet)).setVisibility(View.GONE);
    }

  }

  @Override
  public void onTabReady(int unReadCount) {
    // The text is set even for zero, but the badge is hidden then; any nonzero count is shown as
    // its decimal string.
    this.getTvMessageBadge().setText(String.valueOf(unReadCount));
    if (unReadCount == 0) {
      this.getTvMessageBadge().setVisibility(View.GONE);
    } else {
      this.getTvMessageBadge().setVisibility(View.VISIBLE);
    }

  }

  @Override
  public void onTabHidden(int missedCallCount) {
    // The same pattern as the chat badge, applied to the missed-call count on the calls tab.
    this.getTvRecentBadge().setText(String.valueOf(missedCallCount));
    if (missedCallCount == 0) {
      this.getTvRecentBadge().setVisibility(View.GONE);
    } else {
      this.getTvRecentBadge().setVisibility(View.VISIBLE);
    }

  }
}

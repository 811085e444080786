/*
 * Builds a three-page dashboard with calls, contacts and chats tabs, and shows missed-call and
 * unread-message badges on it. It also keeps a running-call indicator in step with call events.
 * setUpDrawer creates the tabs, setUpTabContent labels them and saves their badge views, and
 * onTabReady and onTabHidden fill those badges. The tab positions must agree in three places: the
 * order in setUpDrawer, the fragment order in setUpViewPagerTabs and the indices in
 * startContactSyncService. The activity listens to CallEventHub only between onResume and onPause.
 */
package com.elvalio.itelmobiledialer.dashboard;

import app.call.CallManager;
import app.call.event.CallEventHub;
import app.call.event.CallEventListener;
import app.call.event.StatusData;
import app.chatui.ChatListFragment;
import app.chatwindow.UiUpdateTask;
import app.contacts.list.ContactListFragment;
import app.dashboard.actions.BaseDashboardActivity;
import app.viewids.ViewIds;

import android.content.Intent;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.appcompat.widget.q0_2;
import androidx.fragment.app.Fragment;

import calllog.CallLogTabsFragment;

import com.cybtel.app.R;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;
import com.elvalio.itelmobiledialer.account.editProfile.ProfileInfoUpdateActivityRussianChat;
import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import emoji.picker.ChatClickListener;
import emoji.picker.ToolbarClickListener;

import java.util.Arrays;
import java.util.Locale;

import kotlin.text.StringsKt;

import timber.log.Timber;

import app.call.data.CallEventData;

import ui.widgets.FragmentListPagerAdapter;

public final class RussianChatDashboardActivity extends BaseDashboardActivity implements CallEventListener {


    public static final int DEFAULT_INDEX = 0;
    /**
     * Set in setUpTabContent and null until then, so onTabReady and onTabHidden need that setup to
     * have run.
     */
    public TextView chatsBadge;
    public TextView callsBadge;
    /**
     * Created in setUpDrawer; setUpTabContent and openCallScreen read them afterwards.
     */
    public TabLayout.Tab chatsTab;
    public TabLayout.Tab contactsTab;
    public TabLayout.Tab callsTab;

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before prepareDashboard and the indicator's click listener look
        // up views, because findViewById returns nothing until then.
        this.setContentView(R.layout.activity_dashboard_layout_russian_chat);
        prepareDashboard();
        handleNotificationIntent();
        loadProfileInfo();
        checkSharedDataIntent();
        ((LinearLayout) findViewById(ViewIds.runningCallIndicator)).setOnClickListener(new ChatClickListener(this, 3));
    }

    @Override
    public void onStart() {
        super.onStart();
    }

    @Override
    public void onStop() {
        super.onStop();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }


    /**
     * Opens the profile update screen with no extras.
     */
    public final void onHamburgerClicked(View v) {
        this.startActivity(new Intent(this, ProfileInfoUpdateActivityRussianChat.class));
    }


    @Override
    public boolean onOptionsItemSelected(final MenuItem item) {
        return super.onOptionsItemSelected(item);
    }


    @Override
    public void onPause() {
        super.onPause();
        // Pairs with the addListener in onResume, so call events arrive only while the activity is
        // in the foreground.
        CallEventHub.sharedInstance.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        CallEventHub.sharedInstance.addListener(this);

        // Events that arrived while paused were missed, so the indicator is recomputed here. It
        // shows only during an active call whose call screen is not showing; otherwise the stale
        // duration text is cleared.
        if (CallManager.hasActiveCall() && !CallManager.instance.callScreenShown) {
            ((LinearLayout) findViewById(ViewIds.runningCallIndicator)).setVisibility(View.VISIBLE);
        } else {
            ((LinearLayout) findViewById(ViewIds.runningCallIndicator)).setVisibility(View.GONE);
            ((TextView) findViewById(ViewIds.tvCallDuration)).setText("");
        }
    }

    @Override
    public void setUpFab() {
        Timber.Forest tree = Timber.Forest;
        tree.i("handleFab ++");
        // Assigns the inherited fab that refreshCurrentTab changes, so this must run before any
        // tab refresh.
        this.fab = (FloatingActionButton) findViewById(R.id.fab);
        fab.setOnClickListener(new ToolbarClickListener(this, 2));
        tree.i("handleFab --");
    }

    @Override
    public void refreshCurrentTab() {
        // Example: with currentTab 2, imTabIndex matches and the chat icon shows. On the calls tab
        // the button is hidden. An index that matches none of the three leaves the button
        // unchanged.
        if (currentTab == callTabIndex) {
            this.fab.setImageResource(R.drawable.ic_dialpad);
            this.fab.setVisibility(View.GONE);
        } else if (currentTab == imTabIndex) {
            this.fab.setImageResource(R.drawable.ic_chat);
            this.fab.setVisibility(View.VISIBLE);
        } else if (currentTab == contactTabIndex) {
            this.fab.setImageResource(R.drawable.ic_add_contact);
            this.fab.setVisibility(View.VISIBLE);
        }
    }




    @Override
    public void updateTabState() {
    }

    @Override
    public void setUpTabContent() {
        View tabView;
        TextView tableText;

        // Needs setUpDrawer to have created the tabs first, because getCustomView on a null tab
        // would throw. A label is set only if the layout holds tvTabLabel.
        tabView = this.chatsTab.getCustomView();
        tableText = (android.widget.TextView) tabView.findViewById(R.id.tvTabLabel);
        if (tableText != null) {
            tableText.setText(getString(R.string.chats));
        }

        tabView = this.callsTab.getCustomView();
        tableText = (TextView) tabView.findViewById(R.id.tvTabLabel);
        if (tableText != null) {
            tableText.setText(getString(R.string.calls));
        }

        tabView = this.contactsTab.getCustomView();
        tableText = (TextView) tabView.findViewById(R.id.tvTabLabel);
        if (tableText != null) {
            tableText.setText(getString(R.string.contacts));
        }

        // The badge lookups are not null-checked. The chats and calls badges are saved for later
        // count updates, and the contacts badge is hidden for good because no count is ever shown
        // for it.
        tabView = this.chatsTab.getCustomView();
        this.chatsBadge = (TextView) tabView.findViewById(R.id.tvTabBadge);

        tabView = this.callsTab.getCustomView();
        this.callsBadge = (TextView) tabView.findViewById(R.id.tvTabBadge);

        tabView = this.contactsTab.getCustomView();
        View view = tabView.findViewById(R.id.tvTabBadge);
        view.setVisibility(View.GONE);
    }





    @Override
    public void setUpDrawer() {
        tabLayout = (TabLayout) this.findViewById(R.id.tabLayout);
        // The tabs are created in one order but added as calls, contacts, chats. Position follows
        // addTab order, which matches the pager fragments and the indices set in
        // startContactSyncService.
        this.callsTab = tabLayout.newTab();
        callsTab.setCustomView(R.layout.badge_tab_layout);
        this.chatsTab = tabLayout.newTab();
        chatsTab.setCustomView(R.layout.badge_tab_layout);
        this.contactsTab = tabLayout.newTab();
        contactsTab.setCustomView(R.layout.badge_tab_layout);
        tabLayout.addTab(callsTab);
        tabLayout.addTab(contactsTab);
        tabLayout.addTab(chatsTab);

        // Clearing the listeners first keeps a repeated setup from registering this activity
        // twice.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);

    }

    @Override
    public void updateBalance() {
    }

    @Override
    public void onResumeTab() {
    }

    @Override
    public void setUpViewPagerTabs() {
        // Fragments are added in tab position order: call log at 0, contacts at 1, chats at 2.
        this.pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        CallLogTabsFragment fragment = new CallLogTabsFragment();
        pagerAdapter.fragments.add(fragment);
        Fragment fragment1 = ContactListFragment.getInstance();
        pagerAdapter.fragments.add(fragment1);
        ChatListFragment fragment2 = new ChatListFragment();
        pagerAdapter.fragments.add(fragment2);
    }

    @Override
    public void startContactSyncService() {
        // Tab order is calls, contacts, chats; the chats tab is selected first.
        offscreenPageLimit = 3;
        callTabIndex = 0;
        contactTabIndex = 1;
        imTabIndex = 2;
        currentTab = 2;
    }

    @Override
    public void openCallScreen() {
        // Selects the calls tab in place instead of starting another screen.
        this.tabLayout.selectTab(this.callsTab, true);
    }

    @Override
    public void fetchZenraTix(boolean hasInternet) {
        // With a connection, the no-internet snackbar is dismissed if it is showing. Without one,
        // it is shown only when it exists and is not already visible, which avoids showing it
        // twice.
        if (hasInternet) {
            Snackbar snackbar = this.noInternetSnackbar;
            if (snackbar != null && snackbar.isShown()) {
                this.noInternetSnackbar.dismiss();
            }
        } else {
            Snackbar snackbar = this.noInternetSnackbar;
            if (snackbar != null && !snackbar.isShown()) {
                PhoneNumberFormatter.showSnackbar(this, this.noInternetSnackbar);
            }
        }
    }

    @Override
    public void onTabReady(int unreadMsgCount) {
        // Zero hides the chats badge with GONE, so it takes no space; any other count is shown as
        // its decimal text.
        if (unreadMsgCount != 0) {
            this.chatsBadge.setVisibility(View.VISIBLE);
            this.chatsBadge.setText(String.valueOf(unreadMsgCount));
        } else {
            this.chatsBadge.setVisibility(View.GONE);
        }
    }

    @Override
    public void onTabHidden(int missedCallsCount) {
        if (missedCallsCount != 0) {
            this.callsBadge.setVisibility(View.VISIBLE);
            // Locale.ENGLISH keeps ASCII digits on every device locale, so 5 becomes "5". The
            // one-element array passes that single number to the format.
            String countText = String.format(Locale.ENGLISH, "%d", Arrays.copyOf(new Object[]{missedCallsCount}, 1));
            this.callsBadge.setText(countText);
        } else {
            // INVISIBLE keeps the calls badge's space in the tab layout, unlike the GONE used for
            // the chats badge.
            this.callsBadge.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    public void onCallEvent(CallEventType event, CallEventData data) {
        // Duration and call-end events hand their work to the UI thread through runOnUiThread. A
        // status event casts data to StatusData, so it must carry that type. The indicator is
        // hidden only when the status matches the call_end string, ignoring case.
        if (event != CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
            if (event == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {
                this.runOnUiThread(new UiUpdateTask(this, 1));
            } else if (event == CallEventType.CALL_END) {
                this.runOnUiThread(new q0_2(this, 4));
            }
        } else if (StringsKt.equals(((StatusData) data).status, this.getString(R.string.call_end), true)) {
            ((LinearLayout) findViewById(ViewIds.runningCallIndicator)).setVisibility(View.GONE);
            ((TextView) this.findViewById(ViewIds.tvCallDuration)).setText("");
        }
    }
}

/*
 * Drives a five-tab dashboard (call log, contacts, chat, video streaming, more) on top of
 * BaseDashboardActivity by overriding its hooks for tabs, pager pages, toolbar title, floating
 * button and badges. startContactSyncService sets the tab indices. setUpDrawer and
 * setUpViewPagerTabs both walk those indices from 0 up to offscreenPageLimit, so tabs and pages
 * come out in the same order. While the activity is resumed it listens to the call event hub and
 * shows or hides a running-call indicator. When AppConfig.gpsCheckEnabled is set it also listens
 * for country-detection events, which pause or resume registration and can raise location alerts.
 */
package com.elvalio.itelmobiledialer.dashboard;

import app.call.CallManager;

import app.call.event.CallEventHub;

import app.contacts.list.ContactListFragment;

import app.dashboard.actions.BaseDashboardActivity;

import app.dashboard.actions.ContinueClickListener;

import app.dashboard.actions.LocationSettingsClickListener;

import app.broadcast.CallIndicatorClickListener;

import app.chatui.ChatListFragment;

import app.dialog.DialogFactory;

import app.settings.AppConfig;

import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.core.w1_2;
import androidx.paging.f1_2;

import com.cybtel.app.R;
import com.google.android.material.tabs.TabLayout;
import com.elvalio.itelmobiledialer.account.AccountActionRunnable;
import com.elvalio.itelmobiledialer.dialer.callEvent.CallEventType;
import com.elvalio.itelmobiledialer.gps.GPSEvent;
import com.elvalio.itelmobiledialer.util.IntentUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import java.util.Locale;

import geocode.GpsEventListener;
import geocode.GpsListenerRegistry;
import geocode.GpsServiceProvider;

import videostreaming.VideoStreamingFragment;

import registration.RegistrationStatus;

import calllog.CallLogTabsFragment;

import profile.MoreFragment;

import timber.log.Timber;

import app.call.data.CallEventData;

import app.call.event.CallEventListener;

import app.call.event.StatusData;

import ui.widgets.FragmentListPagerAdapter;

public class AlaapDashboardActivity extends BaseDashboardActivity
        implements CallEventListener, GpsEventListener {
    /**
     * These fields are static, so every instance of this class shares them;
     * startContactSyncService reassigns them to 3 and 4, the values they start with.
     */
    public static int videoTabPosition = 3;
    public static int moreTabPosition = 4;
    public TabLayout.Tab callLogTab;
    public TabLayout.Tab contactsTab;
    public TabLayout.Tab chatTab;
    public TabLayout.Tab moreTab;
    public TabLayout.Tab videoTab;
    public ImageView callLogTabIcon;
    public ImageView contactsTabIcon;
    public ImageView moreTabIcon;
    public ImageView chatTabIcon;
    public ImageView videoTabIcon;
    public TextView unreadMessageCountView;
    public TextView missedCallCountView;
    /**
     * The indicator and duration views are assigned in onCreate and read in onResume and
     * onCallEvent, so both must be set before those run.
     */
    public View runningCallIndicator;
    public TextView callDurationView;
    /**
     * This is set the first time the location-unavailable dialog is shown and nothing in this
     * class clears it, so that dialog appears at most once per activity instance.
     */
    public boolean gpsAlertShown = false;

    @Override
    public void onCallEvent(CallEventType callEventType, CallEventData callEventData) {
        // A status event only acts when its text equals the call-end string, ignoring case; any
        // other status leaves the indicator as it is. The cast assumes this event type carries
        // StatusData.
        if (callEventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_STATUS_CALLID) {
            if (((StatusData) callEventData).status.equalsIgnoreCase(getString(R.string.call_end))) {
                runningCallIndicator.setVisibility(View.GONE);
                callDurationView.setText("");
            }
        } else if (callEventType == CallEventType.BROADCAST_MESSAGE_DISPLAY_DURATION_CALLID) {
            // Duration and call-end events are handed to the UI thread as runnables built with an
            // int argument, while the status branch above changes views directly on the calling
            // thread.
            runOnUiThread(new w1_2(this, 5));
        } else if (callEventType == CallEventType.CALL_END) {
            runOnUiThread(new AccountActionRunnable(this, 2));
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        // The listener is only registered while resumed, so call events that arrive while paused
        // are missed; onResume re-reads the call state for that reason.
        CallEventHub.sharedInstance.removeListener(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        CallEventHub.sharedInstance.addListener(this);
        // Resyncs the indicator from CallManager. With no active call it also clears the duration
        // text, so a stale time is not left behind.
        if (CallManager.hasActiveCall()) {
            runningCallIndicator.setVisibility(View.VISIBLE);
        } else {
            runningCallIndicator.setVisibility(View.GONE);
            callDurationView.setText("");
        }
    }

    @Override
    public void updateSearchIcon() {
        Timber.i("changeSearchIcon ++");
        // The search button is looked up by an id from a library's resources; if the search view
        // has no such child, the icon is left unchanged.
        ImageView searchButton = searchView.findViewById(com.facebook.R.id.search_button);

        if (searchButton != null) {
            searchButton.setImageResource(R.drawable.ic_search_dashboard);
        }
        Timber.i("changeSearchIcon --");
    }

    @Override
    public void refreshCurrentTab() {
        Timber.i("handleFabIcon ++");
        // The call, chat and contact tabs show the button with dialpad, compose and add-contact
        // icons; video and more hide it. A currentTab matching none of the five indices leaves the
        // button as it was.
        if (currentTab == callTabIndex) {
            fab.setImageResource(R.drawable.ic_dialpad_fab_dashboard);
            fab.setVisibility(View.VISIBLE);
        } else if (currentTab == imTabIndex) {
            fab.setImageResource(R.drawable.ic_compose_fab_dashboard);
            fab.setVisibility(View.VISIBLE);
        } else if (currentTab == contactTabIndex) {
            fab.setImageResource(R.drawable.ic_add_contact_fab_dashboard);
            fab.setVisibility(View.VISIBLE);
        } else if (currentTab == videoTabPosition) {
            fab.setVisibility(View.GONE);
        } else if (currentTab == moreTabPosition) {
            fab.setVisibility(View.GONE);
        }
        Timber.i("handleFabIcon --");
    }

    @Override
    public void onResumeTab() {
        // Only logs; nothing else is refreshed when a tab resumes here.
        Timber.i("handleProfileView ");

    }

    @Override
    public void setUpTabContent() {
        Timber.i("handleRecentAndMessageTab ++");
        // Reads badge and icon views from the custom views attached in setUpDrawer, so it must run
        // after that method or getCustomView yields null. Only the chat and call-log badges are
        // kept; the other three are hidden.
        unreadMessageCountView = chatTab.getCustomView().findViewById(R.id.tvTabBadge);
        missedCallCountView = callLogTab.getCustomView().findViewById(R.id.tvTabBadge);
        contactsTab.getCustomView().findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
        moreTab.getCustomView().findViewById(R.id.tvTabBadge).setVisibility(View.GONE);
        videoTab.getCustomView().findViewById(R.id.tvTabBadge).setVisibility(View.GONE);

        callLogTabIcon = callLogTab.getCustomView().findViewById(R.id.tabIcon);
        chatTabIcon = chatTab.getCustomView().findViewById(R.id.tabIcon);
        contactsTabIcon = contactsTab.getCustomView().findViewById(R.id.tabIcon);
        moreTabIcon = moreTab.getCustomView().findViewById(R.id.tabIcon);
        videoTabIcon = videoTab.getCustomView().findViewById(R.id.tabIcon);

        // Selector drawables choose their image from view state such as selected, so the icons
        // follow tab selection without extra code.
        callLogTabIcon.setImageResource(R.drawable.tab_call_icon_selector);
        chatTabIcon.setImageResource(R.drawable.tab_chat_icon_selector);
        contactsTabIcon.setImageResource(R.drawable.tab_contact_icon_selector);
        moreTabIcon.setImageResource(R.drawable.tab_dashboard_menu_icon_selector);
        videoTabIcon.setImageResource(R.drawable.tab_video_streaming_selector);

        Timber.i("handleRecentAndMessageTab --");
    }

    @Override
    public void updateTabState() {

        // The options menu is rebuilt on each call so the search item follows searchVisible: it is
        // hidden on the more tab and shown on the other four.
        if (currentTab == moreTabPosition) {
            searchVisible = false;
            invalidateOptionsMenu();
        } else if (currentTab != moreTabPosition) {
            searchVisible = true;
            invalidateOptionsMenu();
        }
        Timber.i("handleSearchIcon ");

    }

    @Override
    public void setUpDrawer() {
        Timber.i("handleTabs ++");

        // Every tab gets the same badge-and-icon layout; setUpTabContent fills in the icons later.
        tabLayout = findViewById(R.id.tabLayout);
        callLogTab = tabLayout.newTab();
        callLogTab.setCustomView(R.layout.badge_tab_layout_icon);
        chatTab = tabLayout.newTab();
        chatTab.setCustomView(R.layout.badge_tab_layout_icon);
        contactsTab = tabLayout.newTab();
        contactsTab.setCustomView(R.layout.badge_tab_layout_icon);
        moreTab = tabLayout.newTab();
        moreTab.setCustomView(R.layout.badge_tab_layout_icon);
        videoTab = tabLayout.newTab();
        videoTab.setCustomView(R.layout.badge_tab_layout_icon);

        // Adds tabs in index order. With the indices from startContactSyncService, i = 0..4 adds
        // call log, contacts, chat, video, then more. Each i matches at most one index, so the
        // order of the checks inside the loop does not matter, and an index at or above
        // offscreenPageLimit leaves its tab out.
        for (int i = 0; i < offscreenPageLimit; i++) {
            if (i == imTabIndex) {
                tabLayout.addTab(chatTab);
            }
            if (i == callTabIndex) {
                tabLayout.addTab(callLogTab);
            }
            if (i == contactTabIndex) {
                tabLayout.addTab(contactsTab);
            }
            if (i == videoTabPosition) {
                tabLayout.addTab(videoTab);
            }
            if (i == moreTabPosition) {
                tabLayout.addTab(moreTab);
            }

        }
        // Clearing first keeps this activity registered only once as the tab listener, even if the
        // method runs again.
        tabLayout.clearOnTabSelectedListeners();
        tabLayout.addOnTabSelectedListener(this);
        Timber.i("handleTabs --");
    }

    @Override
    public void setUpToolbar() {
        Timber.i("handleToolbar ++");
        toolbar = findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        // The title starts as the app name and is then overwritten with the current tab's title,
        // so a currentTab outside the five indices shows the app name.
        TextView title = findViewById(R.id.tvTitle);
        title.setText(getString(R.string.app_name));
        if (currentTab == callTabIndex) {
            title.setText(getApplicationContext().getResources().getString(R.string.call_log));
        } else if (currentTab == imTabIndex) {
            title.setText(getApplicationContext().getResources().getString(R.string.chat));
        } else if (currentTab == contactTabIndex) {
            title.setText(getApplicationContext().getResources().getString(R.string.contacts));
        } else if (currentTab == videoTabPosition) {
            title.setText(getApplicationContext().getResources().getString(R.string.video_streaming));
        } else if (currentTab == moreTabPosition) {
            title.setText(getApplicationContext().getResources().getString(R.string.more));
        }
        Timber.i("handleToolbar --");
    }

    @Override
    public boolean onGpsEvent(GPSEvent event) {
        // The method returns false whatever the event. The two failure cases below pause
        // registration and clear dialerActive, the same as the not-allowed case.
        switch (event) {
            case COUNTRY_DETECT_SUCCESS:
                Timber.i("[performOnGPSEvent] COUNTRY_DETECT_SUCCESS");
                // On success the dialer is re-enabled, serviceRunning is cleared and registration
                // is asked to resume; no dialog is shown.
                dialerActive = true;
                serviceRunning = false;
                IntentUtil.sendResumeRegisterUnregister(AlaapDashboardActivity.this);
                break;
            case NOT_ALLOWED_COUNTRY_DETECTED:
                Timber.i("[performOnGPSEvent] NOT_ALLOWED_COUNTRY_DETECTED");
                dialerActive = false;
                IntentUtil.sendPauseRegisterUnregister(AlaapDashboardActivity.this);
                // In each failure branch, UI work is posted through mainHandler instead of being
                // done inside the callback.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        PhoneNumberFormatter.showAlertDialog(AlaapDashboardActivity.this, getString(R.string.gps_alert),
                                getString(R.string.gps_alert_work_only_in_bangladesh));
                    }
                });

                break;

            case FAILED_TO_GET_COUNTRY_INFO:
                Timber.i("[performOnGPSEvent] FAILED_TO_GET_COUNTRY_INFO");
                dialerActive = false;
                IntentUtil.sendPauseRegisterUnregister(AlaapDashboardActivity.this);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                    }
                });

                break;

            case LOCATION_SERVICE_NOT_AVAILABLE:
                Timber.i("[performOnGPSEvent] LOCATION_SERVICE_NOT_AVAILABLE");
                dialerActive = false;
                IntentUtil.sendPauseRegisterUnregister(AlaapDashboardActivity.this);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {

                        // serviceRunning is read when the posted task runs, not when the event
                        // arrived; if it is true at that point, no dialog is shown.
                        if (serviceRunning) {
                            return;
                        }

                        AlaapDashboardActivity activity = AlaapDashboardActivity.this;
                        // The dialog is skipped while the activity is finishing, and after its
                        // first showing because gpsAlertShown stays true.
                        if (!isFinishing() && !activity.gpsAlertShown) {
                            activity.gpsAlertShown = true;
                            AlertDialog.Builder builder = DialogFactory.createDialog(activity);
                            builder.setTitle(f1_2.h(R.string.gps_alert));
                            builder.setMessage(f1_2.h(R.string.gps_alert_message));
                            builder.setPositiveButton(f1_2.h(R.string.gps_turn_on), new LocationSettingsClickListener(activity));
                            builder.setNegativeButton(f1_2.h(R.string.gps_work_offline), new ContinueClickListener(activity));
                            // The dialog cannot be cancelled, so the user must pick turn-on,
                            // handled by LocationSettingsClickListener, or work-offline, handled
                            // by ContinueClickListener.
                            builder.setCancelable(false);
                            builder.create().show();
                        }
                    }
                });

                break;
        }
        return false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {


        // setContentView comes before the findViewById calls further down so that they find views
        // in this layout.
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_dashboard_layout_alaap);
        Timber.i("callPrepareDashboard ++");
        prepareDashboard();
        Timber.i("callPrepareDashboard --");

        Timber.i("initializeViews ");
        initializeViews();

        initializeTabs();
        initializeListeners();

        invalidateOptionsMenu();

        // If these lookups moved after onResume could run, onResume and onCallEvent would
        // dereference null views.
        runningCallIndicator = findViewById(R.id.runningCallIndicator);
        callDurationView = findViewById(R.id.tvCallDuration);
        runningCallIndicator.setOnClickListener(new CallIndicatorClickListener(this, 3));

        // GPS listening depends on the same AppConfig flag here and in onDestroy, so adding and
        // removing the listener stay paired. checkAvailability is called after registering, so the
        // activity is already listening.
        if (AppConfig.gpsCheckEnabled) {
            GpsListenerRegistry.getInstance().addListener(this);
            GpsServiceProvider.getInstance(this).checkAvailability();
        }
    }

    @Override
    public void onDestroy() {
        if (AppConfig.gpsCheckEnabled) {
            GpsListenerRegistry.getInstance().removeListener(this);
        }
        super.onDestroy();
    }

    @Override
    public void setUpViewPagerTabs() {
        Timber.i("preparePagerAdapter ++");
        // Builds one fragment per index using the same 0..offscreenPageLimit walk as setUpDrawer,
        // so page i lines up with tab i: call log, contacts, chat, video streaming, more. Contacts
        // comes from ContactListFragment.getInstance; the others are created new.
        pagerAdapter = new FragmentListPagerAdapter(getSupportFragmentManager());
        for (int i = 0; i < offscreenPageLimit; i++) {
            if (i == callTabIndex) {
                pagerAdapter.fragments.add(new CallLogTabsFragment());
            }

            if (i == contactTabIndex) {
                pagerAdapter.fragments.add(ContactListFragment.getInstance());
            }

            if (i == imTabIndex) {
                pagerAdapter.fragments.add(new ChatListFragment());
            }

            if (i == videoTabPosition) {
                pagerAdapter.fragments.add(new VideoStreamingFragment());
            }

            if (i == moreTabPosition) {
                pagerAdapter.fragments.add(new MoreFragment());
            }
        }
        Timber.i("preparePagerAdapter --");
    }

    @Override
    public void startContactSyncService() {
        Timber.i("setItemPosition ++");
        // Sets only tab positions: five pages, call log first, and the dashboard opens on the call
        // log tab. These values must be in place before setUpDrawer and setUpViewPagerTabs loop
        // over them.
        offscreenPageLimit = 5;
        callTabIndex = 0;
        contactTabIndex = 1;
        imTabIndex = 2;
        videoTabPosition = 3;

        moreTabPosition = 4;
        currentTab = callTabIndex;
        Timber.i("setItemPosition --");
    }

    @Override
    public void openCallScreen() {

        Timber.i("switchToCallHistory ++");
        // Selecting the tab object rather than an index keeps this working if the tab order
        // changes.
        tabLayout.selectTab(callLogTab, true);
        Timber.i("switchToCallHistory --");
    }

    @Override
    public void updateBalance() {
        Timber.i("updateBalanceView ++");
        // Delegates to RegistrationStatus.instance rather than updating a view in this activity.
        RegistrationStatus.instance.refreshText();
        Timber.i("updateBalanceView --");
    }

    @Override
    public void fetchZenraTix(final boolean connected) {
        super.fetchZenraTix(connected);
        Timber.i("updateRegistrationStatus ++");
        // The base handling runs first, then RegistrationStatus.instance is given the connection
        // state.
        RegistrationStatus.instance.setRegistered(connected);
        Timber.i("updateRegistrationStatus --");
    }

    @Override
    public void onTabReady(int unreadCount) {
        Timber.i("updateUnseenMessageCountView ++");
        // Only zero hides the badge. Any other value, negatives included, is shown as its decimal
        // text; for example, 12 shows "12".
        if (unreadCount != 0) {
            unreadMessageCountView.setVisibility(View.VISIBLE);
            unreadMessageCountView.setText(String.valueOf(unreadCount));
        } else {
            unreadMessageCountView.setVisibility(View.GONE);
        }
        Timber.i("updateUnseenMessageCountView --");
    }

    @Override
    public void onTabHidden(int missedCount) {
        Timber.i("updateUnseenMissedCallCountView ++");
        if (missedCount != 0) {
            missedCallCountView.setVisibility(View.VISIBLE);
            // Locale.ENGLISH keeps ASCII digits whatever the device locale, so 7 shows "7". Zero
            // makes the badge INVISIBLE, which keeps its space, unlike the GONE used for the chat
            // badge.
            missedCallCountView.setText(String.format(Locale.ENGLISH, "%d", missedCount));
        } else {
            missedCallCountView.setVisibility(View.INVISIBLE);
        }
        Timber.i("updateUnseenMissedCallCountView --");
    }
}

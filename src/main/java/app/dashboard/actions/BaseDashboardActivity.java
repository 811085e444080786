package app.dashboard.actions;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;
import android.view.View;

import androidx.appcompat.widget.SearchView;
import androidx.appcompat.widget.Toolbar;
import androidx.camera.camera2.internal.n1_2;
import androidx.viewpager.widget.ViewPager;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.editProfile.EditProfileActivity;
import com.elvalio.itelmobiledialer.account.editProfile.UiActionRunnable;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.forward.ShareFromExternalAppActivity;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncLocalStatusListener;
import com.elvalio.itelmobiledialer.did.api.models.DID;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.google.android.material.floatingactionbutton.FloatingActionButton;
import com.google.android.material.snackbar.Snackbar;
import com.google.android.material.tabs.TabLayout;

import app.account.ExceptionCallback;
import app.account.ProfileApi;
import app.contacts.list.TabClickHandler;
import app.upload.FileAndContactListener;
import broadcast.LocalBroadcast;
import ui.widgets.FragmentListPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Base of the dashboards: a toolbar, a tab row over a pager of fragments, and a FAB whose action
 * follows the current tab. Each dashboard sets the tab positions (startContactSyncService),
 * builds the tabs (setUpDrawer) and pages (setUpViewPagerTabs), and shows the counts.
 */
public abstract class BaseDashboardActivity extends BaseActivity implements TabLayout.OnTabSelectedListener {

    /** Extra and value with which a notification or a share opens a given tab. */
    public static final String EXTRA_SHOW_TAB = "com.elvalio.itelmobiledialer.show_specific_tab";
    public static final String IM_TAB = "com.elvalio.itelmobiledialer.im_tab";

    // Tab positions of the dashboard in use; -1 where it has no such tab.
    public static int callTabIndex = 0;
    public static int imTabIndex = 1;
    public static int contactTabIndex = 2;
    // Older names of the call and chat tab positions; the FAB reads callTabIndex and imTabIndex.
    public static int dialPadTab = 0;
    public static int messageTab = 1;
    public static int offscreenPageLimit = 3;

    public static int selectedChatTab;
    public static int imWindowFlag;
    /** 2: messages go to any number as SMS; otherwise only to app users. */
    public static int messagingMode;
    /** 2: the contact picker lists all contacts; otherwise app users. */
    public static int contactFilterMode;

    /** Set once the location check lets the dialer work; see AppConfig.gpsRequired. */
    public static boolean dialerActive;
    public static boolean gpsEnabled;
    public static boolean serviceRunning;

    public static final SyncLogger syncLogger = new SyncLogger();

    public int currentTab;
    public int contactPageNumber;
    public Toolbar toolbar;
    public FloatingActionButton fab;
    public TabLayout tabLayout;
    public ViewPager viewPager;
    public FragmentListPagerAdapter pagerAdapter;
    public Snackbar noInternetSnackbar;
    /** The toolbar's search box, on the dashboards whose menu has one. */
    public SearchView searchView;
    /** Whether the toolbar shows search; the dashboards set it per tab. */
    public boolean searchVisible = true;
    /** Posts the work of background callbacks (GPS events) to the screen. */
    public final Handler mainHandler = new Handler(Looper.getMainLooper());
    public List<DID> forwardingDids = new ArrayList<>();
    /** Numbers of the contacts saved by this dashboard's sync. */
    public List<String> contactIds = new ArrayList<>();

    /** Pages the server's contact list into the local database, one page after another. */
    public final ContactSyncLocalStatusListener contactSyncListener = new ContactSyncLocalStatusListener() {
        @Override
        public void onDone(long syncTime) {
            ContactSyncApi.getInstance().saveLastSyncTime(syncTime);
        }

        @Override
        public void hasMoreData() {
            ContactSyncApi.getInstance().getByPage(contactPageNumber + 1, new FileAndContactListener(BaseDashboardActivity.this, this));
        }
    };

    /** Logs the errors of the contact sync. */
    public static class SyncLogger {
        public void log(Exception e) {
            Log.e("ContactSync", "contact sync failed", e);
        }
    }

    /** Sets the tab positions and the starting tab. */
    public abstract void startContactSyncService();

    /** Builds the tabs into tabLayout. */
    public abstract void setUpDrawer();

    /** Fills pagerAdapter with one fragment per tab position. */
    public abstract void setUpViewPagerTabs();

    /** Labels and badges of the tabs made in setUpDrawer. */
    public abstract void setUpTabContent();

    /** The FAB's look for the current tab. */
    public abstract void refreshCurrentTab();

    public abstract void updateTabState();

    public abstract void onResumeTab();

    public abstract void openCallScreen();

    public abstract void updateBalance();

    /** Unread chat count. */
    public abstract void onTabReady(int unreadCount);

    /** Missed call count. */
    public abstract void onTabHidden(int missedCallCount);

    /**
     * Builds the screen; each dashboard calls it right after setContentView.
     */
    public void prepareDashboard() {
        startContactSyncService();
        View content = findViewById(android.R.id.content);
        if (content != null) {
            // Shown by the dashboards' fetchZenraTix while the network is gone.
            noInternetSnackbar = Snackbar.make(content, R.string.no_internet, Snackbar.LENGTH_INDEFINITE);
        }
        setUpToolbar();
        setUpFab();
        setUpDrawer();
        setUpViewPagerTabs();
        viewPager = findViewById(R.id.viewPager);
        if (viewPager != null && pagerAdapter != null) {
            viewPager.setOffscreenPageLimit(offscreenPageLimit);
            viewPager.setAdapter(pagerAdapter);
            // The start tab is the first one each dashboard adds, so only the pager moves here;
            // setCurrentTab may use views a dashboard finds after prepareDashboard.
            if (currentTab >= 0 && currentTab < pagerAdapter.fragments.size()) {
                viewPager.setCurrentItem(currentTab, false);
            }
            // Swiping the pages moves the tab selection with them.
            viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
                @Override
                public void onPageSelected(int position) {
                    setCurrentTab(position);
                }
            });
        }
        if (tabLayout != null) {
            setUpTabContent();
        }
        refreshCurrentTab();
        updateTabState();
        // Contacts changed on the server since the last sync come down while the dashboard is up.
        ContactSyncApi.getInstance().getAll(new FileAndContactListener(this, contactSyncListener));
        // The contacts' names, which chats, lists and notifications show for a number
        app.account2.ContactNames.observe(this, this);
    }

    public void setUpToolbar() {
        toolbar = findViewById(R.id.toolbar);
        if (toolbar != null) {
            setSupportActionBar(toolbar);
        }
    }

    public void setUpFab() {
        fab = findViewById(R.id.fab);
        if (fab != null) {
            fab.setOnClickListener(new TabClickHandler(this, 1));
        }
    }

    /** Shows the tab at the position, in the tab row and in the pager. */
    public void setCurrentTab(int position) {
        currentTab = position;
        if (tabLayout != null && position >= 0 && position < tabLayout.getTabCount()) {
            TabLayout.Tab tab = tabLayout.getTabAt(position);
            if (tab != null && !tab.isSelected()) {
                tab.select();
            }
        }
        if (viewPager != null && viewPager.getCurrentItem() != position && position >= 0) {
            viewPager.setCurrentItem(position);
        }
        refreshCurrentTab();
        updateTabState();
    }

    @Override
    public void onTabSelected(TabLayout.Tab tab) {
        setCurrentTab(tab.getPosition());
    }

    @Override
    public void onTabUnselected(TabLayout.Tab tab) {
    }

    @Override
    public void onTabReselected(TabLayout.Tab tab) {
    }

    /**
     * Opens what a notification or a shortcut asked for: the calls tab for a missed call, the
     * chats tab, or a chat window.
     */
    public void handleNotificationIntent() {
        Intent intent = getIntent();
        if (intent == null) {
            return;
        }
        if ("missed".equals(intent.getStringExtra("app.intent.call")) && callTabIndex >= 0) {
            setCurrentTab(callTabIndex);
        }
        if (IM_TAB.equals(intent.getStringExtra(EXTRA_SHOW_TAB)) && imTabIndex >= 0) {
            setCurrentTab(imTabIndex);
        }
        if (intent.getBooleanExtra("KEY_DASHBOARD_TO_OPEN_CHAT", false)) {
            // Handled once: a recreated dashboard must not open the chat again.
            intent.removeExtra("KEY_DASHBOARD_TO_OPEN_CHAT");
            ChatWindowActivity.start(this, intent.getStringExtra("KEY_NUMBER"), intent.getStringExtra("KEY_GROUP_ID"),
                    false, false, false, null);
        }
    }

    /** Fetches the profile from the server; the header is redrawn when it arrives. */
    public void loadProfileInfo() {
        updateBalance();
        ProfileApi.fetchProfileInfo(new ExceptionCallback() {
            @Override
            public void onError(Exception e) {
                if (e == null && !isFinishing()) {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            onResumeTab();
                            updateBalance();
                        }
                    });
                }
            }
        });
    }

    /** A share from another app that reached the dashboard goes on to the share screen. */
    public void checkSharedDataIntent() {
        Intent intent = getIntent();
        if (intent == null || intent.getAction() == null) {
            return;
        }
        String action = intent.getAction();
        if (Intent.ACTION_SEND.equals(action) || Intent.ACTION_SEND_MULTIPLE.equals(action)) {
            Intent share = new Intent(intent);
            share.setClass(this, ShareFromExternalAppActivity.class);
            startActivity(share);
            setIntent(new Intent(this, getClass()));
        }
    }

    // The older dashboards (Alaap, Ant) run the same three start-up steps under these names.

    public void initializeViews() {
        loadProfileInfo();
    }

    public void initializeTabs() {
        handleNotificationIntent();
    }

    public void initializeListeners() {
        checkSharedDataIntent();
    }

    /** Unread count from the observed chat table. */
    public void onCountChanged(Integer count) {
        onTabReady(count == null ? 0 : count);
    }

    /** The forwarding DIDs of the user, from DIDApi. */
    public void onDidListResponse(List<DID> dids) {
        forwardingDids = dids == null ? new ArrayList<DID>() : dids;
        invalidateOptionsMenu();
    }

    /** Registration state: whether the app reaches its server. */
    public void onRegistrationImageUpdated(boolean registered) {
        fetchZenraTix(registered);
    }

    /** Connection state changed; the dashboards show or hide their no-internet bar. */
    public void fetchZenraTix(boolean connected) {
        if (connected) {
            onResumeTab();
        }
    }

    /** The drawer header's profile click. */
    public void goToEditProfile(View view) {
        EditProfileActivity.start(this);
    }

    /** Only dashboards with a search box in the toolbar restyle its icon. */
    public void updateSearchIcon() {
    }

    /** The dialer service's balance and registration news while the dashboard is shown. */
    public final BroadcastReceiver dashboardReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (intent.hasExtra("com.elvalio.itelmobiledialer.message.update_registration_image")) {
                onRegistrationImageUpdated(intent.getBooleanExtra("com.elvalio.itelmobiledialer.message.update_registration_image", false));
            } else if (intent.hasExtra("com.elvalio.itelmobiledialer.message.update_balance")) {
                updateBalance();
            }
        }
    };

    @Override
    public void onPause() {
        LocalBroadcast.getInstance(this).unregisterReceiver(dashboardReceiver);
        super.onPause();
    }

    @Override
    public void onResume() {
        super.onResume();
        LocalBroadcast.getInstance(this).registerReceiver(dashboardReceiver, new IntentFilter(DialerService.ACTION_DASHBOARD));
        onResumeTab();
        updateBalance();
        // The unread count is read off the main thread and posted back to the tab badge.
        n1_2.runOnCachedPool(new UiActionRunnable(this, 4));
    }

    @Override
    public void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        setIntent(intent);
        handleNotificationIntent();
        checkSharedDataIntent();
    }
}

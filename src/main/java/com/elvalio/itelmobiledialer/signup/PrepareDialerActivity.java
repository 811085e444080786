/*
 * Shows a full-screen waiting screen with a spinning image while the dialer gets ready, and opens
 * the dashboard when the contact-loaded broadcast arrives. onCreate starts DialerService,
 * registers contactLoadedReceiver and queues setup tasks on a pool and on delayed handlers;
 * onDestroy unregisters the receiver. Contacts load page by page: loadAndSaveContacts asks
 * ContactSyncApi for data, hasMoreData bumps pageNumber and asks again, and onDone saves the sync
 * time and sends the broadcast the receiver waits for.
 */
package com.elvalio.itelmobiledialer.signup;

import app.settings.AccountConfig;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.ImageView;
import android.widget.TextView;

import app.upload.UiActionRunnable;
import androidx.camera.camera2.internal.n1_2;
import androidx.camera.camera2.internal.p2_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.Config.DialerType;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncApi;
import com.elvalio.itelmobiledialer.contact.sync.ContactSyncLocalStatusListener;
import com.elvalio.itelmobiledialer.service.DialerService;
import com.elvalio.itelmobiledialer.util.AppLogger;
import com.elvalio.itelmobiledialer.util.UiHandler;
import com.elvalio.itelmobiledialer.util.BaseActivity;

import app.account.AppStateTracker;
import app.account2.PrefsStore;
import app.account2.UserSession;
import app.broadcast.DialerRunnable;
import app.core.AppPrefs;
import app.upload.MainThreadRunnable;
import app.ui.helpers.DraftMessageHelper;
import contactsync.ContactPageCallback;
import sdk.core.SdkHelper;

import timber.log.Timber;

public class PrepareDialerActivity extends BaseActivity
{
    public static final AppLogger logger = new AppLogger("ContactSyncApi");
    /**
     * Static, so every instance of this screen shares it; volatile, so a write made on any thread
     * is seen by the next read in the receiver.
     */
    public static volatile boolean isDashboardOpened = false;

    public ImageView progressBar;
    public TextView infoText;

    /**
     * Starts at 0 and only grows; it is logged on each request and can be read by
     * ContactPageCallback through the activity it is given.
     */
    public int pageNumber = 0;

    public ContactSyncLocalStatusListener contactSyncListener = new ContactSyncLocalStatusListener() {
        @Override
        public void onDone(long syncTime) {
            // The sync time is saved before the broadcast, so it is already stored when the
            // receiver opens the dashboard.
            ContactSyncApi.getInstance().saveLastSyncTime(syncTime);
            sendBroadcast(new Intent("com.elvalio.itelmobiledialer.contactloadedtolocaldb"));
        }

        @Override
        public void hasMoreData() {
            // Incremented before the next request, so after two hasMoreData calls the log shows
            // pageNumber = 2.
            pageNumber++;
            loadAndSaveContacts(contactSyncListener);
        }
    };

    public final void loadAndSaveContacts(final ContactSyncLocalStatusListener listener) {
        Timber.i("loadAndSave ++");
        Timber.i("loadAndSave pageNumber = %s", pageNumber);
        ContactSyncApi.getInstance().getAll(new ContactPageCallback(this, listener));
        Timber.i("loadAndSave --");
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Android requires window features to be requested before setContentView, which is why
        // this comes first.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        getWindow().setFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN,
                WindowManager.LayoutParams.FLAG_FULLSCREEN);

        setContentView(R.layout.time_waste_activity_layout);
        // A new preparation (a log-in after a log-out in the same process) opens the dashboard once again
        isDashboardOpened = false;

        infoText = (TextView) findViewById(R.id.tvInfo);


        startService(new Intent(this, DialerService.class));

        if (getIntent().hasExtra("KEY_IS_BACK_UP_RESTORED")) {
            getIntent().getBooleanExtra("KEY_IS_BACK_UP_RESTORED", false);
        }

        IntentFilter filterContactLoad = new IntentFilter("com.elvalio.itelmobiledialer.contactloadedtolocaldb");
        // Registered before the setup tasks below are queued, so a broadcast sent by them is not
        // missed.
        registerReceiver(contactLoadedReceiver, filterContactLoad);

        PrefsStore.markReadyToCreateDb();
        // Regular dialers ask for the contact permission and start ContactManagerService, whose
        // start signals that contacts are loaded; other types signal at once.
        n1_2.runOnCachedPool(new UiActionRunnable(this, 9));
        AppPrefs.initDefaults(getApplicationContext());
        DraftMessageHelper.openDraftPreferences(getApplicationContext());
        // Runs 300 ms later, after the preferences above have been opened.
        SdkHelper.getHandler().postDelayed(new MainThreadRunnable(this, 8), 300);

        progressBar = (ImageView) findViewById(R.id.progressBar);

        // Both pivots are 0.5 relative to the image itself, so it spins around its own center.
        RotateAnimation anim = new RotateAnimation(0f, 360f,
                Animation.RELATIVE_TO_SELF, 0.5f,
                Animation.RELATIVE_TO_SELF,
                0.5f);
        anim.setDuration(1000L);

        // At 1000 ms per turn, 500 repeats give 501 turns, so the spinner stops after about 501 s,
        // roughly 8.4 minutes.
        anim.setRepeatCount(500);
        anim.setInterpolator(new LinearInterpolator());
        progressBar.startAnimation(anim);

        // Only PBX dialers start state tracking and post a p2_2 task 3000 ms later.
        if (AccountConfig.dialerType == DialerType.Pbx) {
            AppStateTracker.startTracking();
            SdkHelper.getHandler().postDelayed(new p2_2(this, 7), 3000);
        }
        Timber.i("initialized");
    }

    @Override
    public void onBackPressed() {
        // Prevent any back button press
    }

    public BroadcastReceiver contactLoadedReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            Timber.i("received");

            // The subscribe flag is written before the dashboard opens. Every broadcast received
            // opens the dashboard again, and while isDashboardOpened is false a DialerRunnable
            // with code 3 is posted for 10 s later.
            UserSession.putBoolean("READY_TO_SEND_SUBSCRIBE", true);
            // This first DialerRunnable runs at once on the receiver's thread, which is the main
            // thread for a receiver registered without a handler.
            new DialerRunnable(PrepareDialerActivity.this, 3).run();

            Timber.i("isDashboardOpenedOnce: %s", PrepareDialerActivity.isDashboardOpened);

            if (!isDashboardOpened) {
                UiHandler.getInstance().postDelayed(new DialerRunnable(PrepareDialerActivity.this, 3), 10000);
            }
        }
    };

    @Override
    public void onDestroy() {
        super.onDestroy();
        PrefsStore.putBoolean2("SHOW_NOTIFICATION", true);
        // Pairs with the registration in onCreate; a receiver left registered after the activity
        // is destroyed would keep the activity alive.
        unregisterReceiver(contactLoadedReceiver);
    }

}

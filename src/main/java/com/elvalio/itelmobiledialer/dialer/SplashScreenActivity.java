package com.elvalio.itelmobiledialer.dialer;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import androidx.camera.core.l1_2;

import app.account2.UserSession;
import app.bootstrap.LocaleHelper;
import app.chat.model.ChatTaskRunnable;
import app.upload.MainThreadRunnable;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.service.ServiceBinder;
import com.elvalio.itelmobiledialer.util.BaseActivity;

/**
 * The launcher. Shows the splash for a moment, starts the dialer service, then l1_2 (task 3)
 * picks the next screen: dashboard, profile, tour, entrance choice, sign-up or login.
 */
public class SplashScreenActivity extends BaseActivity {
    static final long SPLASH_DELAY_MS = 1500;
    public static int state;
    public static int sharedState;

    public final Handler handler = new Handler(Looper.getMainLooper());
    public boolean canStartService;
    public ServiceBinder serviceBinder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language picked in the settings takes effect here, at the start after the restart
        // it asks for (the sign-up and login screens apply it themselves too).
        LocaleHelper.applySavedLocale(getApplicationContext());
        setContentView(R.layout.activity_splash);
        // MainThreadRunnable task 5 calls startNextActivity unless the dashboard's service runs.
        handler.postDelayed(new MainThreadRunnable(this, 5), SPLASH_DELAY_MS);
    }

    /** A stored account: a user name and password saved by sign-up or login. */
    public boolean checkForCredential() {
        return !TextUtils.isEmpty(UserSession.getUsername()) && !TextUtils.isEmpty(UserSession.getPassword());
    }

    public void startNextActivity() {
        // Also before any account is stored: the sign-up screens send their requests through it.
        canStartService = true;
        // ChatTaskRunnable task 3 starts and binds DialerService, then continueStartup.
        new ChatTaskRunnable(this, 3).run();
    }

    /** OK on the splash's alert goes on with the start. */
    public void proceed() {
        startNextActivity();
    }

    public void continueStartup() {
        state = 1;
        sharedState = state;
        handler.post(new l1_2(this, 3));
    }

    @Override
    protected void onDestroy() {
        handler.removeCallbacksAndMessages(null);
        if (serviceBinder != null) {
            serviceBinder.unbind();
        }
        super.onDestroy();
    }
}

package com.elvalio.itelmobiledialer.service;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import androidx.core.content.ContextCompat;

import com.elvalio.itelmobiledialer.signup.SignUpActivity;

import timber.log.Timber;

/**
 * Fills the sign-up number field with the SIM's own number while the sign-up screen runs. Started
 * in onCreate and stopped in onDestroy; without the phone-number permission it does nothing.
 */
public class NumberService {
    public final SignUpActivity activity;
    public volatile boolean running;

    public NumberService(SignUpActivity activity) {
        this.activity = activity;
    }

    @SuppressLint({"MissingPermission", "HardwareIds"})
    public void start() {
        running = true;
        if (ContextCompat.checkSelfPermission(activity, Manifest.permission.READ_PHONE_STATE)
                != PackageManager.PERMISSION_GRANTED) {
            return;
        }
        try {
            TelephonyManager tm = (TelephonyManager) activity.getSystemService(android.content.Context.TELEPHONY_SERVICE);
            String number = tm == null ? null : tm.getLine1Number();
            if (running && !TextUtils.isEmpty(number)) {
                activity.prefillNumber(number);
            }
        } catch (SecurityException e) {
            Timber.w(e);
        }
    }

    public void stop() {
        running = false;
    }
}

package com.elvalio.itelmobiledialer.util;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Build;
import android.telephony.SubscriptionInfo;
import android.telephony.SubscriptionManager;
import android.telephony.TelephonyManager;

import java.util.List;

import timber.log.Timber;

/**
 * The phone numbers of up to two SIM slots, read once per call of getInstance. A number the
 * carrier does not store on the SIM, or one the app may not read (no phone-state permission),
 * stays null.
 */
public final class TelephonyInfo {
    public String lineNumber1;
    public String lineNumber2;
    public String simCountryIso1;
    public String simCountryIso2;

    private TelephonyInfo() {
    }

    /** Reads the numbers afresh, so a SIM swapped since the last call is seen. */
    @SuppressLint({"MissingPermission", "HardwareIds"})
    public static TelephonyInfo getInstance(Context context) {
        TelephonyInfo info = new TelephonyInfo();
        Context app = context.getApplicationContext();
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP_MR1) {
                SubscriptionManager manager = (SubscriptionManager) app.getSystemService(Context.TELEPHONY_SUBSCRIPTION_SERVICE);
                List<SubscriptionInfo> subscriptions = manager == null ? null : manager.getActiveSubscriptionInfoList();
                if (subscriptions != null) {
                    for (SubscriptionInfo sub : subscriptions) {
                        if (sub.getSimSlotIndex() == 0 || (info.lineNumber1 == null && sub.getSimSlotIndex() != 1)) {
                            info.lineNumber1 = emptyToNull(sub.getNumber());
                            info.simCountryIso1 = sub.getCountryIso();
                        } else if (info.lineNumber2 == null) {
                            info.lineNumber2 = emptyToNull(sub.getNumber());
                            info.simCountryIso2 = sub.getCountryIso();
                        }
                    }
                }
            }
            // The default subscription's number, which is the first slot's only where no second
            // line was read: else it may be the second SIM's.
            if (info.lineNumber1 == null && info.lineNumber2 == null) {
                TelephonyManager telephony = (TelephonyManager) app.getSystemService(Context.TELEPHONY_SERVICE);
                if (telephony != null) {
                    info.lineNumber1 = emptyToNull(telephony.getLine1Number());
                    info.simCountryIso1 = telephony.getSimCountryIso();
                }
            }
        } catch (SecurityException e) {
            Timber.w(e, "no permission to read the SIM numbers");
        }
        return info;
    }

    private static String emptyToNull(String value) {
        return value == null || value.trim().isEmpty() ? null : value.trim();
    }
}

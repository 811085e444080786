/*
 * Starts a call once the number to dial is known, choosing the route from a call-type string. It
 * is posted to the main handler by SubscriberLookupRunnable, which passes it the resolved number
 * and the same userNumbers array it filled.
 */
package app.dashboard.actions;

import com.elvalio.itelmobiledialer.dashboard.SaluteCybTelDashboardActivity;
import com.elvalio.itelmobiledialer.util.CallHelper;

import app.chat.model.CallLauncher;

import kotlin.text.StringsKt;

public final class CallActionRunnable implements Runnable {
    public final String callType;
    public final SaluteCybTelDashboardActivity activity;
    public final String number;
    public final String[] userNumbers;

    public CallActionRunnable(String callType, SaluteCybTelDashboardActivity activity, String number, String[] userNumbers) {
        this.callType = callType;
        this.activity = activity;
        this.number = number;
        this.userNumbers = userNumbers;
    }

    @Override
    public final void run() {
        // Type matching ignores case, so "free call" also takes this branch; any type other than
        // the two named ones falls through to the generic launcher.
        if (StringsKt.equals(callType, "Free Call", true)) {
            CallHelper.startFreeCall(activity, number);
        } else if (StringsKt.equals(callType, "OutCall", true)) {
            // OutCall dials the raw entry in userNumbers[0], not the formatted or looked-up
            // number.
            CallHelper.startOutCall(activity, userNumbers[0]);
        } else {
            CallLauncher.launchCall(activity, number,
                    false, false, false, false);
        }
    }
}

/*
 * Runnable whose kind chooses between two jobs on an owner object and a long. Kind 0 hands a
 * FocusMeteringControl timeout token to an h2_2 run through the control's b executor. Other kinds
 * refresh the status text on EditMyAccountActivity from a call duration.
 */
package androidx.camera.camera2.internal;

import com.elvalio.itelmobiledialer.account.EditMyAccountActivity;
import com.elvalio.itelmobiledialer.account.EditMyAccountActivity.CallTimerTask;
import com.elvalio.itelmobiledialer.util.AppConstants;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.account2.UserSession;
import app.settings.AppConfig;

public final class g2_2 implements Runnable {
    public final int a;
    public final Object c;
    public final long b;

    public g2_2(Object owner, long delay, int kind) {
        this.a = kind;
        this.c = owner;
        this.b = delay;
    }


    @Override
    public final void run() {
        switch (this.a) {
            case 0:
                FocusMeteringControl stateIn = (FocusMeteringControl) this.c;
                long anotherTimeoutId = this.b;

                // The long here is the timeout token that f2_2 took from the incremented j, passed
                // on unchanged through b.execute.
                stateIn.b.execute(new h2_2(stateIn, anotherTimeoutId));
                break;

            default:

                CallTimerTask task = (EditMyAccountActivity.CallTimerTask) this.c;

                long callDuration = this.b;
                // A zero or negative duration resets the status to statusValues[0]. A positive one
                // shows the formatted duration only when status display is enabled, and then only
                // for statuses other than statusValues[0], compared ignoring case.
                if (callDuration > 0) {
                    EditMyAccountActivity activity = task.this$0;
                    String duration = ((StringBuilder) PhoneNumberFormatter.formatDuration(callDuration)).toString();
                    if (AppConfig.statusDisplayEnabled) {
                        String status = UserSession.getStatus();
                        if (status.equalsIgnoreCase(AppConstants.statusValues[0])) {
                            activity.applyStatus(AppConstants.statusValues[0]);
                        } else {
                            String statusText = status + " ( " + duration + " ) ";
                            activity.statusText.setText(statusText);
                        }
                    }
                } else {
                    EditMyAccountActivity activity = task.this$0;
                    activity.applyStatus(AppConstants.statusValues[0]);
                }



        }

    }
}

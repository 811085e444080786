/*
 * Shows or hides the subscriber call option view on a UserWiseFullCallLogActivity, using a flag
 * fixed at construction; because it touches a view, it has to run on the UI thread.
 */
package app.callrecording.ui;

import android.view.View;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.callog.callLogDetails.UserWiseFullCallLogActivity;

public final class SubscriberCallOptionUpdater implements Runnable {
    public final UserWiseFullCallLogActivity activity;
    /**
     * Captured once, so running the same instance again applies the same visibility.
     */
    public final boolean visible;

    public SubscriberCallOptionUpdater(UserWiseFullCallLogActivity userWiseFullCallLogActivity, boolean visible) {
        this.activity = userWiseFullCallLogActivity;
        this.visible = visible;
    }

    @Override
    public final void run() {
        UserWiseFullCallLogActivity userWiseFullCallLogActivity = this.activity;
        boolean visible = this.visible;
        // Hiding (View.GONE) also gives up the option's layout space.
        if (visible) {
            userWiseFullCallLogActivity.findViewById(R.id.subscriberCallOption).setVisibility(View.VISIBLE);
        } else {
            userWiseFullCallLogActivity.findViewById(R.id.subscriberCallOption).setVisibility(View.GONE);
        }
    }
}

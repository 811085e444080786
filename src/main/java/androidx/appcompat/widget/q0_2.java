package androidx.appcompat.widget;

import android.app.ProgressDialog;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import androidx.camera.camera2.internal.p2_2;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.dashboard.RussianChatDashboardActivity;
import com.elvalio.itelmobiledialer.rates.RateDetailsActivity;

import app.viewids.ViewIds;

/**
 * UI and background actions posted with their target; the int picks the action.
 */
public final class q0_2 implements Runnable {
    public final Object a;
    public final int b;

    public q0_2(Object obj, int i) {
        this.a = obj;
        this.b = i;
    }

    @Override
    public final void run() {
        switch (b) {
            case 2:
                // The contact sync took too long: close its progress dialog.
                ((ProgressDialog) a).dismiss();
                return;
            case 4: {
                // The call ended: hide the running-call indicator and clear its duration.
                RussianChatDashboardActivity activity = (RussianChatDashboardActivity) a;
                ((LinearLayout) activity.findViewById(ViewIds.runningCallIndicator)).setVisibility(View.GONE);
                ((TextView) activity.findViewById(ViewIds.tvCallDuration)).setText("");
                return;
            }
            case 6: {
                // The rate lines have arrived: show them in place of the progress bar.
                RateDetailsActivity activity = (RateDetailsActivity) a;
                activity.findViewById(R.id.progress).setVisibility(View.GONE);
                ((ListView) activity.findViewById(R.id.rateList)).setAdapter(
                        new RateDetailsActivity.RateDetailsListAdapter(activity,
                                R.layout.rate_details_list_single_item, activity.getRateLines()));
                return;
            }
            case 9:
                // Loads the contacts page by page, as the preparing screen waits for them.
                new p2_2(a, 7).run();
                return;
        }
    }
}

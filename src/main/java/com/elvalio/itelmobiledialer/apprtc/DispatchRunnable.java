package com.elvalio.itelmobiledialer.apprtc;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.contact.details.AmberContactDetailsActivity;
import com.elvalio.itelmobiledialer.dashboard.SaluteCybTelDashboardActivity;
import com.elvalio.itelmobiledialer.topup.TopUpLogReportActivity;

import app.contacts.list.ChatViewHolder;
import app.topup.net.TopUpStatusTask;
import ui.MyAccountFragment;
import app.viewids.ViewIds;

/**
 * UI work posted to the main thread; kind picks the screen, and target must be that screen.
 */
public final class DispatchRunnable implements Runnable {
    public final Object target;
    public final int kind;

    public DispatchRunnable(Object target, int kind) {
        this.target = target;
        this.kind = kind;
    }

    @Override
    public void run() {
        switch (kind) {
            case 2: {
                // The contact came online: the counterpart of the offline icon.
                AmberContactDetailsActivity activity = (AmberContactDetailsActivity) target;
                activity.binding.registrationIcon.setImageResource(R.drawable.ic_registered);
                return;
            }
            case 3: {
                // A new list that arrived at the top stays scrolled to its first row.
                ChatViewHolder holder = (ChatViewHolder) target;
                holder.binding.recyclerView.scrollToPosition(0);
                return;
            }
            case 4: {
                // The call ended: the running-call bar goes and its duration is cleared.
                SaluteCybTelDashboardActivity activity = (SaluteCybTelDashboardActivity) target;
                ((LinearLayout) activity.findViewById(ViewIds.runningCallIndicator)).setVisibility(View.GONE);
                ((TextView) activity.findViewById(ViewIds.tvCallDuration)).setText("");
                return;
            }
            default: {
                if (target instanceof TopUpLogReportActivity) {
                    // The ids read from the log are asked for their status.
                    new TopUpStatusTask((TopUpLogReportActivity) target).execute("");
                } else {
                    // No packages: the list is emptied.
                    MyAccountFragment fragment = (MyAccountFragment) target;
                    MyAccountFragment.purchasedPackages.clear();
                    fragment.adapter.notifyDataSetChanged();
                }
            }
        }
    }
}

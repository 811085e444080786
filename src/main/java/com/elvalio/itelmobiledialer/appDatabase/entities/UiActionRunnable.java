/*
 * Bundles four UI-side jobs into one Runnable chosen by kind: saving a purchase log entry, showing
 * a compression progress label, adding a directory contact and refreshing the search, and showing
 * a snackbar on the rate details screen. Target and arg are cast according to the kind, and any
 * kind other than 0 to 2 runs the snackbar branch.
 */
package com.elvalio.itelmobiledialer.appDatabase.entities;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.cybtel.app.R;
import com.google.android.material.snackbar.Snackbar;
import com.elvalio.itelmobiledialer.appDatabase.AppDatabase;
import com.elvalio.itelmobiledialer.contact.directorysearch.DirectorySearchFragment;
import com.elvalio.itelmobiledialer.rates.RateDetailsActivity;
import com.elvalio.itelmobiledialer.util.IntentUtil;

import app.contactdb.CallLogEntry;

import kotlin.jvm.internal.Intrinsics;

import ui.bridge.CompressionStatus;

import app.database.dao.ContactDaoImpl;

import emoji.picker.ChatClickListener;

import app.viewids.ViewIds;

import app.account2.UserSession;

/**
 * The constructor takes target, arg and then the kind, and run casts target and arg according to
 * the kind, so a mismatched pairing fails with ClassCastException only when run is called.
 */
public final class UiActionRunnable implements Runnable {
    public final int kind;
    public final Object target;
    public final Object arg;

    public UiActionRunnable(Object target, Object arg, int i) {
        this.kind = i;
        this.target = target;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                GoogleInAppPurchaseLog.runSave((GoogleInAppPurchaseLog) target, (CallLogEntry) arg);
                return;
            case 1:
                String key = (String) target;
                TextView textView = (TextView) arg;
                // A key with no recorded status shows "0%" instead of leaving the label unchanged.
                if (CompressionStatus.statuses.containsKey(key)) {
                    textView.setText(CompressionStatus.statuses.get(key));
                    return;
                } else {
                    textView.setText("0%");
                    return;
                }
            case 2:
                Contact contact = (Contact) target;
                DirectorySearchFragment directorySearchFragment = (DirectorySearchFragment) arg;
                Intrinsics.checkNotNullParameter(contact, "$contact");
                Intrinsics.checkNotNullParameter(directorySearchFragment, "this$0");
                // Nothing happens when the contact's processed number equals the signed-in user's
                // number, so the user is never inserted or subscribed as their own contact.
                if (!Intrinsics.areEqual(UserSession.getUserNumber(), contact.processedNumber)) {
                    ((ContactDaoImpl) AppDatabase.getInstance().contactDao()).insert(contact);
                    IntentUtil.sendSubscribeForNumber(directorySearchFragment.getContext(), contact.processedNumber);
                    try {
                        // The 500 ms pause blocks the thread running this task before the results
                        // are refreshed with the last query. An interruption is ignored and the
                        // refresh still runs.
                        Thread.sleep(500L);
                    } catch (Exception ignored) {
                    }
                    DirectorySearchFragment.refreshResults(directorySearchFragment, directorySearchFragment.lastQuery);
                    return;
                }
                return;
            default:
                RateDetailsActivity rateDetailsActivity = (RateDetailsActivity) target;
                String reason = (String) arg;
                Intrinsics.checkNotNullParameter(rateDetailsActivity, "this$0");
                Intrinsics.checkNotNullParameter(reason, "$reason");
                // The snackbar stays until it is dismissed, and its OK action uses a
                // ChatClickListener of kind 6. The progress bar is hidden only after the snackbar
                // is shown.
                Snackbar snackbar = Snackbar.make((LinearLayout) rateDetailsActivity.findViewById(ViewIds.container), reason, Snackbar.LENGTH_INDEFINITE);
                snackbar.setAction(R.string.ok, new ChatClickListener(rateDetailsActivity, 6));
                snackbar.show();
                ((ProgressBar) rateDetailsActivity.findViewById(ViewIds.progress)).setVisibility(View.GONE);
                return;
        }
    }
}

/*
 * Handles the reply to a rate request sent from a selected row of RateListFragment. It closes the
 * wait dialog, splits the reply on "</br>" and adds the text after the last comma of each piece to
 * the row's rateLines list. It then posts a task with those lines and the row holder to the main
 * handler. A failed request only closes the dialog.
 */
package com.elvalio.itelmobiledialer.rates;

import android.app.ProgressDialog;
import android.text.TextUtils;

import app.contactdb.MainHandler;
import app.forward.ChatTaskRunnable;

import java.util.ArrayList;

import network.ResponseCallback;
import timber.log.Timber;

public class RateFetchCallback implements ResponseCallback {
    public final ProgressDialog progressDialog;
    public final ArrayList rateLines;
    public final RateListFragment.CountryAdapter.CountryViewHolder holder;

    public RateFetchCallback(RateListFragment.CountryAdapter adapter, ProgressDialog progressDialog, ArrayList rateLines, RateListFragment.CountryAdapter.CountryViewHolder holder) {
        this.progressDialog = progressDialog;
        this.rateLines = rateLines;
        this.holder = holder;
    }

    @Override
    public void onSuccess(final String response) {
        progressDialog.dismiss();
        // An empty reply, or one with no "</br>", adds nothing, but the post below still runs with
        // whatever rateLines holds.
        if (TextUtils.isEmpty(response) || !response.contains("</br>")) {
        } else {
            Timber.d(response);
            String[] rateList = response.split("</br>");
            if (rateList != null) {
                for (int pos = 0; pos < rateList.length; pos++) {
                    if (rateList[pos].contains("Mobile")) {
                        // lastIndexOf returns -1 when there is no comma, so +1 keeps the whole
                        // piece; e.g. "X,Mobile,0.02" keeps "0.02".
                        rateLines.add(rateList[pos].substring(rateList[pos].lastIndexOf(',') + 1));
                    } else if (rateList[pos].contains("Landline")) {
                        rateLines.add(rateList[pos].substring(rateList[pos].lastIndexOf(',') + 1));
                    } else {
                        rateLines.add(rateList[pos].substring(rateList[pos].lastIndexOf(',') + 1));
                    }
                }
            }
        }
        // The task goes through the main handler, so the row views are updated on that handler's
        // thread whichever thread called onSuccess.
        MainHandler.getInstance().mainHandler.post(new ChatTaskRunnable(rateLines, holder, 3));
    }

    @Override
    public void onFailed(String response) {
        // The dialog is not cancelable, so this close is what releases the screen after a failure.
        progressDialog.dismiss();
    }
}

/*
 * Turns the rate-details response into lines on RateDetailsActivity and then posts a runnable to
 * the activity's UI thread. onSuccess does this for any response, even an empty one or one without
 * "</br>", in which case no lines are added; onFailed posts a runnable that carries the reason.
 */
package com.elvalio.itelmobiledialer.rates

import android.text.TextUtils
import androidx.appcompat.widget.q0_2
import com.elvalio.itelmobiledialer.appDatabase.entities.UiActionRunnable
import network.ResponseCallback
import timber.log.Timber

class RateDetailsCallback(val activity: RateDetailsActivity) : ResponseCallback {
    override fun onSuccess(response: String) {
        var response = response
        if (!TextUtils.isEmpty(response) && response.contains("</br>")) {
            Timber.i(response)
            // dropLastWhile drops trailing empty pieces, so "a</br>b</br>" gives the two lines "a"
            // and "b".
            val allRateString = response.split("</br>".toRegex()).dropLastWhile { it.isEmpty() }
                .toTypedArray()

            for (rateString in allRateString) {
                response = rateString
                response = response.replace("</br>", "")

                activity.rateLines.add(response)
            }
        }

        activity.runOnUiThread(q0_2(activity, 6))
    }

    override fun onFailed(reason: String) {
        activity.runOnUiThread(UiActionRunnable(activity, reason, 3))
    }
}

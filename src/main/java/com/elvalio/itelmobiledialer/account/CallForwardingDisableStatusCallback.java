/*
 * Handles the result the same way as CallForwardingDisableResultCallback, except that a failure
 * shows the server's errorMessage as given instead of a fixed string. On either outcome the
 * activity's call forwarding status is refreshed afterwards.
 */
package com.elvalio.itelmobiledialer.account;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import network.ResponseCallback;

public class CallForwardingDisableStatusCallback implements ResponseCallback {
    public final AccountActivity activity;

    public CallForwardingDisableStatusCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String errorMessage) {
        ToastUtil.showMessage(errorMessage);
        activity.refreshCallForwardingStatus();
    }

    @Override
    public void onSuccess(String response) {
        ToastUtil.showMessage(activity.getString(R.string.call_forwarding_disabled_successfully));
        activity.refreshCallForwardingStatus();
    }
}

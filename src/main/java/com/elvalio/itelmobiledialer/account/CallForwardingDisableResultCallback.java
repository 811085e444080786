/*
 * Reports the result of a request to disable call forwarding. Failure shows the generic failed
 * text and success shows the disabled-successfully text. Both outcomes then call
 * refreshCallForwardingStatus, so the status is reloaded either way.
 */
package com.elvalio.itelmobiledialer.account;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.util.ToastUtil;

import network.ResponseCallback;

public class CallForwardingDisableResultCallback implements ResponseCallback {
    public final AccountActivity activity;

    public CallForwardingDisableResultCallback(AccountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onFailed(String errorMessage) {
        ToastUtil.showToast(R.string.failed);
        activity.refreshCallForwardingStatus();
    }

    @Override
    public void onSuccess(String response) {
        ToastUtil.showMessage(activity.getString(R.string.call_forwarding_disabled_successfully));
        activity.refreshCallForwardingStatus();
    }
}

/*
 * Response callback that ignores both a successful and a failed reply, for requests whose outcome
 * needs no handling.
 */
package com.elvalio.itelmobiledialer.rates;

import network.ResponseCallback;

public class EmptyRateCallback implements ResponseCallback {
    @Override
    public void onSuccess(String response) {
    }

    @Override
    public void onFailed(String response) {
    }
}

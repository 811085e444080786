/*
 * Handles the server reply to a forward-DID request by updating the DidForwardingFragment reached
 * through the listener, which must be a ForwardingFragmentHandler. On success it clears the
 * progress bar, re-enables the forwarding switch, stores the forwarded number on the fragment's
 * DID, shows a toast and refreshes the shown number. On failure it only restores the progress bar
 * and switch.
 */
package com.elvalio.itelmobiledialer.did.api;

import android.view.View;
import android.widget.CompoundButton;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.did.forwardDID.DidForwardingFragment;

import didcallbacks.ForwardDIDListener;

import network.ResponseCallback;

import timber.log.Timber;

public final class ForwardDIDCallback implements ResponseCallback {

    public final ForwardDIDListener listener;

    public ForwardDIDCallback(ForwardDIDListener listener) {
        this.listener = listener;
    }

    @Override
    public void onSuccess(String response) {
        Timber.d("forwardDIDtoNumber onSuccess " + response);
        DidForwardingFragment.ForwardingFragmentHandler handler = (DidForwardingFragment.ForwardingFragmentHandler) listener;
        Timber.w("forward resposne: " + response);
        // The response body is only logged; any success reply is treated as the change having been
        // applied.
        DidForwardingFragment.hideProgressAndEnableSwitch(handler.fragment);
        DidForwardingFragment fragment = handler.fragment;
        String forwardedNumber = handler.forwardedNumber;
        ProgressBar progressBar = fragment.progressBar;
        if (progressBar != null) {
            progressBar.setVisibility(View.GONE);
        }
        CompoundButton forwardSwitch = fragment.callForwardingSwitch;
        if (forwardSwitch != null) {
            forwardSwitch.setEnabled(true);
        }
        fragment.did.setForwardedNumber(forwardedNumber);
        // An empty number means forwarding was turned off: "" shows the disabled toast, while
        // "5551234" or a null number shows the enabled one.
        if (forwardedNumber != null && forwardedNumber.isEmpty()) {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.call_forwarding_disabled), Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(fragment.getActivity(), fragment.getString(R.string.call_forwarding_enabled), Toast.LENGTH_SHORT).show();
        }
        // Runs after setForwardedNumber so the fragment shows the new value.
        fragment.showForwarderNumber();
    }

    @Override
    public void onFailed(String message) {
        Timber.d("forwardDIDtoNumber onFailed " + message);
        // No toast on failure; the switch is just unlocked so the user can try again.
        DidForwardingFragment.hideProgressAndEnableSwitch(((DidForwardingFragment.ForwardingFragmentHandler) listener).fragment);
    }
}

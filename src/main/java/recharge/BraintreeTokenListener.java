/*
 * Receives a client token through RechargeClient.ResultListener and logs it. A null token shows a
 * connection-failed alert with an error title; a non-null token is not used further here.
 */
package recharge;

import androidx.camera.core.a2_2;

import com.cybtel.app.R;

import timber.log.Timber;

public class BraintreeTokenListener implements RechargeClient.ResultListener {
    public final PaymentFragment fragment;

    public BraintreeTokenListener(PaymentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onResult(String token) {
        Timber.d(a2_2.b("Client token in startBraintreePaymentProcedure ", token));
        if (token == null) {
            PaymentFragment f = fragment;
            PaymentFragment.showAlert(f, f.getString(R.string.error_connection_to_server_failed), fragment.getString(R.string.error_title));
        }
    }
}

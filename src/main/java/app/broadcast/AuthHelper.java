package app.broadcast;

import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingSetNumberActivity;

/**
 * Delayed checks posted by the call screens' click listeners. Mode 4: the set-forwarding-number
 * request got no answer from the service in time, so the wait ends with a network error.
 */
public final class AuthHelper implements Runnable {
    public final Object target;
    public final int mode;

    public AuthHelper(Object target, int mode) {
        this.target = target;
        this.mode = mode;
    }

    @Override
    public void run() {
        if (mode == 4) {
            CallForwardingSetNumberActivity activity = (CallForwardingSetNumberActivity) target;
            // An answer that already arrived closed the dialog itself.
            if (!activity.responseReceived) {
                activity.dismissProgressDialog();
                Toast.makeText(activity.getApplicationContext(), R.string.network_dialog_title, Toast.LENGTH_SHORT).show();
            }
        }
    }
}

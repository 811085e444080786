/*
 * Holds a RechargeClient.PaymentTask that run does not read. The exception raised in the try block
 * is caught at once, so the only effect of run is the "MAT Event sent" debug log.
 */
package recharge;

import timber.log.Timber;

public class MatEventRunnable implements Runnable {
    public final RechargeClient.PaymentTask tracker;

    public MatEventRunnable(RechargeClient.PaymentTask tracker) {
        this.tracker = tracker;
    }

    @Override
    public void run() {
        try {
            // This step always fails with a NullPointerException.
            throw new NullPointerException();
        } catch (Exception e) {
            try {
                Timber.d("MAT Event sent");
            } catch (Exception e1) {
                e1.printStackTrace();
            }
        }
    }
}

/*
 * Runnable that reports a recharge result code on the UI side; RechargeBackgroundTask posts it to
 * the main handler after the server call. It first passes the code to the client's resultListener,
 * then branches. 0 clears the isIapConsume flag, shows a toast, queues a BurnDeleteTask and logs
 * the purchase. 101 shows a toast and an alert and queues a PaymentCleanupTask. 138 shows a long
 * toast, queues a DispatchRunnable and logs. Any other code, -1 included, shows a failure toast.
 */
package recharge2;

import android.app.AlertDialog;
import android.content.Context;
import android.widget.Toast;

import androidx.camera.camera2.internal.n1_2;

import com.cybtel.app.R;

import app.burn.BurnDeleteTask;

import app.autostart.DialogClickListener;

import app.chat.callback.DispatchRunnable;

import java.util.Objects;

import timber.log.Timber;

public final class PaymentResultTask implements Runnable {
    public final RechargeClient client;
    public final Context context;
    public final String contentType;
    public final String price;
    public final int resultCode;
    public final String transactionRef;

    @Override
    public final void run() {
        RechargeClient rechargeClient = this.client;
        int i = this.resultCode;
        Context context2 = this.context;
        String str2 = this.transactionRef;
        String str3 = this.contentType;
        String str4 = this.price;
        Objects.requireNonNull(rechargeClient);
        Timber.d("onPostExecute: result " + i, new Object[0]);
        // The listener receives every code, failures included, before any branch runs.
        rechargeClient.resultListener.onResult(i);
        if (i == 0) {
            // commit writes synchronously, so the flag is already false in storage before the
            // follow-up task is queued.
            context2.getSharedPreferences("GoogleInAppPurchaseAct", 0).edit().putBoolean("isIapConsume", false).commit();
            Timber.d("Payment successfull", new Object[0]);
            Toast.makeText(context2, "Balance updated", 0).show();
            n1_2.runOnCachedPool(new BurnDeleteTask(str2, 1));
            rechargeClient.logAddToCart("InAppPurchase", str2, str3, "USD", str4);
        } else if (i == 101) {
            Timber.d("Payment successfull", new Object[0]);
            Toast.makeText(context2, "Balance updated", 0).show();
            // Building and showing the dialog is guarded, so a failure such as a context that
            // cannot host a window is only printed and the cleanup task below still runs.
            try {
                AlertDialog.Builder builder = new AlertDialog.Builder(context2);
                builder.setMessage(context2.getResources().getString(R.string.first_online_payment_alert));
                builder.setNeutralButton("OK", new DialogClickListener(context2, 1));
                builder.create().show();
            } catch (Exception e) {
                e.printStackTrace();
            }
            n1_2.runOnCachedPool(new PaymentCleanupTask(str2, 0));
        } else if (i == 138) {
            Timber.d("Server has received this payment request got 138 request code", new Object[0]);
            Toast.makeText(context2, "Already received payment request", 1).show();
            n1_2.runOnCachedPool(new DispatchRunnable(str2, 6));
            rechargeClient.logAddToCart("InAppPurchase", str2, str3, "USD", str4);
        } else {
            Timber.d(context2.getSharedPreferences("GoogleInAppPurchaseAct", 0).getAll().toString(), new Object[0]);
            Timber.d("Balance Update  Failed", new Object[0]);
            Toast.makeText(context2, "Balance Update Failed", 0).show();
        }
    }

    public PaymentResultTask(RechargeClient rechargeClient, int i, Context context2, String str, String str2, String str3) {
        this.client = rechargeClient;
        this.resultCode = i;
        this.context = context2;
        this.transactionRef = str;
        this.contentType = str2;
        this.price = str3;
    }
}

/*
 * Runnable that RechargeClient.scheduleRecharge posts to the main handler as the first step of a
 * recharge. It prepares shared state and the UI, then passes the same arguments to
 * RechargeBackgroundTask through n1_2.runOnCachedPool for the network call.
 */
package recharge2;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.Toast;

import androidx.camera.camera2.internal.n1_2;

import java.util.Objects;

import timber.log.Timber;

public final class RechargePreExecuteTask implements Runnable {
    public final RechargeClient client;
    public final Context context;
    public final String currency;
    public final String customerId;
    public final String customerName;
    public final String price;
    public final String productId;
    public final String transactionRef;
    public final String url;

    @Override
    public final void run() {
        RechargeClient rechargeClient = this.client;
        Context context2 = this.context;
        String str = this.url;
        String str2 = this.customerId;
        String str3 = this.customerName;
        String str4 = this.price;
        String str5 = this.currency;
        String str6 = this.transactionRef;
        String str7 = this.productId;
        Objects.requireNonNull(rechargeClient);
        // Assigns the client's preferences here; logAddToCart, reached later from
        // PaymentResultTask, reads this field and depends on this step having run.
        rechargeClient.preferences = context2.getSharedPreferences("GoogleInAppPurchaseAct", 0);
        SharedPreferences sharedPreferences = rechargeClient.preferences;
        // commit stores isBackEnabledIap as true synchronously, before the background work is
        // queued.
        sharedPreferences.edit().putBoolean("isBackEnabledIap", true).commit();
        Timber.i("RechargeAsyncTask onPreExecute", new Object[0]);
        // A failed toast is only logged, so the recharge still starts.
        try {
            Toast.makeText(context2, "Updating Balance", 0).show();
        } catch (Exception e) {
            Timber.d("Updating Balance : " + e.toString(), new Object[0]);
        }
        // Argument order follows RechargeBackgroundTask's constructor: url, customerId,
        // customerName, price, currency, transactionRef, productId, then context.
        n1_2.runOnCachedPool(new RechargeBackgroundTask(rechargeClient, str, str2, str3, str4, str5, str6, str7, context2));
    }

    public RechargePreExecuteTask(RechargeClient rechargeClient, Context context2, String str, String str2, String str3, String str4, String str5, String str6, String str7) {
        this.client = rechargeClient;
        this.context = context2;
        this.url = str;
        this.customerId = str2;
        this.customerName = str3;
        this.price = str4;
        this.currency = str5;
        this.transactionRef = str6;
        this.productId = str7;
    }
}

/*
 * Runnable that makes the blocking recharge HTTP call for RechargePreExecuteTask and sends the
 * outcome back through the main handler. It calls RechargeClient.sendRechargeRequest at most
 * twice. It then posts a PaymentResultTask with the final code, the transaction reference, the
 * product id as content type and the price.
 */
package recharge2;

import android.content.Context;

import app.contactdb.MainHandler;

import java.util.Objects;

import timber.log.Timber;

public final class RechargeBackgroundTask implements Runnable {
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
        String str = this.url;
        String str2 = this.customerId;
        String str3 = this.customerName;
        String str4 = this.price;
        String str5 = this.currency;
        String str6 = this.transactionRef;
        String str7 = this.productId;
        Context context2 = this.context;
        Objects.requireNonNull(rechargeClient);
        Timber.i("RechargeAsyncTask doInBackground", new Object[0]);
        // -1 is the failure value and stays -1 if the request is skipped or throws.
        int i = -1;
        // The request is sent only when url, customerId and customerName are all non-null;
        // customerName is checked here but is not passed on to the request.
        if (!(str == null || str2 == null || str3 == null)) {
            try {
                i = rechargeClient.sendRechargeRequest(str, str2, str4, str5, "inAppPurchase", str6, str7, context2);
                StringBuilder append = new StringBuilder().append("INBackgroudResponse code : ").append(i).append(" Description : ");
                Timber.d(append.toString(), new Object[0]);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // One retry when the first attempt failed
        if (i == -1 && !(str == null || str2 == null || str3 == null)) {
            try {
                i = rechargeClient.sendRechargeRequest(str, str2, str4, str5, "inAppPurchase", str6, str7, context2);
                Timber.d("INBackgroudResponse code : " + i + " Description : ", new Object[0]);
            } catch (Exception e2) {
                e2.printStackTrace();
            }
        }
        // Posted even when both attempts failed, so the listener always gets a code, in that case
        // -1.
        MainHandler.getInstance().mainHandler.post(new PaymentResultTask(rechargeClient, i, context2, str6, str7, str4));
    }

    public RechargeBackgroundTask(RechargeClient rechargeClient, String str, String str2, String str3, String str4, String str5, String str6, String str7, Context context2) {
        this.client = rechargeClient;
        this.url = str;
        this.customerId = str2;
        this.customerName = str3;
        this.price = str4;
        this.currency = str5;
        this.transactionRef = str6;
        this.productId = str7;
        this.context = context2;
    }
}

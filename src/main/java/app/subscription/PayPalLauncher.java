package app.subscription;

import android.app.Activity;

/**
 * Holds the request a PayPal payment screen is started for; the product name shown by PayPal is
 * the last launched request's app name.
 */
public class PayPalLauncher {
    /** The product name of the payment, shown by PayPal. */
    public static String appName = "";

    public final Activity activity;
    public final int environment;
    public final String title;
    public final String userId;
    public final String merchantName;

    public PayPalLauncher(PaymentRequest request) {
        this.activity = request.activity;
        this.environment = request.environment;
        this.title = request.title;
        this.userId = request.userId;
        this.merchantName = request.merchantName;
        appName = request.appName;
    }
}

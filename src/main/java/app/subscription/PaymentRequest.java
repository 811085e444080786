package app.subscription;

import android.app.Activity;

/**
 * What a PayPal payment is made with: the screen that gets the result, the PayPal environment,
 * and the names and ids shown and sent with it.
 */
public class PaymentRequest {
    public final Activity activity;
    public final int environment;
    public final String ownerId;
    public final String title;
    public final String userId;
    public final String merchantName;
    public final String appName;

    public PaymentRequest(Builder builder, Object unused) {
        this.activity = builder.activity;
        this.environment = builder.environment;
        this.ownerId = builder.ownerId;
        this.title = builder.title;
        this.userId = builder.userId;
        this.merchantName = builder.merchantName;
        this.appName = builder.appName;
    }

    public static class Builder {
        public Activity activity;
        /** 0: the PayPal sandbox; otherwise the live environment. */
        public int environment;
        public String ownerId;
        public String title;
        public String userId;
        public String merchantName;
        public String appName;

        public Builder(Object unused) {
        }
    }
}

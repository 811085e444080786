package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

/**
 * Text for Play Billing (v3) response codes, and for the helper's own negative codes.
 */
public final class IabResponseCodes {
    public static final String[] BILLING_CODES = (
            "0:OK/1:User Canceled/2:Unknown/3:Billing Unavailable/4:Item unavailable/"
                    + "5:Developer Error/6:Error/7:Item Already Owned/8:Item not owned").split("/");
    public static final String[] HELPER_CODES = (
            "0:OK/-1001:Remote exception during initialization/-1002:Bad response received/"
                    + "-1003:Purchase signature verification failed/-1004:Send intent failed/-1005:User cancelled/"
                    + "-1006:Unknown purchase response/-1007:Missing token/-1008:Unknown error/"
                    + "-1009:Subscriptions not available/-1010:Invalid consumption attempt").split("/");

    private IabResponseCodes() {
    }

    public static String describe(int code) {
        if (code <= -1000) {
            int index = -1000 - code;
            if (index >= 0 && index < HELPER_CODES.length) {
                return HELPER_CODES[index];
            }
            return code + ":Unknown IAB Helper Error";
        }
        if (code < 0 || code >= BILLING_CODES.length) {
            return code + ":Unknown";
        }
        return BILLING_CODES[code];
    }
}

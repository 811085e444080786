/*
 * Recharge flows. RechargeContainerActivity gives ITelCodeVoucher the code fragment and every
 * other value the amount fragment.
 */
package com.elvalio.itelmobiledialer.recharge;

public enum RechargeMethod {
    ClientWebUrl,
    ClientPaymentApi,
    ITelWebUrl,
    PayPalSDK,
    ITelCodeVoucher,
    ITelPaymentApi,
    ITelCreditOrDebitCard,
    ITelPayPalUrl;
}

/*
 * Recharge categories that startRechargeFlow switches on to pick a payment route.
 */
package com.elvalio.itelmobiledialer.recharge;

public enum RechargeType {
    CreditOrDebitCard,
    PayPal,
    ITelCodeVoucher,
    InAppPurchase,
    Bkash
}

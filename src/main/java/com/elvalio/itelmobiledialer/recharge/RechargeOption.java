/*
 * Immutable pair of a recharge method and a payment API type. It is Serializable, so
 * RechargeContainerActivity can read it from an intent extra and pass it on as a fragment
 * argument. Neither value is checked for null.
 */
package com.elvalio.itelmobiledialer.recharge;

import java.io.Serializable;

public final class RechargeOption implements Serializable {

    private final RechargeMethod rechargeMethod;
    private final ITelPaymentApiType iTelPaymentApiType;

    public RechargeOption(RechargeMethod rechargeMethod, ITelPaymentApiType iTelPaymentApiType) {
        this.rechargeMethod = rechargeMethod;
        this.iTelPaymentApiType = iTelPaymentApiType;
    }

    public final ITelPaymentApiType getITelPaymentApiType() {
        return iTelPaymentApiType;
    }

    public final RechargeMethod getRechargeMethod() {
        return this.rechargeMethod;
    }
}

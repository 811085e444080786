/*
 * Names the payment APIs and gives each the lowercase string that getType returns.
 * DebitCreditCardActivityAlaap sends the SSLCOMMERZ string as a literal "type" value.
 */
package com.elvalio.itelmobiledialer.recharge;

public enum ITelPaymentApiType {

    PayPal("paypal"),
    Paymentwall("paymentwall"),
    Braintree("braintree"),
    AuthorizedDotNet("authorized"),
    CASHU("cashu"),
    eProcessing("eprocessing"),
    Foster("foster"),
    Ingenico("ingenico"),
    Stripe("stripe"),
    SSLCOMMERZ("sslcommerz"),
    Bkash ("bkash");

    private final String type;

    ITelPaymentApiType(String type) {
        this.type = type;
    }

    public final String getType() {
        return this.type;
    }
}

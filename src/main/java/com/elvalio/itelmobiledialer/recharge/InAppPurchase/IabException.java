package com.elvalio.itelmobiledialer.recharge.InAppPurchase;

import recharge2.PurchaseResult;

/**
 * Exception thrown when something went wrong with in-app billing.
 * An IabException has an associated PurchaseResult (an error).
 */
public class IabException extends Exception {
    public PurchaseResult mResult;

    public IabException(PurchaseResult r) {
        this(r, null);
    }
    /**
     * Builds the PurchaseResult from the code and message, with no cause.
     */
    public IabException(int response, String message) {
        this(new PurchaseResult(response, message));
    }
    public IabException(int response, String message, Exception cause) {
        this(new PurchaseResult(response, message), cause);
    }
    /**
     * r must not be null, because its message becomes the exception message. mResult keeps r for
     * getResult().
     */
    public IabException(PurchaseResult r, Exception cause) {
        super(r.message, cause);
        mResult = r;
    }

    /** Returns the PurchaseResult associated with this exception. */
    public PurchaseResult getResult() { return mResult; }
}

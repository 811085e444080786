package com.elvalio.itelmobiledialer.inappbillingutill;

import recharge2.PurchaseResult;

/**
 * Checked exception that carries a PurchaseResult, so callers can read the response code as well as
 * the message.
 */
public class IabException extends Exception {
    public PurchaseResult mResult;

    public IabException(PurchaseResult r) {
        this(r,(Exception)null);
    }
    public IabException(int response, String message) {
        this(new PurchaseResult(response, message));
    }
    public IabException(int response, String message, Exception cause) {
        this(new PurchaseResult(response, message), cause);
    }

    /** Creates a new IabException wrapping the given exception */
    public IabException(PurchaseResult r, Exception cause) {
        // The message is taken from r.message, so r must not be null.
        super(r.message, cause);
        mResult = r;
    }

    /** Returns the result (in non-exceptional form) */
    public PurchaseResult getResult() { return mResult; }
}

package com.elvalio.itelmobiledialer.inappbillingutill;

import billing.ConsumeResult;

/**
 * Checked exception that carries a ConsumeResult, so callers can read the response code as well as
 * the message.
 */
public class IabException extends Exception {
    public ConsumeResult mResult;

    public IabException(ConsumeResult r) {
        this(r,(Exception)null);
    }
    public IabException(int response, String message) {
        this(new ConsumeResult(response, message));
    }
    public IabException(int response, String message, Exception cause) {
        this(new ConsumeResult(response, message), cause);
    }

    /** Creates a new IabException wrapping the given exception */
    public IabException(ConsumeResult r, Exception cause) {
        // The message is taken from r.message, so r must not be null.
        super(r.message, cause);
        mResult = r;
    }

    /** Returns the result (in non-exceptional form) */
    public ConsumeResult getResult() { return mResult; }
}

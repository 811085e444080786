/*
 * Pairs a billing response code with a readable message built with IabResponseCodes.describe.
 */
package recharge2;

import com.elvalio.itelmobiledialer.recharge.InAppPurchase.IabResponseCodes;

public class PurchaseResult {
  public int responseCode;
  public String message;

  public PurchaseResult(int responseCode, String message) {
    this.responseCode = responseCode;
    // A null, empty or whitespace-only message is replaced by the code's description; otherwise
    // the description is appended, so "Timeout" becomes "Timeout (response: " followed by
    // describe(code) and ")".
    if (message == null || message.trim().length() == 0) {
      this.message = IabResponseCodes.describe(responseCode);
    } else {
      this.message = message + " (response: " + IabResponseCodes.describe(responseCode) + ")";
    }
  }

  /** Billing response 0 (BILLING_RESPONSE_RESULT_OK) is the only success. */
  public boolean isSuccess() {
    return responseCode == 0;
  }

  public boolean isFailure() {
    return !isSuccess();
  }

  public int getResponse() {
    return responseCode;
  }

  public String getMessage() {
    return message;
  }

  @Override
  public String toString() {
    return "IabResult: " + message;
  }
}

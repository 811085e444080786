package recharge2;

import com.elvalio.itelmobiledialer.recharge.InAppPurchase.IabResponseCodes;

public class PurchaseResult {
  public int responseCode;
  public String message;

  public PurchaseResult(int responseCode, String message) {
    this.responseCode = responseCode;
    if (message == null || message.trim().length() == 0) {
      this.message = IabResponseCodes.describe(responseCode);
    } else {
      this.message = message + " (response: " + IabResponseCodes.describe(responseCode) + ")";
    }
  }

  @Override
  public String toString() {
    return "IabResult: " + message;
  }
}

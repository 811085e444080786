/*
 * Receives the final recharge result code; PaymentResultTask calls it first.
 */
package recharge2;

public interface ResultListener {
  void onResult(int returnCode);
}

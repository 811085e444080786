/*
 * Callback that receives a newRatePlan flag and four rate strings in a single call.
 */
package com.elvalio.itelmobiledialer.rates;

public interface RateResultListener {
  public void onRatesReceived(boolean newRatePlan, String callRate, String messageRate,
                              String internetCallingRate, String imMessageRate);
}

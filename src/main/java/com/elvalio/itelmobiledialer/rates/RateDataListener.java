/*
 * Declares one callback, onDataLoaded, which receives a single RateItem.
 */
package com.elvalio.itelmobiledialer.rates;

public interface RateDataListener {
  void onDataLoaded(final RateItem rateItem);
}

/*
 * Shared runnable that shows the "all rate found" toast; RateCallback posts it on a matching
 * response.
 */
package app.dashboard.actions;

import com.elvalio.itelmobiledialer.util.ToastUtil;

public final class RateFoundLogger implements Runnable {

  public static final RateFoundLogger instance = new RateFoundLogger();

  @Override
  public final void run() {
    ToastUtil.show("all rate found ", true);
  }
}

/*
 * Shared runnable that shows the "all rate not found" toast; RateCallback posts it when
 * errorCode=0 is absent.
 */
package app.dashboard.actions;

import com.elvalio.itelmobiledialer.util.ToastUtil;

public final class RateNotFoundLogger implements Runnable {

  public static final RateNotFoundLogger instance = new RateNotFoundLogger();

  @Override
  public final void run() {
    ToastUtil.show("all rate not found", true);
  }
}

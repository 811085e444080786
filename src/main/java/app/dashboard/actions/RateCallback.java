/*
 * Handles a rate request's response. Success text containing errorCode=0 posts the "found" toast
 * runnable to the main looper, and other success text posts the "not found" one. A failure logs
 * the message first, then posts a runnable of its own.
 */
package app.dashboard.actions;

import android.os.Handler;
import android.os.Looper;

import androidx.camera.camera2.internal.v0_2;

import com.elvalio.itelmobiledialer.util.ToastUtil;

import network.ResponseCallback;

import timber.log.Timber;

public class RateCallback implements ResponseCallback {

  public final BaseDashboardActivity owner;

  public RateCallback(BaseDashboardActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onFailed(String s) {
    ToastUtil.log(s);
    (new Handler(Looper.getMainLooper())).post(new v0_2(this, 3));
  }

  @Override
  public void onSuccess(String s) {
    Timber.d(s);
    // This is a plain substring test, so text such as errorCode=01 also counts as found.
    if (s.contains("errorCode=0")) {
      (new Handler(Looper.getMainLooper())).post(RateFoundLogger.instance);
    } else {
      (new Handler(Looper.getMainLooper())).post(RateNotFoundLogger.instance);
    }
  }
}

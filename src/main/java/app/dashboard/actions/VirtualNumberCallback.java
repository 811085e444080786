/*
 * Handles the virtual number activation response. When the success text contains errorCode=0, it
 * sets IS_SALAM_NUMBER_ACTIVATED, copies the user's number into SALAM_NUMBER, and posts
 * ActivationTask.activatedInstance to show the confirmation toast. Other success text and failures
 * are logged and post their own runnables to the main looper.
 */
package app.dashboard.actions;

import android.os.Handler;
import android.os.Looper;

import androidx.camera.core.j0_2;

import app.account2.UserSession;
import app.support.ActionRunnable;

import com.elvalio.itelmobiledialer.util.ToastUtil;

import network.ResponseCallback;

public class VirtualNumberCallback implements ResponseCallback {

  public final BaseDashboardActivity owner;

  public VirtualNumberCallback(BaseDashboardActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onFailed(String s) {
    ToastUtil.log("virtual_api_failed" + s);
    (new Handler(Looper.getMainLooper())).post(new j0_2(this, 5));
  }

  @Override
  public void onSuccess(String s) {
    ToastUtil.log("virtual_api_success" + s);
    if (s.contains("errorCode=0")) {
      // Both session values are written on the calling thread before the toast is posted.
      UserSession.putBoolean("IS_SALAM_NUMBER_ACTIVATED", true);
      UserSession.putString("SALAM_NUMBER", UserSession.getNumber());
      (new Handler(Looper.getMainLooper())).post(ActivationTask.activatedInstance);
    } else {
      (new Handler(Looper.getMainLooper())).post(new ActionRunnable(this, 7));
    }
  }
}

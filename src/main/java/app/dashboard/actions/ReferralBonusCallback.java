package app.dashboard.actions;

import androidx.appcompat.app.AlertDialog;
import androidx.camera.camera2.internal.n1_2;

import app.account2.UserSession;
import referral.ReferralCallback;

public class ReferralBonusCallback implements ReferralCallback {

  public final BaseDashboardActivity owner;

  public ReferralBonusCallback(BaseDashboardActivity owner) {
    this.owner = owner;
  }

  @Override
  public void onSuccess() {
    // Clears referral_id on success. It then passes the sender number (empty if unset) and a new
    // AlertDialog.Builder builder to the dialog step on the main thread.
    UserSession.putString("referral_id", "");

    AlertDialog.Builder hall = new AlertDialog.Builder(owner);
    String referralSenderNumber = UserSession.getString("referral_sender", "");

    owner.runOnUiThread(new DispatchTask(this, hall, referralSenderNumber));
  }

  @Override
  public void onFail() {}
}

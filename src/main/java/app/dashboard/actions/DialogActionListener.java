/*
 * Dialog button handler whose job is fixed by kind, with context cast to a different type for each
 * kind. Kind 0 resets the dashboard and account view preferences to DEFAULT values and restarts at
 * SplashScreenActivity. Kind 1 opens a MIUI autostart settings screen and records that it did. Any
 * other kind sends an AutoSignUpActivity back to splash. A context of the wrong type for its kind
 * throws ClassCastException on click.
 */
package app.dashboard.actions;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;

import app.account2.PrefsStore;
import app.autostart.AutoStartHelper;
import app.settings.AppDefaults;
import com.elvalio.itelmobiledialer.dashboard.ChangeDashboardActivity;
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.signup.AutoSignUpActivity;

import java.util.Objects;

public final class DialogActionListener implements DialogInterface.OnClickListener {

  public final Object context;
  public final int kind;

  public DialogActionListener(Context context, int kind) {
    this.kind = kind;
    this.context = context;
  }

  @Override
  public final void onClick(DialogInterface dialog, int which) {
    switch (kind) {
      case 0: {
        ChangeDashboardActivity activity = (ChangeDashboardActivity) context;

        Objects.requireNonNull(activity);

        // Stores the DEFAULT placeholders instead of a concrete type, then follows the same
        // applyDefaults and restart sequence as DashboardChangeListener.
        PrefsStore.putEncryptedText("DASHBOARD_TYPE_KEY", "DASHBOARD_TYPE_DEFAULT");
        PrefsStore.putEncryptedText(
          "ACCOUNT_VIEW_TYPE_KEY",
          "ACCOUNT_VIEW_TYPE_DEFAULT"
        );

        AppDefaults.applyDefaults();

        Intent intent = new Intent(activity, SplashScreenActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
        activity.startActivity(intent);
        activity.finish();
        return;
      }

      case 1: {
        Context context = (Context) this.context;
        try {
          AutoStartHelper.startComponent(
            context,
            "com.miui.securitycenter",
            "com.miui.permcenter.autostart.AutoStartManagementActivity"
          );

          // The autoStart flag is written only when startComponent returns without throwing. Any
          // exception is printed and the click otherwise does nothing.
          AutoStartHelper.prefsEditor.putString("autoStart", "yes").commit();

        } catch (Exception e) {
          e.printStackTrace();
        }

        return;
      }

      default: {
        AutoSignUpActivity activity2 = (AutoSignUpActivity) context;
        String smsReceivedNumber = AutoSignUpActivity.smsReceiverNumber;
        activity2.exitToSplash();
      }
    }
  }
}

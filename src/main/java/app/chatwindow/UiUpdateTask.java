/*
 * Runs one of several UI actions chosen by kind, with target cast to the type that kind needs. The
 * actions are a toast, a call timer refresh, an add-members button state, a GPS alert,
 * re-attaching a switch listener, or leaving database preparation for the first-run backup screen.
 */
package app.chatwindow;

import app.call.CallManager;

import android.content.Intent;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.backup.BackupInFirstRunActivity;
import com.elvalio.itelmobiledialer.dashboard.RussianChatDashboardActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.dialer.SplashScreenActivity;
import com.elvalio.itelmobiledialer.did.forwardDID.DidForwardingFragment;
import com.elvalio.itelmobiledialer.signup.PrepareDatabaseActivity;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;

import app.viewids.ViewIds;

public final class UiUpdateTask implements Runnable {

    public final int kind;
    /**
     * Must match kind: a String for 0, RussianChatDashboardActivity, AVConferenceCallActivity and
     * SplashScreenActivity for 1 to 3, DidForwardingFragment for 4, and PrepareDatabaseActivity
     * for any other value; a mismatch throws ClassCastException.
     */
    public final Object target;

    public UiUpdateTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void run() {
        switch (kind) {
            case 0:
                ToastUtil.show((String) target);
                break;
            case 1:
                RussianChatDashboardActivity ctx = (RussianChatDashboardActivity) target;
                ((TextView) ctx.findViewById(ViewIds.tvCallDuration)).setText(CallManager.instance.getCallDurationText());
                break;
            case 2:
                AVConferenceCallActivity conf = (AVConferenceCallActivity) target;
                conf.findViewById(R.id.add_group_members)
                        .setEnabled(conf.canAddMembers);
                break;
            case 3:
                SplashScreenActivity splash = (SplashScreenActivity) target;
                PhoneNumberFormatter.showAlertDialog(splash, splash.getString(R.string.gps_alert),
                        splash.getString(R.string.gps_alert_google_api_not_available));
                break;
            case 4:
                DidForwardingFragment fwd = (DidForwardingFragment) target;
                // Hands autoRenewListener to the switch so later toggles reach it.
                fwd.callForwardingSwitch.setOnCheckedChangeListener(fwd.autoRenewListener);
                break;
            default:
                PrepareDatabaseActivity prep = (PrepareDatabaseActivity) target;
                Intent intent = new Intent(prep, BackupInFirstRunActivity.class);
                // CLEAR_TOP plus finish() replaces this screen with the backup screen, which is
                // told through KEY_IS_BACK_UP_RESTORED that nothing was restored.
                intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                intent.putExtra("KEY_IS_BACK_UP_RESTORED", false);
                prep.startActivity(intent);
                prep.finish();
                break;
        }
    }
}

package listeners;

import android.view.View;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingActivity;
import com.elvalio.itelmobiledialer.voicemail.VoiceMailApi;

import app.account2.UserSession;

/**
 * The voicemail switch of the call forwarding screen (kind 4): on turns voicemail on for every
 * call, off turns it off. The switch is locked while the server answers and goes back on failure.
 */
public final class VoiceMailClickListener implements View.OnClickListener {
    public final CallForwardingActivity activity;
    public final int kind;

    public VoiceMailClickListener(CallForwardingActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View view) {
        final boolean enable = activity.voicemailSwitch.isChecked();
        activity.voicemailSwitch.setEnabled(false);
        activity.voicemailSwitch.setAlpha(0.6f);
        VoiceMailApi.VoiceMailSetRequestListener listener = success -> activity.runOnUiThread(() -> {
            activity.voicemailSwitch.setEnabled(true);
            activity.voicemailSwitch.setAlpha(1f);
            if (success) {
                UserSession.putBoolean("voicemail_enabled", enable);
            } else {
                activity.voicemailSwitch.setChecked(!enable);
                Toast.makeText(activity, R.string.something_went_wrong, Toast.LENGTH_SHORT).show();
            }
        });
        if (enable) {
            VoiceMailApi.getInstance().setVoiceMailAlways(listener);
        } else {
            VoiceMailApi.getInstance().disableVoiceMail(listener);
        }
    }
}

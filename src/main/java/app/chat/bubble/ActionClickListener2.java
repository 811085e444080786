/*
 * Handles a click in one of two unrelated roles, chosen by the action code given at construction.
 * With action 0 it plays or pauses a chat voice message for an AudioMessageViewHolder. With any
 * other code it reads a new call-forwarding number from an AlertDialog shown by
 * CallForwardingActivity. Owner and target are cast to the types each role needs, so a caller must
 * pair the code with matching objects or the casts throw ClassCastException.
 */
package app.chat.bubble;

import android.app.Activity;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import com.cybtel.app.R;
import com.hbb20.CountryCodePicker;
import com.iftalab.runtimepermission.a.h_2;
import com.elvalio.itelmobiledialer.account.AccountActionRunnable;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingActivity;
import com.elvalio.itelmobiledialer.util.AppContext;
import app.account2.PrefsStore;
import app.audio2.AudioPlayer;
import app.audio2.PlaybackItem;
import app.chat.model.ChatMessage;
import app.components.ChatNotifier;
import broadcast.LocalBroadcast;

import java.util.Objects;

public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 is voice-message playback, and every other value is the
     * forwarding dialog.
     */
    public final int action;
    public final Object owner;
    public final Object target;

    public ActionClickListener2(Object owner, Object target, int action) {
        this.action = action;
        this.owner = owner;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (action) {
            case 0:
                AudioMessageViewHolder holder = (AudioMessageViewHolder) owner;
                ChatMessage msg = (ChatMessage) target;
                Objects.requireNonNull(holder);
                if (h_2.d(AppContext.getInstance().context).a()) {
                    AudioManager audioManager = (AudioManager) AppContext.getInstance().context.getSystemService(
                            Context.AUDIO_SERVICE
                    );
                    // Audio focus is requested only while other music is already active, with the
                    // holder registered as the focus-change listener.
                    if (audioManager.isMusicActive()) {
                        audioManager.requestAudioFocus(holder, AudioManager.STREAM_MUSIC, AudioManager.AUDIOFOCUS_GAIN);
                    }
                    if (!androidx.lifecycle.n0_2.g(msg)) {
                        // A seen receipt is sent before playback toggles. The shared AudioPlayer
                        // then gets the message id and path together with this row's seek bar,
                        // duration text and play button.
                        ChatNotifier.getInstance().sendSeenReceipt(msg);
                        PlaybackItem playbackItem = new PlaybackItem(msg.id, msg.path, holder.seekBar, holder.durationText, holder.playPauseButton);
                        AudioPlayer.getInstance().togglePlay(playbackItem);
                    }
                } else {
                    // The check above has failed here. The calling Activity, taken from the
                    // clicked view's context, is passed with a DownloadStoragePermissionListener
                    // for the same holder and a storage-permission message.
                    h_2.d(holder.playPauseButton.getContext()).c(
                            (Activity) view.getContext(),
                            new DownloadStoragePermissionListener(holder),
                            "Application needs StoragePermission permission"
                    );
                }
                return;
            default:
                // Any action other than 0 lands here, so owner must be a CallForwardingActivity
                // and target an AlertDialog.
                CallForwardingActivity act = (CallForwardingActivity) owner;
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) target;
                Objects.requireNonNull(act);
                // The number is the dialog's: its picker's country code and the rest in its field.
                act.forwardNumber = ((CountryCodePicker) dialog.findViewById(R.id.ccpNewNumber)).getSelectedCountryCode();
                act.pendingNumber = ((EditText) dialog.findViewById(R.id.etNumber)).getText().toString();
                // Both values are read into the activity's fields before the dialog is dismissed.
                dialog.dismiss();
                String number = act.forwardNumber + act.pendingNumber;
                // Non-digits are stripped after the join. For example, code "1" with field "(555)
                // 123-4567" gives "15551234567", so the check below rejects only input that holds
                // no digit at all.
                number = number.replaceAll("\\D", "");
                if (number.trim().length() == 0) {
                    Toast.makeText(act, "Invalid number", Toast.LENGTH_LONG).show();
                    // On rejection, the switch and the forwarding-number row are restored from
                    // saved preferences. The row is shown only when forwarding is enabled and the
                    // stored number is non-empty.
                    act.forwardSwitch.setChecked(
                            PrefsStore.getBoolean(
                                    "IS_ENABLED_CALL_FORWARDING",
                                    false
                            )
                    );
                    boolean isCallForwardingAcc = PrefsStore.getBoolean("IS_ENABLED_CALL_FORWARDING", false);
                    String forwardNumber = PrefsStore.getString("CALL_FORWARDING", "");
                    if (!isCallForwardingAcc || forwardNumber.length() <= 0) {
                        act.findViewById(R.id.voiceForwardingNumberView).setVisibility(View.GONE);
                    } else {
                        act.findViewById(R.id.voiceForwardingNumberView).setVisibility(View.VISIBLE);
                        act.showForwardingNumber((TextView) act.findViewById(R.id.forwarder_number), forwardNumber);
                    }
                } else {
                    // The indeterminate progress dialog is kept on the activity. The digits travel
                    // in the local broadcast's call_forwarding_add_or_change_request extra.
                    act.progressDialog = ProgressDialog.show(
                            act,
                            "",
                            act.getString(R.string.please_wait),
                            true);
                    Intent forwardCallIntent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                    forwardCallIntent.putExtra("call_forwarding_add_or_change_request", number);
                    LocalBroadcast.getInstance(act).send(forwardCallIntent);
                    // broadcastReceived is cleared after the send, and an AccountActionRunnable
                    // for this activity with action 3 is posted on the activity's handler to run
                    // 10 000 ms later.
                    act.broadcastReceived = false;
                    act.handler.postDelayed(new AccountActionRunnable(act, 3), 10000L);
                }
                return;
        }
    }
}

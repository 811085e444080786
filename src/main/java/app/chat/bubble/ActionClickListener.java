/*
 * Handles two unrelated click actions chosen by an integer kind, with the acting object and its
 * data passed in as untyped references. Kind 0 forwards one audio chat message by making it the
 * only selected message and opening the forward screen. Any other kind refreshes the
 * call-forwarding screen from stored preferences and then dismisses a dialog.
 */
package app.chat.bubble;

import android.view.View;
import android.widget.TextView;

import app.account2.PrefsStore;
import app.chat.model.ChatMessage;
import app.chat2.MessageSelection;
import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.forward.MessageForwardActivity;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingActivity;

public final class ActionClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick: 0 for message forwarding, every other value for call
     * forwarding. target and payload must have the types that branch casts them to, or the click
     * throws ClassCastException.
     */
    public final int kind;
    public final Object target;
    public final Object payload;

    public ActionClickListener(Object target, Object payload, int kind) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                AudioMessageViewHolder holder = (AudioMessageViewHolder) target;
                ChatMessage chatMessage = (ChatMessage) payload;

                // Clearing first means the forward screen gets exactly this one message and no
                // earlier selections.
                MessageSelection.clearSelection();
                MessageSelection.toggleSelection(chatMessage);
                MessageForwardActivity.start(holder.forwardButton.getContext());
                return;
            default:
                CallForwardingActivity callForwardingActivity2 = (CallForwardingActivity) target;
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) payload;
                // The switch is set to false and then to the stored flag, so it ends up showing
                // the saved setting.
                callForwardingActivity2.forwardSwitch.setChecked(false);
                callForwardingActivity2.forwardSwitch.setChecked(PrefsStore.getBoolean("IS_ENABLED_CALL_FORWARDING", false));
                boolean isEnabled2 = PrefsStore.getBoolean("IS_ENABLED_CALL_FORWARDING", false);
                String number2 = PrefsStore.getString("CALL_FORWARDING", "");
                // The number row is shown only when forwarding is enabled and a non-empty number
                // is stored; in every other case it is hidden.
                if (!isEnabled2 || number2.length() <= 0) {
                    callForwardingActivity2.findViewById(R.id.voiceForwardingNumberView).setVisibility(View.GONE);
                } else {
                    callForwardingActivity2.findViewById(R.id.voiceForwardingNumberView).setVisibility(View.VISIBLE);
                    callForwardingActivity2.showForwardingNumber((TextView) callForwardingActivity2.findViewById(R.id.forwarder_number), number2);
                }
                dialog.dismiss();
                return;
        }
    }
}

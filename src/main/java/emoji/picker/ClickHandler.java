/*
 * Routes a click to one of several screen actions, picked by the integer type given at
 * construction. Each branch casts target to the class that action needs, so type and target must
 * be paired correctly or the cast throws ClassCastException. Type 0 sends a sticker, 1 opens
 * privacy settings from a settings fragment, 2 opens a broadcast contact picker, 3 opens settings
 * from the dashboard, 4 handles the call forwarding switch, and any other value continues to card
 * entry. Both fields are final, so an instance keeps performing the same action.
 */
package emoji.picker;

import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.hbb20.CountryCodePicker;
import com.elvalio.itelmobiledialer.account.AccountActionRunnable;
import com.elvalio.itelmobiledialer.account.AccountPrivacyActivity;
import com.elvalio.itelmobiledialer.account.BaseSettingsFragment;
import com.elvalio.itelmobiledialer.account.SettingsActivity;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadCastChatListActivity;
import com.elvalio.itelmobiledialer.contact.list.ContactType;
import com.elvalio.itelmobiledialer.contact.picker.ContactPickerActivity;
import com.elvalio.itelmobiledialer.dashboard.AddaDashboardActivity;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingActivity;
import com.elvalio.itelmobiledialer.recharge.authorizeNet.CreditCardActivity;
import com.elvalio.itelmobiledialer.recharge.authorizeNet.StripeInfoTakerActivity;

import app.account2.PrefsStore;
import broadcast.LocalBroadcast;
import app.chat.bubble.ActionClickListener;
import app.chat.bubble.ActionClickListener2;
import app.chatwindow.MessageSender;
import app.contact.PickerMode;
import app.sticker.StickerRegistry;
import app.text.NumberWatcher;

public final class ClickHandler implements View.OnClickListener {
    /**
     * Picks the branch in onClick. Values 0 to 4 have their own cases, and every other value,
     * negatives included, falls to the payment amount branch.
     */
    public final int type;
    /**
     * The object the chosen branch casts and acts on. Its class depends on type: type 0 needs a
     * StickerItem, type 4 needs a CallForwardingActivity, and the default needs a
     * StickerInfoTakerActivity.
     */
    public final Object target;

    public ClickHandler(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0: {
                // sticker item: send the sticker when a pack is selected
                app.sticker.StickerItem sticker = (app.sticker.StickerItem) target;
                // The sticker is sent only while the registry has a selected pack; otherwise the
                // click does nothing.
                if (StickerRegistry.selectedPack != null) {
                    MessageSender.getInstance().sendStaticSticker(sticker.stickerId);
                }
                break;
            }
            case 1: {
                // BaseSettingsFragment: open privacy settings
                ((BaseSettingsFragment) target).launchActivity(AccountPrivacyActivity.class);
                break;
            }
            case 2: {
                // BroadCastChatListActivity: pick contacts for a broadcast list
                BroadCastChatListActivity activity = (BroadCastChatListActivity) target;
                // Opens the picker in broadcast mode for app contacts, then finishes the list
                // screen so it is removed from the back stack.
                ContactPickerActivity.start(activity, ContactType.APP, null, PickerMode.BROADCAST, false, false,
                        new androidx.camera.camera2.internal.i_2(activity));
                activity.finish();
                break;
            }
            case 3: {
                // AddaDashboardActivity: open SettingsActivity
                AddaDashboardActivity activity = (AddaDashboardActivity) target;
                activity.startActivity(new Intent(activity, SettingsActivity.class));
                break;
            }
            case 4: {
                // CallForwardingActivity: ask for a number or disable forwarding
                CallForwardingActivity activity = (CallForwardingActivity) target;
                // The forwarding switch state picks the path: on leads to the number input dialog,
                // off disables forwarding.
                boolean checked = activity.forwardSwitch.isChecked();
                // Voicemail is unchecked on both paths, so the two switches are not left on
                // together after this click.
                activity.voicemailSwitch.setChecked(false);
                if (checked) {
                    AlertDialog.Builder builder = new AlertDialog.Builder(activity);
                    View dialogView = activity.getLayoutInflater().inflate(R.layout.call_forwarding_input_number_dialog, null);
                    TextView cancelView = (TextView) dialogView.findViewById(R.id.tv_cancel);
                    TextView continueView = (TextView) dialogView.findViewById(R.id.tv_continue);
                    EditText numberInput = (EditText) dialogView.findViewById(R.id.etNumber);
                    CountryCodePicker picker = (CountryCodePicker) dialogView.findViewById(R.id.ccpNewNumber);
                    builder.setView(dialogView);
                    builder.setCancelable(true);
                    Dialog dialog = builder.create();
                    // The watcher links the country code picker to the number field. The cancel
                    // and continue views get listeners that hold the dialog, so they can act on
                    // it.
                    numberInput.addTextChangedListener(new NumberWatcher(activity, picker, numberInput));
                    cancelView.setOnClickListener(new ActionClickListener(activity, dialog, 1));
                    continueView.setOnClickListener(new ActionClickListener2(activity, dialog, 1));
                    // The window is taken from the created dialog, not the builder, and gets the
                    // rounded gray background before it is shown.
                    dialog.getWindow().setBackgroundDrawableResource(R.drawable.alert_dialog_gray_round_corner_bg);
                    dialog.show();
                } else {
                    // Disable path: the preference is cleared first, then a progress dialog that
                    // cannot be cancelled is shown, then a local broadcast carries the disable
                    // request with an empty extra value.
                    PrefsStore.putBoolean("IS_ENABLED_CALL_FORWARDING", false);
                    activity.progressDialog = ProgressDialog.show(activity, "", activity.getString(R.string.please_wait), true);
                    Intent intent = new Intent("com.elvalio.itelmobiledialer.dialerguiintent");
                    intent.putExtra("call_forwarding_disable_request", "");
                    LocalBroadcast.getInstance(activity).sendBroadcast(intent);
                    activity.broadcastReceived = false;
                    // A runnable built with action 3 is queued on the activity's handler to run
                    // 10000 ms (10 s) later. broadcastReceived was set false just before it is
                    // queued.
                    activity.handler.postDelayed(new AccountActionRunnable(activity, 3), 10000L);
                }
                break;
            }
            default: {
                // StripeInfoTakerActivity: continue to card entry with the amount
                StripeInfoTakerActivity activity = (StripeInfoTakerActivity) target;
                // An empty amount field makes the click do nothing. Any non-empty text is passed
                // on as a string without parsing: for example "25" goes into the amount extra, and
                // this screen is finished.
                if (activity.amountInput.getText().length() != 0) {
                    String amount = activity.amountInput.getText().toString();
                    Intent intent = new Intent(activity, CreditCardActivity.class);
                    intent.putExtra("amount", amount);
                    activity.startActivity(intent);
                    activity.finish();
                }
                break;
            }
        }
    }
}

/*
 * Routes clicks from several unrelated screens through one listener class. The action code given
 * at construction picks the branch, and target is cast to the type that branch expects, so a
 * mismatched pair throws ClassCastException only when the view is clicked. Code 0 switches the
 * emoji keyboard to emoticons. Code 1 handles the chat window's top bar by view id. Code 2 resets
 * an event's map, code 3 opens a call screen, 4 toggles the conference mic, 5 picks Bluetooth
 * audio, 6 closes rate details and 7 submits the card form. Any other code dismisses a Dialog.
 */
package emoji.picker;

import android.app.Dialog;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Patterns;
import android.view.MenuItem;
import android.view.View;
import android.widget.PopupMenu;

import androidx.camera.camera2.internal.n1_2;
import androidx.fragment.app.FragmentManager;

import app.account2.PrefsStore;
import app.call.CallManager;
import app.chat.handlers.LocationFragment;
import app.chat.model.CallLauncher;
import app.chat.model.ChatMenuItemClickListener;
import app.creditcard.SendCardDetailsTask;
import app.dialogs.AudioSourceSheet;

import kotlin.jvm.internal.Intrinsics;

import com.cybtel.app.R;
import com.google.android.gms.maps.GoogleMap;
import com.koushikdutta.async.f0_2;
import com.elvalio.emoji.Helper.EmoticonKeyboardLayout;
import com.elvalio.itelmobiledialer.apprtc.BackgroundTask;
import com.elvalio.itelmobiledialer.apprtc.VideoCallTask;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.chat.eventMessage.AddEventActivity;
import com.elvalio.itelmobiledialer.dashboard.RussianChatDashboardActivity;
import com.elvalio.itelmobiledialer.dialer.AVConferenceCallActivity;
import com.elvalio.itelmobiledialer.dialer.AudioSource;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.dialogues.DialogActivity;
import com.elvalio.itelmobiledialer.rates.RateDetailsActivity;
import com.elvalio.itelmobiledialer.recharge.authorizeNet.CreditCardActivity;
import com.elvalio.itelmobiledialer.util.UiHandler;

import java.util.Objects;

import timber.log.Timber;

public final class ChatClickListener implements View.OnClickListener {
    /**
     * Selects the branch in onClick. Codes 0 to 7 each have their own branch, and any other value,
     * negative ones included, casts target to Dialog and dismisses it.
     */
    public final int action;
    /**
     * This is the object the chosen branch acts on. Its runtime type must match the action code,
     * or the cast in onClick fails.
     */
    public final Object target;

    public ChatClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(final View view) {
        int i = this.action;
        // Only the card form branch (action 7) changes this. It becomes false when the email is
        // empty or does not match Patterns.EMAIL_ADDRESS.
        boolean valid = true;
        if (i == 0) {
            ((EmojiKeyboardView) this.target).setLayoutType(EmoticonKeyboardLayout.Emoticon);
        } else if (i == 1) {
            ChatWindowActivity chatWindowActivity = (ChatWindowActivity) this.target;
            androidx.appcompat.app.AlertDialog.Builder compatDelegate = ChatWindowActivity.compatDelegate;
            // A null target passes the cast, so this throws NullPointerException before any view
            // id is examined.
            Objects.requireNonNull(chatWindowActivity);
            // Dispatch is by the clicked view's id, so one instance can serve every control in the
            // top bar. Ids not listed fall to the default case and are ignored.
            switch (view.getId()) {
                case R.id.chatInfoHolder:
                    CallLauncher.openChatInfo(chatWindowActivity, chatWindowActivity.chatInfo, chatWindowActivity.isGroupChat, chatWindowActivity.isBroadcast);
                    return;
                case R.id.cvJoinConferenceCall:
                    // The join action applies only to group chats; in a one-to-one chat the click
                    // does nothing.
                    if (!chatWindowActivity.isGroupChat) {
                        return;
                    }
                    // Instead of running here, the work is passed to n1_2.runOnCachedPool as a
                    // BackgroundTask created with mode 3.
                    n1_2.runOnCachedPool(new BackgroundTask(chatWindowActivity, 3));
                    return;
                case R.id.ivAudioCall:
                    // While a call is active, no new call is started. DialogActivity is opened
                    // with type CALL_LIMIT_EXCEED instead.
                    if (CallManager.hasActiveCall()) {
                        DialogActivity.DialogType dialogType = DialogActivity.DialogType.CALL_LIMIT_EXCEED;
                        Intent intent = new Intent();
                        intent.setClass(chatWindowActivity, DialogActivity.class);
                        // FLAG_ACTIVITY_NEW_TASK is set, and the dialog type travels under
                        // KEY_DIALOG_TYPE, which the receiving screen must read with the same key.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("KEY_DIALOG_TYPE", dialogType);
                        chatWindowActivity.startActivity(intent);
                        return;
                    } else if (!chatWindowActivity.isGroupChat) {
                        // A one-to-one chat calls startCall directly. This branch passes 1; the
                        // ivVideoCall branch below passes 2.
                        chatWindowActivity.startCall(1);
                        return;
                    } else {
                        // A group chat passes the activity to n1_2.runOnCachedPool, wrapped in an
                        // l_2 created with argument 2.
                        n1_2.runOnCachedPool(new androidx.camera.camera2.internal.l_2(chatWindowActivity, 2));
                        return;
                    }
                case R.id.ivVideoCall:
                    // The guard and dialog are the same as in the audio branch, so an active call
                    // blocks this branch too.
                    if (CallManager.hasActiveCall()) {
                        DialogActivity.DialogType dialogType = DialogActivity.DialogType.CALL_LIMIT_EXCEED;
                        Intent intent = new Intent();
                        intent.setClass(chatWindowActivity, DialogActivity.class);
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                        intent.putExtra("KEY_DIALOG_TYPE", dialogType);
                        chatWindowActivity.startActivity(intent);
                        return;
                    } else if (!chatWindowActivity.isGroupChat) {
                        chatWindowActivity.startCall(2);
                        return;
                    } else {
                        // A group chat queues a VideoCallTask with argument 1 instead of calling
                        // startCall.
                        n1_2.runOnCachedPool(new VideoCallTask(chatWindowActivity, 1));
                        return;
                    }
                case R.id.ivMore:
                    // The popup is anchored to the separate overFlowMenuAnchor view, not to the
                    // clicked ivMore view.
                    final View anchorView = chatWindowActivity.findViewById(R.id.overFlowMenuAnchor);
                    // These flags are read once per click, and they decide which menu items are
                    // hidden below.
                    boolean isReadOnly = chatWindowActivity.isReadOnly;
                    boolean isSystemChat = chatWindowActivity.isSystemChat;
                    boolean isGroupChat = chatWindowActivity.isGroupChat;
                    boolean isBroadcast = chatWindowActivity.isBroadcast;
                    PopupMenu popupMenu = new PopupMenu(chatWindowActivity, anchorView);
                    popupMenu.getMenuInflater().inflate(R.menu.chat_window_menu, popupMenu.getMenu());
                    // "View contact(s)" opens a known number's details, else the group's (or the number's)
                    popupMenu.setOnMenuItemClickListener(new ChatMenuItemClickListener(chatWindowActivity.hasSubscriber, chatWindowActivity.isBlocked, chatWindowActivity));
                    // The menu is shown first; the titles and visibility of its live items are
                    // adjusted afterwards.
                    popupMenu.show();
                    // Items are fetched by position, so this relies on chat_window_menu declaring
                    // at least seven items in a fixed order. A shorter menu makes getItem fail.
                    MenuItem firstItem = popupMenu.getMenu().getItem(0);
                    MenuItem secondItem = popupMenu.getMenu().getItem(1);
                    popupMenu.getMenu().getItem(2);
                    MenuItem muteItem = popupMenu.getMenu().getItem(3);
                    MenuItem unmuteItem = popupMenu.getMenu().getItem(4);
                    popupMenu.getMenu().getItem(5);
                    popupMenu.getMenu().getItem(6);
                    // The first item's title depends on f0_2.d. For a broadcast chat, the title
                    // set just below replaces either choice.
                    if (f0_2.d) {
                        firstItem.setTitle(R.string.chat_menu_view_contacts);
                    } else {
                        firstItem.setTitle(R.string.chat_menu_view_contact);
                    }
                    if (isBroadcast) {
                        firstItem.setTitle(R.string.chat_menu_view_contact_broadcast);
                    }
                    // Ring mute is active while its stored end time lies in the future
                    if (PrefsStore.getLong(androidx.camera.core.d_2.d + "RING_MUTE_STATUS", -1L) - System.currentTimeMillis() > 0) {
                        muteItem.setVisible(false);
                        unmuteItem.setVisible(true);
                    } else {
                        muteItem.setVisible(true);
                        unmuteItem.setVisible(false);
                    }
                    // These overrides run after the mute choice, so broadcast, system and
                    // read-only chats show neither mute item, whatever the stored time.
                    if (isBroadcast || isSystemChat || isReadOnly) {
                        unmuteItem.setVisible(false);
                        muteItem.setVisible(false);
                    }
                    // System and read-only chats also hide the second item, and system chats hide
                    // the first item as well.
                    if (isSystemChat || isReadOnly) {
                        secondItem.setVisible(false);
                    }
                    if (isSystemChat) {
                        firstItem.setVisible(false);
                    }
                    return;
                case R.id.ivBack:
                    chatWindowActivity.goBack();
                    return;
                case R.id.futureMessageHandle:
                    // An open panel is simply closed; otherwise the keyboard is hidden and the
                    // follow-up is posted 100 ms later.
                    if (chatWindowActivity.futureMessageView.getVisibility() == View.VISIBLE) {
                        chatWindowActivity.futureMessageView.setVisibility(View.GONE);
                        return;
                    }
                    Timber.i("hideKeyBoard from topBarOnClickListener futureMessageHandle", new Object[0]);
                    chatWindowActivity.hideKeyboard();
                    UiHandler.getInstance().postDelayed(new androidx.camera.camera2.internal.y2_2(chatWindowActivity, 4), 100L);
                    return;
                default:
                    return;
            }
        } else if (i == 2) {
            // Action 2 clears the drawn map, then swaps a new LocationFragment into the map
            // container, replacing whatever fragment was there.
            AddEventActivity addEventActivity = (AddEventActivity) this.target;
            GoogleMap googleMap = addEventActivity.googleMap;
            // If googleMap is null, clearing is skipped and only the fragment replacement runs.
            if (googleMap != null) {
                googleMap.clear();
            }
            addEventActivity.mapFragment = new LocationFragment(false, addEventActivity);
            FragmentManager supportFragmentManager = addEventActivity.getSupportFragmentManager();
            androidx.fragment.app.FragmentTransaction transaction = supportFragmentManager.beginTransaction();
            transaction.replace(addEventActivity.binding.mapContainer.getId(), addEventActivity.mapFragment, null);
            // commit only schedules the transaction, so the new fragment is attached after this
            // handler returns, not at once.
            transaction.commit();
        } else if (i != 3) {
            if (i == 4) {
                AVConferenceCallActivity aVConferenceCallActivity = (AVConferenceCallActivity) this.target;
                // The mic state is toggled by negating isMicMuted; the second argument is always
                // passed as true here.
                aVConferenceCallActivity.setMicMuted(!aVConferenceCallActivity.isMicMuted, true);
            } else if (i == 5) {
                AudioSourceSheet audioSourceSheet = (AudioSourceSheet) this.target;
                // The Bluetooth choice is reported to the sheet's listener before the sheet is
                // dismissed.
                audioSourceSheet.listener.selectAudioSource(AudioSource.BLUETOOTH);
                audioSourceSheet.dismiss();
            } else if (i == 6) {
                RateDetailsActivity rateDetailsActivity = (RateDetailsActivity) this.target;
                // checkNotNullParameter throws at once on a null target, instead of a later
                // NullPointerException from finish.
                Intrinsics.checkNotNullParameter(rateDetailsActivity, "this$0");
                rateDetailsActivity.finish();
            } else if (i != 7) {
                ((Dialog) this.target).dismiss();
            } else {
                // Action 7 checks each card form field in turn. Every field that fails is flagged
                // through showInvalidInput, so several fields can be marked in one click.
                CreditCardActivity creditCardActivity = (CreditCardActivity) this.target;
                String cardNumberText = creditCardActivity.readText(creditCardActivity.viewBinding.cardNumberInput);
                // Dashes are removed before the check, so 1234-5678-9012-3456 becomes 16
                // characters and goes to e_2.c. Anything under 13 characters fails without that
                // call.
                String digits = cardNumberText.replaceAll("-", "");
                if (!(digits.length() < 13 ? false : androidx.savedstate.e_2.c(digits))) {
                    creditCardActivity.showInvalidInput(creditCardActivity.viewBinding.cardNumberInput);
                }
                String expirationText = creditCardActivity.readText(creditCardActivity.viewBinding.cardExpirationInput);
                if (!creditCardActivity.isValidExpiration(expirationText)) {
                    creditCardActivity.showInvalidInput(creditCardActivity.viewBinding.cardExpirationInput);
                }
                String fullNameText = creditCardActivity.readText(creditCardActivity.viewBinding.fullNameInput);
                if (!creditCardActivity.isValidFullName(fullNameText)) {
                    creditCardActivity.showInvalidInput(creditCardActivity.viewBinding.fullNameInput);
                }
                String cvvText = creditCardActivity.readText(creditCardActivity.viewBinding.cvvInput);
                Timber.i("handleSubmit cvv", new Object[0]);
                if (!creditCardActivity.isValidCvv(cvvText)) {
                    creditCardActivity.showInvalidInput(creditCardActivity.viewBinding.cvvInput);
                }
                String nameText = creditCardActivity.readText(creditCardActivity.viewBinding.fullNameInput);
                if (!creditCardActivity.isValidName(nameText)) {
                    creditCardActivity.showInvalidInput(creditCardActivity.viewBinding.fullNameInput);
                }
                String zipCodeText = creditCardActivity.readText(creditCardActivity.viewBinding.zipCodeInput);
                if (!creditCardActivity.isValidZipCode(zipCodeText)) {
                    creditCardActivity.showInvalidInput(creditCardActivity.viewBinding.zipCodeInput);
                }
                String cityText = creditCardActivity.readText(creditCardActivity.viewBinding.cityInput);
                // A city counts as missing when it is empty after trimming, so a value made only
                // of spaces is flagged. The address check below uses the same rule.
                if (!(!TextUtils.isEmpty(cityText.trim()))) {
                    creditCardActivity.showInvalidInput(creditCardActivity.viewBinding.cityInput);
                }
                String addressText = creditCardActivity.readText(creditCardActivity.viewBinding.addressInput);
                if (!(!TextUtils.isEmpty(addressText.trim()))) {
                    creditCardActivity.showInvalidInput(creditCardActivity.viewBinding.addressInput);
                }
                String emailText = creditCardActivity.readText(creditCardActivity.viewBinding.emailInput);
                // TextUtils.isEmpty returns true for null as well, so a null email is rejected
                // before the matcher runs.
                if (TextUtils.isEmpty(emailText) || !Patterns.EMAIL_ADDRESS.matcher(emailText).matches()) {
                    valid = false;
                }
                if (!valid) {
                    creditCardActivity.showInvalidInput(creditCardActivity.viewBinding.emailInput);
                }
                if (valid) {
                    creditCardActivity.cardNumber = cardNumberText;
                    creditCardActivity.rechargeAmount = cvvText;
                    creditCardActivity.errorMessage = expirationText;
                    creditCardActivity.fullName = CreditCardActivity.stripLastWord(fullNameText);
                    Objects.requireNonNull(fullNameText.replace(CreditCardActivity.stripLastWord(fullNameText), ""));
                    Float.parseFloat(creditCardActivity.amount);
                    creditCardActivity.state = zipCodeText;
                    creditCardActivity.email = nameText;
                    creditCardActivity.errorMessage = expirationText;
                    creditCardActivity.city = cityText;
                    creditCardActivity.address = addressText;
                    creditCardActivity.country = emailText;
                    // The request runs in a SendCardDetailsTask started with execute. It is built
                    // from the activity's apiLoginId and transactionKey and a new 1024-byte array.
                    new SendCardDetailsTask(creditCardActivity, creditCardActivity.apiLoginId, creditCardActivity.transactionKey, new byte[1024]).execute(new Void[0]);
                }
            }
        } else {
            // Action 3 opens CallFrameGUIActivityAppRTC from the dashboard with an explicit intent
            // and no extras.
            RussianChatDashboardActivity dashboardActivity = (RussianChatDashboardActivity) this.target;
            Intrinsics.checkNotNullParameter(dashboardActivity, "this$0");
            dashboardActivity.startActivity(new Intent(dashboardActivity, CallFrameGUIActivityAppRTC.class));
        }
    }
}

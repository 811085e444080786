/*
 * Routes one click to one of nine actions picked by clickType, which is fixed at construction
 * together with the object it acts on. Each case casts target to the class that case expects, so
 * the creator must pair clickType and target correctly or the cast throws ClassCastException.
 * Cases 0 and 2 build and show dialogs through DialogFactory, and the others hand off straight to
 * the target's own methods. Any clickType outside 0 to 7 goes to the time picker confirmation
 * helper at the end.
 */
package app.accessnumber;

import app.account2.UserSession;
import app.chat.model.ChatMessage;
import app.chat2.MessageSelection;
import app.chatwindow.MessageSender;
import app.dialog.DialogFactory;
import app.glue.ActivityCallbacks;
import app.schedule.SchedulePickers;
import app.settings.UiConfig;
import app.sticker.StickerItem;
import kotlin.jvm.internal.Intrinsics;
import app.viewids.ViewIds;

import android.app.Dialog;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.appcompat.app.AlertDialog;

import com.cybtel.app.R;
import com.google.android.material.snackbar.Snackbar;
import com.elvalio.itelmobiledialer.accessNumberCallerId.AccessNumberWithCallerIdSettingsActivity;
import com.elvalio.itelmobiledialer.account.AlaapSettingsFragment;
import com.elvalio.itelmobiledialer.account.DismissDialogClickListener3;
import com.elvalio.itelmobiledialer.account.EditMyAccountActivity;
import com.elvalio.itelmobiledialer.account.ExpiryOptionListener;
import com.elvalio.itelmobiledialer.account.MiscDialogListener;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.customview.NonScrollListView;
import com.elvalio.itelmobiledialer.dialer.callForward.CallForwardingActivity;
import com.elvalio.itelmobiledialer.util.AppConstants;
import com.elvalio.itelmobiledialer.util.BaseActivity;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;

import java.util.Arrays;
import java.util.Locale;
import java.util.Objects;

public final class AccountClickListener implements View.OnClickListener {


    /**
     * The object the chosen action works on. It is held as Object because each clickType expects a
     * different class.
     */
    public final Object target;
    /**
     * Selects the branch in onClick. It is final, so one listener always performs the same action.
     */
    public final int clickType;

    public AccountClickListener(Object target, int clickType) {
        this.clickType = clickType;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (clickType) {
            case 0: {
                // The cast throws first if target is another class, and checkNotNullParameter then
                // throws if it is null.
                Intrinsics.checkNotNullParameter((AccessNumberWithCallerIdSettingsActivity) target, "this$0");
                // A null adapter on the caller-ID list means the current IDs have not loaded yet,
                // so the else branch refuses the add with a snackbar instead of counting an
                // unloaded list.
                if (((NonScrollListView) ((AccessNumberWithCallerIdSettingsActivity) target).findViewById(ViewIds.lvCallerId)).getAdapter() != null) {
                    // At or above UiConfig.maxListSize nothing more can be added. With a limit of
                    // 5 and 5 IDs stored, the limit dialog shows and the input field is never
                    // read.
                    if (((AccessNumberWithCallerIdSettingsActivity) target).getCallerIds().size() >= UiConfig.maxListSize) {
                        final AlertDialog.Builder dialog = DialogFactory.createDialog((AccessNumberWithCallerIdSettingsActivity) target);
                        dialog.setTitle(((AccessNumberWithCallerIdSettingsActivity) target).getString(R.string.voip));
                        dialog.setMessage(((AccessNumberWithCallerIdSettingsActivity) target).getString(R.string.accountHasExceededTheMaxNumberOfPinLessSetup));
                        dialog.setPositiveButton(R.string.ok, DismissClickListener.ACCESS_NUMBER_DISMISS);

                        // create alert dialog
                        final Dialog alertDialog = dialog.create();
                        // show it
                        alertDialog.show();
                    } else {
                        // getText can return null, hence the check before toString. A null or
                        // empty result makes TextUtils.isEmpty true, and the click then does
                        // nothing more.
                        Editable editable = ((EditText) ((AccessNumberWithCallerIdSettingsActivity) target).findViewById(ViewIds.etCallerId)).getText();
                        String callerId = editable == null ? null : editable.toString();
                        if (!TextUtils.isEmpty(callerId)) {
                            final AlertDialog.Builder dialog = DialogFactory.createDialog((AccessNumberWithCallerIdSettingsActivity) target);
                            dialog.setTitle(((AccessNumberWithCallerIdSettingsActivity) target).getString(R.string.addCallerId));
                            Locale locale = Locale.ENGLISH;
                            String string = ((AccessNumberWithCallerIdSettingsActivity) target).getString(R.string.areYouSureToAddCallerId);
                            Intrinsics.checkNotNullExpressionValue(string, "getString(R.string.areYouSureToAddCallerId)");

                            // The caller ID fills the placeholder in the resource string, and
                            // Locale.ENGLISH fixes the formatting rules whatever the device
                            // locale. Arrays.copyOf only wraps the single argument in a new
                            // one-element array.
                            String message = String.format(locale, string, Arrays.copyOf(new Object[]{callerId}, 1));
                            Intrinsics.checkNotNullExpressionValue(message, "format(locale, format, *args)");
                            dialog.setMessage(message);
                            // Only Yes goes on to the add step, and CallerIdAddClickListener is
                            // given the clicked view, the activity and the typed ID.
                            dialog.setPositiveButton(R.string.yes, new CallerIdAddClickListener(view, (AccessNumberWithCallerIdSettingsActivity) target, callerId));
                            dialog.setNegativeButton(R.string.no, DismissAllClickListener.ACCESS_NUMBER_DISMISS);
                            // create alert dialog
                            final Dialog alertDialog = dialog.create();
                            // show it
                            alertDialog.show();

                        }

                    }
                } else {
                    // A duration of 0 equals Snackbar.LENGTH_LONG, while LENGTH_SHORT is -1.
                    Snackbar snackBar = Snackbar.make((LinearLayout) ((AccessNumberWithCallerIdSettingsActivity) target).findViewById(ViewIds.root),
                            ((AccessNumberWithCallerIdSettingsActivity) target).getString(R.string.waitingToLoadCurrentCallerIds),
                            0);
                    snackBar.show();
                }
                break;
            }
            case 1: {

                Intrinsics.checkNotNullParameter((AlaapSettingsFragment) target, "this$0");
                ((AlaapSettingsFragment) target).launchActivity(CallForwardingActivity.class);
                break;
            }
            case 2:{
                // A target of another class fails the cast and a null target fails requireNonNull,
                // both before any dialog is built.
                Objects.requireNonNull((EditMyAccountActivity) target);
                final AlertDialog.Builder dialog =
                        DialogFactory.createDialog((EditMyAccountActivity) target);
                dialog.setTitle(((EditMyAccountActivity) target).getString(R.string.online_status));

                // The stored status is compared case-insensitively with the first four entries of
                // onlineStatusOptions to preselect a row. A string equal to entry 2 apart from
                // letter case still selects 2, and any unmatched value selects 0.
                String currentStatus = UserSession.getOnlineStatus();
                int currentStatusInt;
                if (currentStatus.equalsIgnoreCase(AppConstants.onlineStatusOptions[0])) {
                    currentStatusInt = 0;
                } else if (currentStatus.equalsIgnoreCase(AppConstants.onlineStatusOptions[1])) {
                    currentStatusInt = 1;
                } else if (currentStatus.equalsIgnoreCase(AppConstants.onlineStatusOptions[2])) {
                    currentStatusInt = 2;
                } else if (currentStatus.equalsIgnoreCase(AppConstants.onlineStatusOptions[3])) {
                    currentStatusInt = 3;
                } else {
                    currentStatusInt = 0;
                }

                // One-element array passed to both the choice listener and the OK listener, so
                // both work on the same slot while the dialog is open.
                String[] changed = new String[1];
                dialog.setSingleChoiceItems(AppConstants.onlineStatusOptions, currentStatusInt,
                        new MiscDialogListener(changed, 0));
                dialog.setPositiveButton("OK", new ExpiryOptionListener((EditMyAccountActivity) target, changed));
                dialog.setNegativeButton("Cancel", DismissDialogClickListener3.dismissEditAccount);
                final Dialog alertDialog = dialog.create();
                // Touches outside the dialog are ignored, so it closes only through its buttons or
                // the back key.
                alertDialog.setCanceledOnTouchOutside(false);
                alertDialog.show();
                break;
            }
            case 3:{
                Intrinsics.checkNotNullParameter((FullscreenCameraCaptureActivity) target, "this$0");

                ImageView imageView = ((FullscreenCameraCaptureActivity) target).captureButton;
                Intrinsics.checkNotNull(imageView);
                // The button is disabled before capturePhoto starts, so further taps do nothing
                // while it stays disabled.
                imageView.setEnabled(false);
                ((FullscreenCameraCaptureActivity) target).capturePhoto();
                break;
            }
            case 4:{
                // Only the sticker's id is passed on, and the send goes through the shared
                // MessageSender instance.
                MessageSender.getInstance().sendStaticSticker(((StickerItem) target).stickerId);
                break;
            }
            case 5:{
                Objects.requireNonNull((ChatWindowActivity) target);

                ActivityCallbacks activityCallbacks = new ActivityCallbacks((ChatWindowActivity) target);
                SchedulePickers.showTimePicker((ChatWindowActivity) target, activityCallbacks);
                break;
            }
            case 6:
                // A tap toggles a message only while a selection is already active. With none, the
                // click is ignored, unlike SearchAndCallClickListener case 3, which toggles
                // without checking.
                if (MessageSelection.hasSelection) {
                    MessageSelection.toggleSelection((ChatMessage) target);
                }
                break;
            // Opens the app details screen for the target activity's own package name.
            case 7:
                ((BaseActivity) target).openAppDetails(((BaseActivity) target).getPackageName());
            break;
            default:{
                // Every other clickType, negatives included, treats target as a TimePickerDialog,
                // and any other target throws ClassCastException in confirmPicker.
                confirmPicker(target);
                break;
            }

        }
    }

    // The time picker dialog's OK step, through the library's public API (its keyboard-entry
    // state is private to it).
    private static void confirmPicker(Object target) {
        ((TimePickerDialog) target).tryVibrate();
        ((TimePickerDialog) target).notifyOnDateListener();

        ((TimePickerDialog) target).dismiss();
    }
}

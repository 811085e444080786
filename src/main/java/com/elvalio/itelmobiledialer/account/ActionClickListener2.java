/*
 * Routes a click to one of seven screen actions, chosen by the action code given at construction.
 * The target is cast to the type that code expects, so a mismatched pair throws ClassCastException
 * on click. Codes 0 to 5 open the call recording settings, flip the capture camera, leave editing
 * or offer to schedule the composed chat text, pass a contact to the selection handler, dismiss a
 * dialog, or check for an update. Any other code presses the minutes label of a time picker. Each
 * branch returns after its work, so one click runs one action.
 */
package com.elvalio.itelmobiledialer.account;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.Toast;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.elvalio.itelmobiledialer.util.PhoneNumberFormatter;
import com.elvalio.itelmobiledialer.util.ToastUtil;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import androidx.camera.core.CameraSelector;
import app.settings.AppConfig;
import app.contacts.list.ContactListItem;
import kotlin.jvm.internal.Intrinsics;
import app.media.DraftManager;
import app.schedule.SchedulePickers;

/**
 * Shared click listener; {@code action} selects which screen's handler runs on {@code target}.
 */
public final class ActionClickListener2 implements View.OnClickListener {
    /**
     * Picks the branch in onClick and is final, so one instance runs the same action on every
     * click.
     */
    public final int action;
    /**
     * The receiver of the action, whose runtime type must match the branch for action; for
     * example, action 1 needs a FullscreenCameraCaptureActivity.
     */
    public final Object target;

    public ActionClickListener2(Object target, int action) {
        this.action = action;
        this.target = target;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                AlaapSettingsFragment alaapSettingsFragment = (AlaapSettingsFragment) this.target;
                AlaapSettingsFragment.Companion instance = AlaapSettingsFragment.Companion;
                Intrinsics.checkNotNullParameter(alaapSettingsFragment, "this$0");
                alaapSettingsFragment.launchActivity(CallRecordingSettingsActivity.class);
                return;
            case 1:
                FullscreenCameraCaptureActivity fullscreenCameraCaptureActivity = (FullscreenCameraCaptureActivity) this.target;
                Intrinsics.checkNotNullParameter(fullscreenCameraCaptureActivity, "this$0");
                // Only two selectors are handled: b is swapped for c and c for b, each with a
                // toast and a camera restart. Any other selector leaves the camera as it is but
                // still reaches the flash reset below.
                if (Intrinsics.areEqual(fullscreenCameraCaptureActivity.cameraSelector, CameraSelector.b)) {
                    CameraSelector cameraSelector = CameraSelector.c;
                    Intrinsics.checkNotNullExpressionValue(cameraSelector, "DEFAULT_BACK_CAMERA");
                    fullscreenCameraCaptureActivity.cameraSelector = cameraSelector;
                    Toast.makeText(fullscreenCameraCaptureActivity, "Switched to Back-Camera", Toast.LENGTH_SHORT).show();
                    fullscreenCameraCaptureActivity.startCamera();
                } else if (Intrinsics.areEqual(fullscreenCameraCaptureActivity.cameraSelector, CameraSelector.c)) {
                    CameraSelector cameraSelector2 = CameraSelector.b;
                    Intrinsics.checkNotNullExpressionValue(cameraSelector2, "DEFAULT_FRONT_CAMERA");
                    fullscreenCameraCaptureActivity.cameraSelector = cameraSelector2;
                    Toast.makeText(fullscreenCameraCaptureActivity, "Switched to Front-Camera", Toast.LENGTH_SHORT).show();
                    fullscreenCameraCaptureActivity.startCamera();
                }
                // Switching cameras turns the flash off.
                if (fullscreenCameraCaptureActivity.flashOn) {
                    fullscreenCameraCaptureActivity.flashOn = false;
                    androidx.camera.core.Camera camera = fullscreenCameraCaptureActivity.camera;
                    // If flashOn is set while no camera is held, this throws NullPointerException
                    // instead of skipping the reset.
                    Intrinsics.checkNotNull(camera);
                    camera.c().f(false);
                    ImageView imageView = fullscreenCameraCaptureActivity.flashButton;
                    // Unlike the flash toggle in SecondaryActionClickListener, a missing flash
                    // button here throws instead of being skipped.
                    Intrinsics.checkNotNull(imageView);
                    imageView.setImageResource(R.drawable.ic_flash_up);
                    return;
                }
                return;
            case 2:
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity) this.target;
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = ChatWindowActivity.dialogBuilder;
                // The location check comes first. With location required and GPS off, only an
                // alert is shown and nothing else in this branch runs, not even leaving edit mode.
                if (AppConfig.locationRequired && !app.dashboard.actions.BaseDashboardActivity.gpsEnabled) {
                    PhoneNumberFormatter.showAlert(chatWindowActivity, chatWindowActivity.getString(R.string.gps_alert),
                            chatWindowActivity.getString(R.string.gps_alert_message_to_get_service));
                } else if (chatWindowActivity.isEditing) {
                    chatWindowActivity.editPreview.setText("");
                    chatWindowActivity.cancelEdit();
                } else {
                    String text = chatWindowActivity.messageComposer.getText().trim();
                    // The length test runs on trimmed text, so 10,000 characters plus surrounding
                    // spaces pass. Text of 10,001 characters after trimming shows the too-big
                    // toast and saves no draft.
                    if (text.length() > 10000) {
                        ToastUtil.show(chatWindowActivity.getString(R.string.text_length_is_too_big));
                    } else {
                        // Empty text after trimming skips the schedule dialog, but the draft is
                        // still saved below.
                        if (!TextUtils.isEmpty(text)) {
                            SchedulePickers.showScheduleDialog(chatWindowActivity,
                                    new com.koushikdutta.async.future.m_2(chatWindowActivity, text));
                        }
                        // Runs whether or not the schedule dialog was shown, but only when the
                        // length check passed.
                        DraftManager.saveDraft();
                    }
                }
                return;
            case 3:
                ContactListItem contactListItem = (ContactListItem) this.target;
                com.elvalio.itelmobiledialer.contact.picker.ContactSelectionHandler.onContactSelected(contactListItem);
                return;
            case 4:
                // The target is cast to AlertDialog but held as its AppCompatDialog supertype,
                // since only dismiss is needed.
                androidx.appcompat.app.AppCompatDialog dialog = (androidx.appcompat.app.AlertDialog) this.target;
                dialog.dismiss();
                return;
            case 5:
                SignUpActivity signUpActivity = (SignUpActivity) this.target;
                // Starts the update check for this app's own package, then closes the prompt and
                // clears dialogShown. Action 5 of SecondaryActionClickListener does the last two
                // steps without the check.
                signUpActivity.checkForUpdate(signUpActivity.getPackageName());
                signUpActivity.updateDialog.dismiss();
                signUpActivity.dialogShown = false;
                return;
            default:
                // Any code above 5 lands here, so the target must be a TimePickerDialog.
                showPickerItem((TimePickerDialog) this.target);
                return;
        }
    }

    // The picker's minutes label step (show the minutes dial, vibrate); the library keeps that
    // method private, so the step runs through the label's own click.
    private static void showPickerItem(TimePickerDialog timePickerDialog) {
        // The default case of SecondaryActionClickListener does the same for the seconds.
        timePickerDialog.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_minutes).performClick();
    }
}

/*
 * Routes a click to one of seven screen actions, chosen by the action code, and casts the target
 * to the type that code expects. Codes 0 to 5 open the blocked-contacts screen, start an image
 * pick, toggle the capture torch, open the schedule date picker, toggle a chat message's
 * selection, or close the update prompt. Any other code presses a time picker's seconds label. It
 * mirrors ActionClickListener2, whose code 1 flip of the camera also resets the torch state that
 * code 2 here sets.
 */
package com.elvalio.itelmobiledialer.account;

import android.view.View;
import android.widget.ImageView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.block.BlockedContactActivity;
import com.elvalio.itelmobiledialer.chat.cameraAndImage.FullscreenCameraCaptureActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.theWindow.ChatWindowActivity;
import com.elvalio.itelmobiledialer.image.ImagePickerType;
import com.elvalio.itelmobiledialer.signup.SignUpActivity;
import com.wdullaer.materialdatetimepicker.time.TimePickerDialog;
import app.glue.ActivityCallbacks;
import app.schedule.ScheduleDateListener;
import kotlin.jvm.internal.Intrinsics;
import app.chat.model.ChatMessage;
import app.schedule.SchedulePickers;
import app.chat2.MessageSelection;

import java.util.Objects;

/**
 * Shared click listener; {@code action} selects which screen's handler runs on {@code target}.
 */
public final class SecondaryActionClickListener implements View.OnClickListener {
    /**
     * Picks the branch in onClick and is final, so the listener always runs the same action.
     */
    public final int action;
    /**
     * Receiver of the action, whose runtime type must match the branch; for example, code 4 needs
     * a ChatMessage.
     */
    public final Object target;

    public SecondaryActionClickListener(Object target, int action) {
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
                alaapSettingsFragment.launchActivity(BlockedContactActivity.class);
                return;
            case 1:
                ((EditMyAccountActivity) this.target).resultHandler.pick(ImagePickerType.ASK_USER);
                return;
            case 2:
                FullscreenCameraCaptureActivity fullscreenCameraCaptureActivity = (FullscreenCameraCaptureActivity) this.target;
                Intrinsics.checkNotNullParameter(fullscreenCameraCaptureActivity, "this$0");
                // Toggles the torch and its button icon.
                if (fullscreenCameraCaptureActivity.flashOn) {
                    fullscreenCameraCaptureActivity.flashOn = false;
                    androidx.camera.core.Camera camera = fullscreenCameraCaptureActivity.camera;
                    Intrinsics.checkNotNull(camera);
                    camera.c().f(false);
                    ImageView imageView = fullscreenCameraCaptureActivity.flashButton;
                    // A missing flash button is skipped, but a null camera still throws at the
                    // check above.
                    if (imageView != null) {
                        imageView.setImageResource(R.drawable.ic_flash_up);
                        return;
                    }
                    return;
                }
                // Turning on mirrors the off path: set the flag, call the camera with true, then
                // show the ic_flash_down icon.
                fullscreenCameraCaptureActivity.flashOn = true;
                androidx.camera.core.Camera camera2 = fullscreenCameraCaptureActivity.camera;
                Intrinsics.checkNotNull(camera2);
                camera2.c().f(true);
                ImageView imageView2 = fullscreenCameraCaptureActivity.flashButton;
                if (imageView2 != null) {
                    imageView2.setImageResource(R.drawable.ic_flash_down);
                    return;
                }
                return;
            case 3:
                ChatWindowActivity chatWindowActivity = (ChatWindowActivity) this.target;
                androidx.appcompat.app.AlertDialog.Builder dialogBuilder = ChatWindowActivity.dialogBuilder;
                Objects.requireNonNull(chatWindowActivity);
                // The listener gets the screen's date view and time text, the activity, and a new
                // ActivityCallbacks built for this click.
                SchedulePickers.showDatePicker(chatWindowActivity, new ScheduleDateListener(chatWindowActivity.dateView, chatWindowActivity.timeText, chatWindowActivity, new ActivityCallbacks(chatWindowActivity)));
                return;
            case 4:
                ChatMessage chatMessage = (ChatMessage) this.target;
                // A tap toggles this message only while a selection is active; otherwise the click
                // does nothing here.
                if (MessageSelection.hasSelection) {
                    MessageSelection.toggleSelection(chatMessage);
                    return;
                }
                return;
            case 5:
                SignUpActivity signUpActivity = (SignUpActivity) this.target;
                // Closes the update prompt without the update check that action 5 of
                // ActionClickListener2 runs first.
                signUpActivity.updateDialog.dismiss();
                signUpActivity.dialogShown = false;
                return;
            default:
                // Any code above 5 lands here, so the target must be a TimePickerDialog.
                showPickerItem((TimePickerDialog) this.target);
                return;
        }
    }

    // The picker's seconds label step (show the seconds dial, vibrate); the library keeps that
    // method private, so the step runs through the label's own click.
    private static void showPickerItem(TimePickerDialog timePickerDialog) {
        // This is the same step as the default case of ActionClickListener2, for the seconds.
        timePickerDialog.getView().findViewById(com.wdullaer.materialdatetimepicker.R.id.mdtp_seconds).performClick();
    }
}

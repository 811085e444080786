/*
 * One click handler serves five target types, chosen by the action code given at construction, and
 * casts the stored target to the type each code expects. Code 0 opens chat storage from settings,
 * and code 1 puts a broadcast chat's name into edit mode. Code 2 stops audio playback, then builds
 * and shows a date and time scheduling dialog. Code 3 opens the profile editor from the dashboard,
 * and any other code dismisses a feature info dialog. Only code 2 wires further listeners, and the
 * schedule dialog's tabs, cancel and confirm buttons all share one ScheduleDialog.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.cybtel.app.R;
import com.elvalio.itelmobiledialer.account.editProfile.EditProfileActivityKT;
import com.elvalio.itelmobiledialer.chat.broadCastChat.BroadcastChatDetailsActivity;
import com.elvalio.itelmobiledialer.chat.chatStorage.ChatStorageListActivity;
import com.elvalio.itelmobiledialer.chat.chatWindow.supportiveActivities.AudioVisualizationPlayerActivity;
import com.elvalio.itelmobiledialer.customview.CustomTimePicker;
import com.elvalio.itelmobiledialer.dashboard.SaluteCybTelDashboardActivity;

import app.dialogs.FeatureInfoDialog;
import kotlin.jvm.internal.Intrinsics;
import app.schedule2.CancelClickListener;
import app.schedule2.ConfirmClickListener;
import app.schedule2.DateTabClickListener;
import app.schedule2.ScheduleDialog;
import app.schedule2.TimeTabClickListener;
import app.viewids.ViewIds;

public final class ProfileActionClickListener implements View.OnClickListener {

    public final int action;
    public final Object target;

    /**
     * The target must match the action: 0 BaseSettingsFragment, 1 BroadcastChatDetailsActivity, 2
     * AudioVisualizationPlayerActivity, 3 SaluteCybTelDashboardActivity, and any other value
     * FeatureInfoDialog; a mismatch throws ClassCastException.
     */
    public ProfileActionClickListener(Object target, int action){
        this.action = action;
        this.target = target;
    }
    @Override
    public final void onClick(View v) {
        switch(action){
            case 0:
                BaseSettingsFragment baseSettingsFragment = (BaseSettingsFragment)target;
                BaseSettingsFragment.Companion companion = BaseSettingsFragment.Companion;
                Intrinsics.checkNotNullParameter(baseSettingsFragment, "this$0");
                baseSettingsFragment.launchActivity(ChatStorageListActivity.class);
                return;
            case 1:
                BroadcastChatDetailsActivity localBroadcastChatManager2 = (BroadcastChatDetailsActivity)target;
                Intrinsics.checkNotNullParameter(localBroadcastChatManager2, "this$0");

                // The EditText is filled with editedName before it becomes visible.
                int groupNameId = ViewIds.etGroupName;
                EditText etGroupName = localBroadcastChatManager2.findViewById(groupNameId);
                etGroupName.setText(localBroadcastChatManager2.editedName);
                int groupNameId2 = ViewIds.group_name;
                TextView group_name = localBroadcastChatManager2.findViewById(groupNameId2);
                // The swap to edit mode hides the name label and shows the input, replaces the
                // edit icon with confirm and cancel icons, and hides the updating indicator.
                group_name.setVisibility(View.GONE);
                localBroadcastChatManager2.findViewById(groupNameId).setVisibility(View.VISIBLE);
                localBroadcastChatManager2.findViewById(ViewIds.ivEditGroupName).setVisibility(View.GONE);
                localBroadcastChatManager2.findViewById(ViewIds.ivConfirmGroupName).setVisibility(View.VISIBLE);
                localBroadcastChatManager2.findViewById(ViewIds.ivCancelGroupNameEdit).setVisibility(View.VISIBLE);
                LinearLayout updatingGroupName = localBroadcastChatManager2.findViewById(ViewIds.updatingGroupName);
                updatingGroupName.setVisibility(View.GONE);
                // requestFocus only succeeds on a visible view, so this must follow the
                // setVisibility call above.
                localBroadcastChatManager2.findViewById(groupNameId).requestFocus();
                return;
            case 2:
                AudioVisualizationPlayerActivity audioVisualizationPlayerActivity = (AudioVisualizationPlayerActivity)target;
                if(audioVisualizationPlayerActivity.isPlaying){
                    audioVisualizationPlayerActivity.player.stop();
                }
                // Playback stops before the dialog opens, and the player activity is passed to
                // ScheduleDialog in both argument positions.
                ScheduleDialog scheduleDialog = new ScheduleDialog(audioVisualizationPlayerActivity, audioVisualizationPlayerActivity);
                // The Dialog is built from the ScheduleDialog's own context, which is cast to
                // Activity below to get a layout inflater, so that context must be an Activity.
                scheduleDialog.dialog = new Dialog(scheduleDialog.context);
                LayoutInflater layoutInflater = ((Activity)scheduleDialog.context).getLayoutInflater();
                int dateTimePickerId = R.layout.date_picker_dialog;
                View layoutVIew = layoutInflater.inflate(dateTimePickerId, null);
                // The cast requires the root of date_picker_dialog to be a RelativeLayout, and the
                // pickers and buttons are then looked up inside it.
                RelativeLayout relativeLayout = (RelativeLayout)layoutVIew;
                scheduleDialog.dialog.setContentView(relativeLayout);
                // Only the inflated layout is drawn, not the
                // window's own background.
                scheduleDialog.dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
                CustomTimePicker timePicker = relativeLayout.findViewById(R.id.timePicker);
                boolean is24HourView = true;
                // The time picker shows 24-hour time, and the date picker hides its calendar view.
                timePicker.setIs24HourView(is24HourView);
                DatePicker datePicker = relativeLayout.findViewById(R.id.datePicker);
                datePicker.setCalendarViewShown(false);
                scheduleDialog.dialog.show();
                // The tabs start with the date tab selected: it gets the black_transparent_60
                // background and white text, while the time tab gets colour 0, which is fully
                // transparent, and white_transparent_80 text.
                int dateButtonId = R.id.date_button;
                TextView date_button = relativeLayout.findViewById(dateButtonId);
                int colorId = R.color.black_transparent_60;
                int currentColor = scheduleDialog.context.getResources().getColor(colorId);
                date_button.setBackgroundColor(currentColor);
                int timeButtonId = R.id.time_button;
                TextView time_button = relativeLayout.findViewById(timeButtonId);
                int timeButtonColor = 0;
                time_button.setBackgroundColor(timeButtonColor);
                int whiteId = R.color.white;
                int whiteColor = scheduleDialog.context.getResources().getColor(whiteId);
                date_button.setTextColor(whiteColor);
                int white_transparent_80 = R.color.white_transparent_80;
                int white_transparent_80_color = scheduleDialog.context.getResources().getColor(white_transparent_80);
                time_button.setTextColor(white_transparent_80_color);
                ScheduleDialog scheduleDialog2 = scheduleDialog;
                // The two tab listeners take the pickers and tab buttons in mirrored order: the
                // date listener gets datePicker first, the time listener timePicker first.
                DateTabClickListener dateTabClickListener = new DateTabClickListener(scheduleDialog2, datePicker, timePicker, time_button, date_button);
                date_button.setOnClickListener(dateTabClickListener);
                TimeTabClickListener timeTabClickListener = new TimeTabClickListener(scheduleDialog2, timePicker, datePicker, time_button, date_button);
                time_button.setOnClickListener(timeTabClickListener);
                int doneButtonId = R.id.done_button;
                Button done_button = relativeLayout.findViewById(doneButtonId);
                // The cancel button id comes from com.facebook.R, so the inflated layout must hold
                // a view with that id, or findViewById returns null.
                int cancelButtonId = com.facebook.R.id.cancel_button;
                Button cancel_button = relativeLayout.findViewById(cancelButtonId);
                CancelClickListener cancelClickListener = new CancelClickListener(scheduleDialog2);
                cancel_button.setOnClickListener(cancelClickListener);
                ConfirmClickListener confirmClickListener = new ConfirmClickListener(scheduleDialog2, datePicker, timePicker);
                done_button.setOnClickListener(confirmClickListener);
                return;
            case 3:
                Activity saluteCybTelDashboardActivity = (SaluteCybTelDashboardActivity)target;
                Intrinsics.checkNotNullParameter(saluteCybTelDashboardActivity, "this$0");

                saluteCybTelDashboardActivity.startActivity(new Intent(saluteCybTelDashboardActivity, EditProfileActivityKT.class));
                return;
            default:
                // Any action other than 0 to 3 lands here.
                Dialog featureInfoDialog = (FeatureInfoDialog)target;
                Intrinsics.checkNotNullParameter(featureInfoDialog, "this$0");

                featureInfoDialog.dismiss();
                return;
        }

    }
}

/*
 * Routes clicks from settings, attachment, dashboard and voicemail views through one listener
 * class. The action code fixed at construction picks the branch, and target is cast to the type
 * that branch expects. A branch either launches another activity, dismisses a popup or dialog, or
 * forwards the click to VoiceMailActivity.
 */
package com.elvalio.itelmobiledialer.account;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.PopupWindow;

import com.elvalio.itelmobiledialer.dashboard.AddaDashboardActivity;
import com.elvalio.itelmobiledialer.dashboard.SaluteCybTelDashboardActivity;
import com.elvalio.itelmobiledialer.dialer.CallFrameGUIActivityAppRTC;
import com.elvalio.itelmobiledialer.recharge.RechargeOptionsActivity;
import com.elvalio.itelmobiledialer.voicemail.VoiceMailActivity;
import app.chat.attachment.AttachmentDialog;

public final class DashboardNavigationClickListener implements View.OnClickListener {
    /**
     * The action must agree with the type of target. A mismatched pair, such as action 3 with a
     * Dialog target, throws ClassCastException when clicked.
     */
    public final int action;
    public final Object target;

    public DashboardNavigationClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                BaseSettingsFragment settingsFragment = (BaseSettingsFragment) this.target;
                settingsFragment.launchActivity(ChatSettingsActivity.class);
                return;
            case 1:
                // AttachmentDialog is handled as a PopupWindow, so dismiss closes the popup
                // itself.
                PopupWindow attachmentDialog = (AttachmentDialog) this.target;
                attachmentDialog.dismiss();
                return;
            case 2:
                ((Dialog) this.target).dismiss();
                return;
            case 3:
                Activity dashboardActivity = (AddaDashboardActivity) this.target;
                dashboardActivity.startActivity(new Intent(dashboardActivity, RechargeOptionsActivity.class));
                return;
            case 4:
                Activity saluteActivity = (SaluteCybTelDashboardActivity) this.target;
                saluteActivity.startActivity(new Intent(saluteActivity, CallFrameGUIActivityAppRTC.class));
                return;
            // Every code outside 0 to 4 lands here, so target must be a VoiceMailActivity. The
            // clicked view is passed on unchanged.
            default:
                ((VoiceMailActivity) this.target).onEmailSwitchClick(view);
                return;
        }
    }
}

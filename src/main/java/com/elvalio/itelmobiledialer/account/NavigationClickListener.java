/*
 * Routes clicks from a settings fragment, the group creation screen, the dashboard and the
 * entrance screen through one listener. The action code fixed at construction picks the branch,
 * and target is cast to match. Each branch launches an activity or an image pick.
 */
package com.elvalio.itelmobiledialer.account;

import android.content.Intent;
import android.view.View;

import com.elvalio.itelmobiledialer.chat.groupcreation.GroupChatCreationActivity;
import com.elvalio.itelmobiledialer.dashboard.AddaDashboardActivity;
import com.elvalio.itelmobiledialer.image.ImagePickerType;
import com.elvalio.itelmobiledialer.login.EntranceMethodSelectionActivity;
import com.elvalio.itelmobiledialer.login.LoginActivity;
import com.elvalio.itelmobiledialer.rates.RateListActivityKt;

public final class NavigationClickListener implements View.OnClickListener {
    /**
     * 0 opens data usage settings, 1 picks a group image, and 2 opens the rate list. Any other
     * value, such as 3 or -1, goes to login, and target must match that branch's type.
     */
    public final int action;
    public final Object target;

    public NavigationClickListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        int i = this.action;
        if (i == 0) {
            BaseSettingsFragment settingsFragment = (BaseSettingsFragment) this.target;
            // This image pick passes 101, unlike the one-argument pick used elsewhere, so the
            // result can be told apart when it returns.
            settingsFragment.launchActivity(DataUsageSettingsActivity.class);
        } else if (i == 1) {
            ((GroupChatCreationActivity) this.target).imagePicker.pick(ImagePickerType.ASK_USER, 101);
        } else if (i != 2) {
            EntranceMethodSelectionActivity selectionActivity = (EntranceMethodSelectionActivity) this.target;
            Intent intent = new Intent(selectionActivity, LoginActivity.class);
            // NEW_TASK with CLEAR_TASK removes every activity in the current task, so login
            // becomes the root and Back cannot return to the entrance screen.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
            intent.addFlags(Intent.FLAG_ACTIVITY_NO_ANIMATION);
            selectionActivity.startActivity(intent);
        } else {
            AddaDashboardActivity dashboardActivity = (AddaDashboardActivity) this.target;
            dashboardActivity.startActivity(new Intent(dashboardActivity, RateListActivityKt.class));
        }
    }
}
